/*
 * Adapts the KJFrame HttpCallBack to ICallBackJson. It forwards the response body on success and a
 * bare error notice on failure, each carrying the msgFlag fixed at construction, so one listener
 * can tell which request answered.
 */
package org.selreza.com.cn.httputils;

import org.kymjs.kjframe.http.HttpCallBack;

public class RequestHandler extends HttpCallBack {
	ICallBackJson iCallBackJson;
	int msgFlag = 0;

	public RequestHandler(ICallBackJson iCallBackJson, int msgFlag) {
		this.iCallBackJson = iCallBackJson;
		this.msgFlag = msgFlag;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		if (iCallBackJson != null)
			iCallBackJson.requestJsonOnSucceed(t, msgFlag);
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		super.onFailure(errorNo, strMsg);
		// The error number and message are dropped, so the listener learns only the flag.
		if (iCallBackJson != null)
			iCallBackJson.requestJsonOnError(msgFlag);
	}
}

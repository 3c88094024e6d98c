/*
 * Sends HTTP requests through KJHttp and routes every response to the one ICallBackJson given at
 * construction. Each response is wrapped in a RequestHandler that carries the caller's msgFlag.
 * Each call builds a fresh KJHttp, so no client object is kept between requests. The methods
 * differ in verb (JSON POST, form POST, GET), in whether useDelayCache is switched off, and in
 * whether cached data is dropped first. The RemoveCache variants remove the entry for the URL,
 * except postValueRemoveCache, which clears the whole cache.
 */
package org.talvono.tolearn.httprequest;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;
import org.selreza.com.cn.httputils.ICallBackJson;
import org.selreza.com.cn.httputils.RequestHandler;

public class WebHttpConnection {
	
	ICallBackJson iCallBackJson;
	
	public WebHttpConnection(ICallBackJson iCallBackJson){
		this.iCallBackJson = iCallBackJson;
	}

	/**
	 * msgFlag comes back unchanged in the callback, so one listener can serve several calls.
	 */
	public void jsonPostValue(String requstUrl, HttpParams params, int msgFlag) {
		HttpConfig httpConfig = new HttpConfig();
		httpConfig.useDelayCache = false;
		KJHttp kjh = new KJHttp(httpConfig);

		kjh.jsonPost(requstUrl, params, new RequestHandler(iCallBackJson,
				msgFlag));
	}

	public void jsonPostValueRemoveCache(String requstUrl, HttpParams params,
			int msgFlag) {
		HttpConfig httpConfig = new HttpConfig();
		httpConfig.useDelayCache = false;
		KJHttp kjh = new KJHttp(httpConfig);
		kjh.removeCache(requstUrl);
		kjh.jsonPost(requstUrl, params, new RequestHandler(iCallBackJson,
				msgFlag));
	}

	public void postValue(String requstUrl, HttpParams params, int msgFlag) {
		HttpConfig httpConfig = new HttpConfig();
		httpConfig.useDelayCache = false;
		KJHttp kjh = new KJHttp(httpConfig);
		
		kjh.post(requstUrl, params, new RequestHandler(iCallBackJson, msgFlag));
	}

	public void postValueRemoveCache(String requstUrl, HttpParams params,
			int msgFlag) {
		HttpConfig httpConfig = new HttpConfig();
		httpConfig.useDelayCache = false;
		KJHttp kjh = new KJHttp(httpConfig);
		// cleanCache drops every cached response, not just the one for this URL.
		kjh.cleanCache();
		kjh.post(requstUrl, params, new RequestHandler(iCallBackJson, msgFlag));
	}

	public void getValue(String requstUrl, HttpParams params, int msgFlag) {
		// Unlike the other methods, the two GET calls with params use KJHttp's default config and
		// leave useDelayCache at its default.
		KJHttp kjh = new KJHttp();
		kjh.get(requstUrl, params, new RequestHandler(iCallBackJson, msgFlag));
	}

	public void getValueRemoveCache(String requstUrl, HttpParams params,
			int msgFlag) {
		KJHttp kjh = new KJHttp();
		kjh.removeCache(requstUrl);
		kjh.get(requstUrl, params, new RequestHandler(iCallBackJson, msgFlag));
	}

	public void getValue(String requstUrl, int msgFlag) {
		HttpConfig httpConfig = new HttpConfig();
		httpConfig.useDelayCache = false;
		KJHttp kjh = new KJHttp(httpConfig);
		kjh.get(requstUrl, new RequestHandler(iCallBackJson, msgFlag));
	}

	public void getValueRemoveCache(String requstUrl, int msgFlag) {
		HttpConfig httpConfig = new HttpConfig();
		httpConfig.useDelayCache = false;
		KJHttp kjh = new KJHttp(httpConfig);
		kjh.removeCache(requstUrl);
		kjh.get(requstUrl, new RequestHandler(iCallBackJson, msgFlag));
	}
}

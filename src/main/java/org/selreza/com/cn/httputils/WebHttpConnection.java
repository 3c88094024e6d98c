/*
 * Wraps the KJFrame HTTP client in one helper per request style: JSON post, JSON post after cache
 * calls, form post, and get with or without parameters. Each method builds a fresh KJHttp, mostly
 * from an HttpConfig with useDelayCache turned off. It hands the response to a new RequestHandler
 * that carries the callback given at construction and the caller's msgFlag. The same callback
 * serves every request, so msgFlag is what lets it tell the replies apart.
 */
package org.selreza.com.cn.httputils;

import org.kymjs.kjframe.KJHttp;
import org.kymjs.kjframe.http.HttpConfig;
import org.kymjs.kjframe.http.HttpParams;

public class WebHttpConnection {
	/**
	 * Set once in the constructor and passed to every RequestHandler this object creates.
	 */
	ICallBackJson iCallBackJson;

	public WebHttpConnection(ICallBackJson iCallBackJsons) {
		iCallBackJson = iCallBackJsons;
	}

	/**
	 * jsonPost不移除缓存
	 * 
	 * @param url
	 * @param params
	 * @param msgFlag
	 */
	public void jsonPostValue(String url, HttpParams params, int msgFlag) {

		HttpConfig httpconfi = new HttpConfig();
		httpconfi.useDelayCache = false;
		KJHttp kjh = new KJHttp(httpconfi);

		kjh.jsonPost(url, params, new RequestHandler(iCallBackJson, msgFlag));
	}

	/**
	 * jsonPost移除缓存
	 * 
	 * @param url
	 * @param params
	 * @param msgFlag
	 */
	public void jsonPostValueRemoveCache(String url, HttpParams params,
			int msgFlag) {

		HttpConfig httpconfi = new HttpConfig();
		httpconfi.useDelayCache = false;
		// TIMEOUT is a static field on HttpConfig, not a field of httpconfi, so the 15000 ms value
		// is shared by any HttpConfig in the process from this call on.
		HttpConfig.TIMEOUT = 15000;// 超时15秒
		KJHttp kjh = new KJHttp(httpconfi);
		// Both cache calls run on this new client before the post is sent.
		kjh.cleanCache();
		kjh.removeCache(url);
		kjh.jsonPost(url, params, new RequestHandler(iCallBackJson, msgFlag));
	}
	/**
	 * post方式请求
	 * @param url
	 * @param params
	 * @param msgFlag
	 */
	public void postValue(String url, HttpParams params,
			int msgFlag) {
		HttpConfig httpconfig = new HttpConfig();
		httpconfig.useDelayCache = false;
		KJHttp kjh = new KJHttp(httpconfig);
		kjh.post(url, params, new RequestHandler(iCallBackJson, msgFlag));

	}

	/**
	 * 带参数的get方式请求
	 * 
	 * @param url
	 * @param params
	 * @param msgFlag
	 */
	public void getValue(String url, HttpParams params, int msgFlag) {
		// Uses KJHttp's default configuration instead of switching useDelayCache off as the other
		// methods do.
		KJHttp kjh = new KJHttp();
		kjh.get(url, params, new RequestHandler(iCallBackJson, msgFlag));
	}

	/**
	 * get方式请求
	 * 
	 * @param url
	 * @param msgFlag
	 */
	public void getValue(String url, int msgFlag) {

		HttpConfig httpconfig = new HttpConfig();
		httpconfig.useDelayCache = false;
		KJHttp kjh = new KJHttp(httpconfig);
		kjh.get(url, new RequestHandler(iCallBackJson, msgFlag));
	}

}

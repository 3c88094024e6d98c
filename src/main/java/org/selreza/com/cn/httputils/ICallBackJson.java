/*
 * Receives the result of an HTTP request: the response text on success or only a notice on error,
 * each tagged with the caller's message flag.
 */
package org.selreza.com.cn.httputils;

public interface ICallBackJson {
	void requestJsonOnSucceed(String t, int msgFlag);

	void requestJsonOnError(int msgFlag);
}

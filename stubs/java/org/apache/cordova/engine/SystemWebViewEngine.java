// Stand-in for Cordova's SystemWebViewEngine (org.apache.cordova.engine): renders with a
// SystemWebView, whose links open in the view itself.
package org.apache.cordova.engine;

import android.webkit.WebViewClient;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebViewEngine;

public class SystemWebViewEngine implements CordovaWebViewEngine {
    private final SystemWebView webView;

    public SystemWebViewEngine(SystemWebView webView) {
        this.webView = webView;
    }

    @Override
    public void init(CordovaInterface cordova) {
        webView.setWebViewClient(new WebViewClient());
    }
}

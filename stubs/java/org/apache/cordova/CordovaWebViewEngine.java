// Stand-in for Cordova's CordovaWebViewEngine (org.apache.cordova): the view that renders the pages.
package org.apache.cordova;

public interface CordovaWebViewEngine {
    void init(CordovaInterface cordova);
}

// Stand-in for Cordova's CordovaWebViewImpl (org.apache.cordova): starts its engine for the host.
// The app's page talks to the app through its own JavaScript interface, so no plugin is loaded.
package org.apache.cordova;

import java.util.List;

public class CordovaWebViewImpl implements CordovaWebView {
    private final CordovaWebViewEngine engine;

    public CordovaWebViewImpl(CordovaWebViewEngine engine) {
        this.engine = engine;
    }

    @Override
    public void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences) {
        engine.init(cordova);
    }
}

// Stand-in for Cordova's CordovaWebView (org.apache.cordova): the web view as the host starts it.
package org.apache.cordova;

import java.util.List;

public interface CordovaWebView {
    void init(CordovaInterface cordova, List<PluginEntry> pluginEntries, CordovaPreferences preferences);
}

// Stand-in for Cordova's ConfigXmlParser (org.apache.cordova). The app declares no plugins and no
// preferences (it has no res/xml/config.xml), so parsing leaves both empty.
package org.apache.cordova;

import android.content.Context;

import java.util.ArrayList;

public class ConfigXmlParser {
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<>();
    private final CordovaPreferences preferences = new CordovaPreferences();

    public void parse(Context context) {
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }

    public CordovaPreferences getPreferences() {
        return preferences;
    }
}

// Stand-in for Cordova's PluginEntry (org.apache.cordova): a plugin declared in config.xml.
package org.apache.cordova;

public class PluginEntry {
}

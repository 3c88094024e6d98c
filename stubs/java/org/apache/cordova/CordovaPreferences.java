// Stand-in for Cordova's CordovaPreferences (org.apache.cordova): the preferences of config.xml.
package org.apache.cordova;

public class CordovaPreferences {
}

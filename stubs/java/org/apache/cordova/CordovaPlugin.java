// Stand-in for Cordova's CordovaPlugin (org.apache.cordova): a plugin told of the activity results
// it asked for. The app defines no plugin.
package org.apache.cordova;

import android.content.Intent;

public class CordovaPlugin {
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}

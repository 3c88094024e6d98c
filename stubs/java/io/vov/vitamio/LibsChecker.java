// Stand-in for Vitamio's LibsChecker (io.vov.vitamio; not served). The real one unpacks the native
// decoders first; the stand-in player has none, so the check always passes.
package io.vov.vitamio;

import android.app.Activity;

public class LibsChecker {
    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}

// Stand-in for Vitamio's Vitamio class (io.vov.vitamio; the library is not served and its native
// decoders cannot load on a JVM). The stand-in player needs no native libraries, so it is always ready.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}

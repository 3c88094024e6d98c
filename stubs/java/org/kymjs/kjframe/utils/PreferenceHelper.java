// Stand-in for KJFrame's PreferenceHelper (the library is not served).
package org.kymjs.kjframe.utils;

import android.content.Context;

public final class PreferenceHelper {
    public static void write(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}

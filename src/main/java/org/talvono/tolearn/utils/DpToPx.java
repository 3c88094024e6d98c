package org.talvono.tolearn.utils;

import android.content.Context;

/**
 * dp 转 px
 */
public class DpToPx {

    /** dp in pixels of this device's screen, rounded. */
    public static int Dp2Px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

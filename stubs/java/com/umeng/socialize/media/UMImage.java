// Stand-in for UMeng's share image (com.umeng.socialize.media; the share SDK is not served): a bundled
// drawable, named by its android.resource URI.
package com.umeng.socialize.media;

import android.content.Context;
import android.net.Uri;

public class UMImage {
    public final Uri uri;

    public UMImage(Context context, int resId) {
        uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
    }
}

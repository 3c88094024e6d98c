// Stand-in for KJFrame's KJBitmap (the library is not served): loads through Universal Image
// Loader, which the application initialises.
package org.kymjs.kjframe;

import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class KJBitmap {
    /** Shows url in the view, or errorResId when url is empty or cannot be loaded. */
    public void displayWithErrorBitmap(View view, String url, int errorResId) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(errorResId).showImageOnFail(errorResId)
                .cacheInMemory(true).build();
        ImageLoader.getInstance().displayImage(url, (ImageView) view, options);
    }
}

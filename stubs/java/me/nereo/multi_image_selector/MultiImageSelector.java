// Stand-in for multi-image-selector's MultiImageSelector (me.nereo.multi_image_selector; the library
// is not served): the options of a pick, started as MultiImageSelectorActivity, whose result holds
// the chosen files' paths under "select_result".
package me.nereo.multi_image_selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class MultiImageSelector {
    private boolean showCamera = true;
    private int count = 9;

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** Several pictures may be chosen: the only mode here. */
    public MultiImageSelector multi() {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class)
                .putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }
}

/*
 * A title bar inflated from title_view into itself: setTitleTv sets the text, and tapping the back
 * image finishes the hosting activity.
 */
package org.talvono.tolearn.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.talvono.tolearn.R;

/**
 * 标题栏: a back button that closes the screen, and the title.
 */
public class TitleView extends RelativeLayout {
    private final TextView titleTv;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, this view becomes the parent of the layout's views, so the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.title_view, this, true);
        titleTv = (TextView) findViewById(R.id.title_tv);
        findViewById(R.id.title_back_img).setOnClickListener(new OnClickListener() {
            // Assumes the view's context is an Activity; with any other context, a tap throws
            // ClassCastException.
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitleTv(String title) {
        titleTv.setText(title);
    }
}

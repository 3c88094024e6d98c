/*
 * Clips drawing to a rounded rectangle the size of the view. The path is rebuilt on every draw so
 * it follows size changes, and the radius is converted from 6 dp once, at construction.
 */
package org.talvono.tolearn.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view with rounded corners.
 */
public class XRoundImageView extends ImageView {

    private final Path clip = new Path();
    private final float radius;

    public XRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels; for example, 18 px at density 3.
        radius = 6 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        // The clip is set before super.onDraw so the image draws inside the rounded shape; the
        // background is drawn before onDraw, so it is not clipped.
        super.onDraw(canvas);
    }
}

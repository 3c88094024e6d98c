package org.talvono.tolearn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

import org.talvono.tolearn.utils.DpToPx;

/**
 * 封面流: a Gallery whose cards beside the selected one are drawn smaller and fainter.
 */
public class FancyCoverFlow extends Gallery {
    private float unselectedScale = 1f;

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    /** The look the app's cover flows use: side cards at 80% size and 50% opacity, overlapping. */
    public void setGeneralStyle() {
        unselectedScale = 0.8f;
        setUnselectedAlpha(0.5f);
        setSpacing(-DpToPx.Dp2Px(getContext(), 40));
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        super.getChildStaticTransformation(child, t);
        if (child != getSelectedView()) {
            t.setTransformationType(Transformation.TYPE_BOTH);
            t.getMatrix().setScale(unselectedScale, unselectedScale, child.getWidth() / 2f, child.getHeight() / 2f);
        }
        return true;
    }
}

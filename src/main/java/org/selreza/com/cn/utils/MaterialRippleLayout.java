/*
 * Sets a platform ripple as the foreground of an existing view rather than wrapping the view in a
 * layout. on() starts a builder that holds the view, and the setters record a colour and an alpha.
 * create() must come last, since it is the only step that touches the view.
 */
package org.selreza.com.cn.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

/**
 * Gives a view a ripple on press: on(view).rippleColor(..).rippleAlpha(..).create().
 */
public class MaterialRippleLayout {

    public static RippleBuilder on(View view) {
        return new RippleBuilder(view);
    }

    public static class RippleBuilder {
        private final View view;
        /**
         * Defaults apply when neither setter is called: black at 0.2 opacity.
         */
        private int color = Color.BLACK;
        private float alpha = 0.2f;

        RippleBuilder(View view) {
            this.view = view;
        }

        public RippleBuilder rippleColor(int color) {
            this.color = color;
            return this;
        }

        public RippleBuilder rippleAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public RippleBuilder rippleHover(boolean hover) {
            return this;
        }

        public RippleBuilder rippleDuration(int duration) {
            return this;
        }

        public View create() {
            // The alpha fraction becomes the colour's alpha byte, and the base colour's own alpha
            // is dropped; for example, 0.2 gives (int)(0.2 × 255) = 51.
            int rippleColor = Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
            // The white ColorDrawable is the mask, which keeps the ripple inside the view without
            // being drawn itself; null content leaves the view's own look underneath.
            view.setForeground(new RippleDrawable(ColorStateList.valueOf(rippleColor), null, new ColorDrawable(Color.WHITE)));
            return view;
        }
    }
}

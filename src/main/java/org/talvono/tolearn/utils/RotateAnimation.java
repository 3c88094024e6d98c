/*
 * Spins a view a full turn about a vertical axis through a given centre, using a Camera to build
 * the 3D matrix on each frame.
 */
package org.talvono.tolearn.utils;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 翻页动画: the view turns once about the vertical axis through (centerX, centerY), in 800 ms;
 * reverse turns it the other way.
 */
public class RotateAnimation extends Animation {
    private final float centerX;
    private final float centerY;
    private final boolean reverse;
    private final Camera camera = new Camera();

    public RotateAnimation(float centerX, float centerY, boolean reverse) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.reverse = reverse;
        setDuration(800);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        camera.save();
        // The angle is 360 times progress, so the view faces away at 0.5 and ends where it began.
        camera.rotateY((reverse ? -360 : 360) * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // Camera rotates about the origin: the centre is moved to the origin first and moved back
        // after, so the turn happens about (centerX, centerY).
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}

/*
 * Crops a bitmap to a circular one on a transparent square canvas.
 */
package org.talvono.tolearn.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * 图片工具
 */
public class BitMapHelp {

	/** The largest centred circle of the bitmap, transparent around it. */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		// A 300x200 bitmap gives size 200; the image is then drawn at (-50, 0), so only its middle
		// 200 columns fall inside.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(round);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// SRC_IN keeps bitmap pixels only where the circle was just drawn, so the circle must be
		// drawn first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
		return round;
	}
}

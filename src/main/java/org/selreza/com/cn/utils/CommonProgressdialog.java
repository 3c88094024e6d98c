/*
 * Shows a loading dialog from R.layout.loading, with an animated image and a message line. The
 * animation is set up and started in init during onCreate, so it begins as soon as the dialog is
 * created. It keeps running until stopAnimaton is called. setTv_message needs onCreate to have run
 * first, or the text view is null.
 */
package org.selreza.com.cn.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import org.selreza.com.cn.R;

public class CommonProgressdialog extends Dialog {
	private TextView tv_message;
	private ImageView iv_sendPicture;
	AnimationDrawable loadingAnimation;
	Context context;

	public CommonProgressdialog(Context context) {
		super(context, R.style.SinaDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		init();
	}

	void init() {
		tv_message = (TextView) findViewById(R.id.tv_message);
		iv_sendPicture = (ImageView) findViewById(R.id.iv_sendPicture);
		iv_sendPicture.setImageResource(R.anim.load_icon);

		// The cast needs R.anim.load_icon to give an AnimationDrawable, or this line throws
		// ClassCastException.
		loadingAnimation = (AnimationDrawable) iv_sendPicture.getDrawable();
		loadingAnimation.start();
	}

	public void setTv_message(String message) {
		// Appends an ellipsis, so "Loading" is shown as "Loading...".
		tv_message.setText(message + "...");
	}

	// 停止动画
	public void stopAnimaton() {
		if (loadingAnimation != null) {
			loadingAnimation.stop();
			// Clearing the reference makes a second call a no-op, and a call before onCreate does
			// nothing.
			loadingAnimation = null;
		}
	}
}

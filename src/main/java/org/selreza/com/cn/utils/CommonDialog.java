/*
 * Builds a two-button dialog from R.layout.dialog: an ok button, a cancel button with a divider, a
 * text view and a progress bar that starts hidden. The view fields are only looked up in init
 * during onCreate, which Android runs when the dialog is first shown or created. Any setter, color
 * method or listener call made before that runs on null fields. By default the cancel button is
 * shown, and a click on it dismisses the dialog.
 */
package org.selreza.com.cn.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.selreza.com.cn.R;

/**
 * Implements OnClickListener only so the cancel button can dismiss the dialog.
 */
public class CommonDialog extends Dialog implements OnClickListener {
	private TextView dialog_text, tv_message;
	private View view_line;
	private Button dialog_cancel, dialog_ok;
	Context context;
	private Boolean showCancel;
	private ProgressBar mProgress;
	/**
	 * Kept alongside the ok button's listener. setBtnOnClick replaces whatever listener the button
	 * had.
	 */
	private View.OnClickListener btnOnClick;

	public void setBtnOnClick(View.OnClickListener btnOnClick) {
		this.btnOnClick = btnOnClick;
		dialog_ok.setOnClickListener(btnOnClick);
	}

	public CommonDialog(Context context) {
		super(context, R.style.SinaDialog);
		this.context = context;
		// showCancel is never changed, so onCreate always shows the cancel button and the divider, with
		// empty cancel text.
		showCancel = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog);
		init();
		// Passing "" blanks the cancel button's text. Callers set real text afterwards with
		// setDialog_cancel.
		setCancel(showCancel, "");
	}

	void init() {
		view_line = findViewById(R.id.view_line);
		dialog_ok = (Button) findViewById(R.id.dialog_ok);
		dialog_text = (TextView) findViewById(R.id.dialog_text);
		dialog_cancel = (Button) findViewById(R.id.dialog_cancel);
		mProgress = (ProgressBar) findViewById(R.id.progress_down);
		tv_message = (TextView) findViewById(R.id.tv_message);
		mProgress.setVisibility(View.GONE);
	}

	/**
	 * 如果有第二个按钮会显示,否则全部利用dialog_ok按钮显示
	 */
	public void setCancel(Boolean showCancel, String message) {
		// With true, message becomes the cancel button's text. With false, it becomes the ok
		// button's text and both the cancel button and the divider are hidden, leaving one button.
		if (showCancel) {
			dialog_cancel.setVisibility(View.VISIBLE);
			view_line.setVisibility(View.VISIBLE);
			setDialog_cancel(message);
			dialog_cancel.setOnClickListener(this);
		} else {
			setDialog_text(message);
			dialog_cancel.setVisibility(View.GONE);
			view_line.setVisibility(View.GONE);
		}

	}

	public void setOkTextColor(int colorId) {
		// colorId is a color resource id, which is resolved here. A raw ARGB value would be looked
		// up as an id.
		int color = context.getResources().getColor(colorId);
		dialog_ok.setTextColor(color);
	}

	public void setCancelTextColor(int colorId) {
		int color = context.getResources().getColor(colorId);
		dialog_cancel.setTextColor(color);
	}

	public ProgressBar getmProgress() {
		return mProgress;
	}

	public void showProgress() {
		mProgress.setVisibility(View.VISIBLE);
	}

	public void setDialogText(String message) {

		dialog_text.setText(message);
	}

	public void setDialog_cancel(String message_canale) {
		dialog_cancel.setText(message_canale);
	}

	public void setDialog_text(String message_ok) {
		dialog_ok.setText(message_ok);
	}

	@Override
	public void onClick(View v) {
		// Guards dismiss so that a click arriving after the dialog has already closed does
		// nothing.
		if (isShowing()) {
			dismiss();
		}
	}

	public Button getDialog_cancel() {
		return dialog_cancel;
	}

	public Button getDialog_ok() {
		return dialog_ok;
	}
}

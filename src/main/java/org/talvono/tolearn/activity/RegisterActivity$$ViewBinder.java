/*
 * Wires RegisterActivity's seven view fields to an inflated layout and clears them again. bind
 * looks up each id in source, casts the view to the field's type and stores it on target. The back
 * arrow, send button, register text and password-visibility icon also get click listeners, and
 * these all call the single btnClick, which tells them apart by view id. The three text fields are
 * bound without listeners. unbind nulls exactly the fields bind set, so the two methods change
 * together.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings appear in the error findRequiredView raises when an id is absent. A
    // missing view therefore fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.regi_back_img, "field 'backImg' and method 'btnClick'");
    target.backImg = finder.castView(view, R.id.regi_back_img, "field 'backImg'");
    // Each debouncing listener ignores repeat taps until the main thread re-enables clicks, which
    // keeps a double tap from posting a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_reg_send_btn, "field 'sendBtn' and method 'btnClick'");
    target.sendBtn = finder.castView(view, R.id.act_reg_send_btn, "field 'sendBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regi_btn, "field 'regiTv' and method 'btnClick'");
    target.regiTv = finder.castView(view, R.id.regi_btn, "field 'regiTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regi_password_show, "field 'regiImg' and method 'btnClick'");
    target.regiImg = finder.castView(view, R.id.regi_password_show, "field 'regiImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regi_phone, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.regi_phone, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.regi_email_edt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.regi_email_edt, "field 'codeEdt'");
    view = finder.findRequiredView(source, R.id.regi_passwore_edt, "field 'passwordEdt'");
    target.passwordEdt = finder.castView(view, R.id.regi_passwore_edt, "field 'passwordEdt'");
  }

  /**
   * Listeners stay attached to the views; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.sendBtn = null;
    target.regiTv = null;
    target.regiImg = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.passwordEdt = null;
  }
}

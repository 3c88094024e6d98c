/*
 * Binds the login screen's views onto a LoginActivity's fields and sends taps on five of them to
 * its btnClick, then clears those fields on unbind. bind looks up each id in source with
 * findRequiredView, casts the view to the field's type, and for clickable ids attaches a listener
 * that passes the tapped view to target.btnClick, which switches on the view's id. The text
 * argument names the field or method in the error raised when a required view is absent. bind has
 * to run before the activity reads any bound field, and after unbind those fields are null.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;

import org.talvono.tolearn.R;

public class LoginActivity$$ViewBinder<T extends org.talvono.tolearn.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast share the local view, which is reused for each id in turn, so a
    // listener must be attached before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.login_name_ll, "field 'nameLl'");
    target.nameLl = finder.castView(view, R.id.login_name_ll, "field 'nameLl'");
    view = finder.findRequiredView(source, R.id.login_password_ll, "field 'passwordLl'");
    target.passwordLl = finder.castView(view, R.id.login_password_ll, "field 'passwordLl'");
    view = finder.findRequiredView(source, R.id.regi_phone_img, "field 'phoneImg'");
    target.phoneImg = finder.castView(view, R.id.regi_phone_img, "field 'phoneImg'");
    view = finder.findRequiredView(source, R.id.regi_phone_lock, "field 'pwdImg'");
    target.pwdImg = finder.castView(view, R.id.regi_phone_lock, "field 'pwdImg'");
    // img_back is needed both as a field and as a click source, so the same view gets the cast
    // below and then a listener.
    view = finder.findRequiredView(source, R.id.img_back, "field 'backImg' and method 'btnClick'");
    target.backImg = finder.castView(view, R.id.img_back, "field 'backImg'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on submit does not fire
    // btnClick twice; doClick forwards the tapped view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.edt_phone, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.edt_password, "field 'passwordEdt'");
    target.passwordEdt = finder.castView(view, R.id.edt_password, "field 'passwordEdt'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'submitTv' and method 'btnClick'");
    target.submitTv = finder.castView(view, R.id.tv_submit, "field 'submitTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_password_show, "field 'passwordImg' and method 'btnClick'");
    target.passwordImg = finder.castView(view, R.id.login_password_show, "field 'passwordImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_regi_tv, "field 'regiTv' and method 'btnClick'");
    target.regiTv = finder.castView(view, R.id.login_regi_tv, "field 'regiTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnClick(p0);
        }
      });
    // forget_pwd is bound only for its click, so no field is set here and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.forget_pwd, "method 'btnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.btnClick(p0);
        }
      });
  }

  /**
   * Nulls the ten bound fields so the activity holds no view references; the click listeners set
   * in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.nameLl = null;
    target.passwordLl = null;
    target.phoneImg = null;
    target.pwdImg = null;
    target.backImg = null;
    target.phoneEdt = null;
    target.passwordEdt = null;
    target.submitTv = null;
    target.passwordImg = null;
    target.regiTv = null;
  }
}

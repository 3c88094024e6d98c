/*
 * Binds the password-recovery screen's views into the activity's fields and routes clicks from
 * four of them to its btnClick. ButterKnife calls bind when the activity binds itself, and calls
 * unbind to drop the references. Every lookup is required, so a layout missing any of these ids
 * fails at bind time with an error naming the field.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class FindPasswordActivity$$ViewBinder<T extends org.talvono.tolearn.activity.FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error message when the view is missing or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.find_pwd_back, "field 'backImg' and method 'btnClick'");
    target.backImg = finder.castView(view, R.id.find_pwd_back, "field 'backImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_pwd_edt, "field 'phoneEdt'");
    target.phoneEdt = finder.castView(view, R.id.find_pwd_edt, "field 'phoneEdt'");
    view = finder.findRequiredView(source, R.id.find_pwd_code_edt, "field 'codeEdt'");
    target.codeEdt = finder.castView(view, R.id.find_pwd_code_edt, "field 'codeEdt'");
    view = finder.findRequiredView(source, R.id.find_passwore_edt, "field 'passwordEdt'");
    target.passwordEdt = finder.castView(view, R.id.find_passwore_edt, "field 'passwordEdt'");
    view = finder.findRequiredView(source, R.id.find_pwd_code_send_btn, "field 'sendBtn' and method 'btnClick'");
    target.sendBtn = finder.castView(view, R.id.find_pwd_code_send_btn, "field 'sendBtn'");
    // The debouncing listener drops a rapid repeat tap, so one press of the send button cannot
    // fire two code requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_pwd_next, "field 'nextTv' and method 'btnClick'");
    target.nextTv = finder.castView(view, R.id.find_pwd_next, "field 'nextTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_password_show, "field 'showImg' and method 'btnClick'");
    target.showImg = finder.castView(view, R.id.find_password_show, "field 'showImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    // Nulling the fields releases the views once the activity is unbound; the click listeners are
    // not removed from the views.
    target.backImg = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.passwordEdt = null;
    target.sendBtn = null;
    target.nextTv = null;
    target.showImg = null;
  }
}

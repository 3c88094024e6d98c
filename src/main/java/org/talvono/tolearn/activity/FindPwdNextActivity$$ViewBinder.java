/*
 * Binds the reset-password screen's back arrow, two password fields and done button into the
 * activity. Clicks on the back arrow and the done button go to btnClick through debouncing
 * listeners. A missing id fails the bind with an error naming the field.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class FindPwdNextActivity$$ViewBinder<T extends org.talvono.tolearn.activity.FindPwdNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_pwd_next_back, "field 'backImg' and method 'btnClick'");
    target.backImg = finder.castView(view, R.id.find_pwd_next_back, "field 'backImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.find_pwd_next_edt, "field 'newPwdEdt'");
    target.newPwdEdt = finder.castView(view, R.id.find_pwd_next_edt, "field 'newPwdEdt'");
    view = finder.findRequiredView(source, R.id.find_pwd_next_confirm_edt, "field 'newPwdConfirmEdt'");
    target.newPwdConfirmEdt = finder.castView(view, R.id.find_pwd_next_confirm_edt, "field 'newPwdConfirmEdt'");
    view = finder.findRequiredView(source, R.id.find_next_done, "field 'doneTv' and method 'btnClick'");
    target.doneTv = finder.castView(view, R.id.find_next_done, "field 'doneTv'");
    // Debouncing drops rapid repeat taps, so one press sends a single password-update request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.btnClick(p0);
        }
      });
  }

  /**
   * Clears the four view references; the listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.backImg = null;
    target.newPwdEdt = null;
    target.newPwdConfirmEdt = null;
    target.doneTv = null;
  }
}

/*
 * Connects ChangePwdActivity's views and click handler through ButterKnife. bind looks up the
 * title text and the three password fields by id and assigns them to the target. It then routes
 * clicks on the back and submit buttons to target.onClick, wrapping each in a debouncing listener
 * so that rapid repeated taps are dropped. findRequiredView fails when the layout lacks one of
 * these ids. unbind nulls the four field references; the click listeners stay attached to the
 * views.
 */
package org.talvono.tolearn.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.top_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.top_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.act_changepwd_oldpwd_edt, "field 'oldPwdEd'");
    target.oldPwdEd = finder.castView(view, R.id.act_changepwd_oldpwd_edt, "field 'oldPwdEd'");
    view = finder.findRequiredView(source, R.id.act_changepwd_newpwd_edt, "field 'newPwdEd'");
    target.newPwdEd = finder.castView(view, R.id.act_changepwd_newpwd_edt, "field 'newPwdEd'");
    view = finder.findRequiredView(source, R.id.act_changepwd_newpwd_sure_edt, "field 'newPwdSureEd'");
    target.newPwdSureEd = finder.castView(view, R.id.act_changepwd_newpwd_sure_edt, "field 'newPwdSureEd'");
    // The back and submit buttons share one handler, and the activity tells them apart by view id.
    view = finder.findRequiredView(source, R.id.top_title_back_imbt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.act_changepwd_submit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }
  
  @Override
  public void unbind(T target)
  {
    target.titleTv = null;
    target.oldPwdEd = null;
    target.newPwdEd = null;
    target.newPwdSureEd = null;
  }
}

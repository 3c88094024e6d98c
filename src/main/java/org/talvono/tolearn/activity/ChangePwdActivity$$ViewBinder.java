package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.talvono.tolearn.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view = (View)finder.findRequiredView(source, R.id.top_title_tv, "field 'titleTv'");
    target.titleTv = ((TextView)finder.castView(view, R.id.top_title_tv, "field 'titleTv'"));
    view = (View)finder.findRequiredView(source, R.id.act_changepwd_oldpwd_edt, "field 'oldPwdEd'");
    target.oldPwdEd = ((EditText)finder.castView(view, R.id.act_changepwd_oldpwd_edt, "field 'oldPwdEd'"));
    view = (View)finder.findRequiredView(source, R.id.act_changepwd_newpwd_edt, "field 'newPwdEd'");
    target.newPwdEd = ((EditText)finder.castView(view, R.id.act_changepwd_newpwd_edt, "field 'newPwdEd'"));
    view = (View)finder.findRequiredView(source, R.id.act_changepwd_newpwd_sure_edt, "field 'newPwdSureEd'");
    target.newPwdSureEd = ((EditText)finder.castView(view, R.id.act_changepwd_newpwd_sure_edt, "field 'newPwdSureEd'"));
    view = (View)finder.findRequiredView(source, R.id.top_title_back_imbt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.act_changepwd_submit_btn, "method 'onClick'");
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

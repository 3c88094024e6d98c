/*
 * Lets a logged-in user change their password. setRootView inflates the layout and binds the
 * views, and initData sets the title. onClick either closes the screen or validates the inputs and
 * posts them as JSON to UpdateUserPassword with request flag 1. checkPassword stores the trimmed
 * old and new passwords in fields that the request then reads. The reply reaches
 * requestJsonOnSucceed: a message of 1 reports success and opens LoginActivity with updateType 1,
 * and any other value reports failure.
 */
package org.talvono.tolearn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.request.UpdateUserPwdEntity;
import org.talvono.tolearn.response.BaseResponse;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

/**
 * 
 * @Description 修改密码
 */
public class ChangePwdActivity extends BaseActivity {
	@Bind(R.id.top_title_tv)
	TextView titleTv;
	@Bind(R.id.act_changepwd_oldpwd_edt)
	EditText oldPwdEd;
	@Bind(R.id.act_changepwd_newpwd_edt)
	EditText newPwdEd;
	@Bind(R.id.act_changepwd_newpwd_sure_edt)
	EditText newPwdSureEd;
	private String oldPwd;
	private String newPwd;
	
	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.act_changepwd);
		// Binding must follow setContentView, because the binder looks the views up in the
		// inflated layout.
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		super.initData();
		titleTv.setText("修改密码");
	}

	@Override
	@OnClick({R.id.top_title_back_imbt,R.id.act_changepwd_submit_btn})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.top_title_back_imbt:
			this.finish();
			break;
		case R.id.act_changepwd_submit_btn:
			if(checkPassword()){
				UpdateUserPwdEntity userInfo = new UpdateUserPwdEntity();
				userInfo.setOldPwd(oldPwd);
				userInfo.setNewPwd(newPwd);
				// Falls back to a user id of -1 and an empty code when the preferences hold
				// neither value.
				userInfo.setUserId((Integer) shareUtil.getData(ShareName.UserId,-1));
				userInfo.setCode((String) shareUtil.getData(ShareName.RegisterTime,""));
				httpParams.putJsonParams(getJsonStringByObject(userInfo));
				showProDialog("数据提交中,请稍后...");
				// Flag 1 identifies this request when its reply arrives in requestJsonOnSucceed.
				webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.UpdateUserPassword, httpParams, 1);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The checks run in order and only the first failure is shown. For example, a new password of
	 * "abc" stops at the length rule before the match check. An empty old password passes as long
	 * as the new one is valid.
	 */
	private boolean checkPassword(){
    	oldPwd = oldPwdEd.getText().toString().trim();
    	newPwd = newPwdEd.getText().toString().trim();
    	String secondNewPwd = newPwdSureEd.getText().toString().trim();
    	boolean verifyPassword = false;
    	if(newPwd.isEmpty()){
    		ToastorByShort("密码不能为空");
    	}else if(newPwd.length()<6){
    		ToastorByShort("密码不能少于六个字符");
    	}else if(!secondNewPwd.equals(newPwd)){
    		ToastorByShort("两次输入新密码不一致");
    	}else if(oldPwd.equals(newPwd)){
    		ToastorByShort("新密码和旧密码不能相同");
    	}else{
    		verifyPassword = true;
    	}
    	return verifyPassword;
    }
	
	@Override
	public void requestJsonOnSucceed(String tJson, int tFlag) {
		super.requestJsonOnSucceed(tJson, tFlag);
		switch (tFlag) {
		case 1:
			BaseResponse response = getTByJsonString(tJson,BaseResponse.class);
			// Integer.valueOf throws NumberFormatException when the message is not numeric text.
			if(Integer.valueOf(response.getMessage())==1){
				ToastorByShort("密码修改成功");
				Bundle bundle = new Bundle();
				bundle.putInt("updateType", 1);
				startNextActivity(bundle, LoginActivity.class, true);
			}else{
				ToastorByShort("密码修改失败");
			}
			break;
		default:
			break;
		}
	}
}

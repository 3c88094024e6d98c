/*
 * Lets the user change their nickname. Submit trims the text, rejects an empty value, and posts it
 * with the stored user id and registration code to the update endpoint under flag 1. The reply
 * returns through requestJsonOnSucceed, which on success stores the sent nickname in shared
 * preferences and closes the screen; back closes it without sending.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.request.UserInfoRequest;
import org.talvono.tolearn.response.BaseResponse;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

/**
 *
 * @Description:修改昵称
 *
 *
 */
public class UpdateNickActivity extends BaseActivity {

	@Bind(R.id.top_title_back_imbt)
	ImageView backImg;
	@Bind(R.id.top_title_tv)
	TextView titleTv;
	@Bind(R.id.nick_layout_user_nick_et)
	EditText userNickEt;
	@Bind(R.id.nick_layout_submit_btn)
	Button submitBtn;
	
	/**
	 * Holds the nickname that was sent, so the success handler stores that value rather than
	 * whatever the field contains when the reply arrives.
	 */
	private String saveNick="";


	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.nick_layout);
		// Binding must follow setContentView so the layout's views exist; initWidget relies on
		// titleTv being set here.
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		titleTv.setText("昵称");
	}

	@OnClick({R.id.top_title_back_imbt,R.id.nick_layout_submit_btn})
	public void btnClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_imbt:
			this.finish();
			break;
		case R.id.nick_layout_submit_btn:
			submitNick();
			break;
		}
	}
	
	
	private void submitNick(){
		String nick=userNickEt.getText().toString().trim();
		if(checkNickName(nick)){
			UserInfoRequest userNickRequest=new UserInfoRequest();
			userNickRequest.setUserId((Integer)shareUtil.getData(ShareName.UserId,0));
			userNickRequest.setCode((String)shareUtil.getData(ShareName.RegisterTime, ""));
			// Type 1 marks a nickname change; the sex screen posts to the same URL with type 2.
			userNickRequest.setType(1);
			userNickRequest.setContent(nick);
			setHttpParams(userNickRequest);
			webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.UpdateNickAndSex, httpParams, 1);
			saveNick=nick;
		}
	}
	
	private boolean checkNickName(String nickName) {
		boolean isTrue = true;
		// Input is trimmed before this check, so a value of only spaces such as "   " arrives as
		// "" and is rejected with a toast.
		if (nickName.length()==0) {
			isTrue = false;
			ToastorByShort("昵称不能为空");
		} 
		return isTrue;
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		switch (msgFlag) {
		case 1:
			BaseResponse baseResponse=getTByJsonString(json, BaseResponse.class);
			String info="";
			// Success needs both isMsg true and a message of exactly "1"; any other message, e.g.
			// "0", shows the failure toast and keeps the screen open for another try.
			if(baseResponse.isMsg() && baseResponse.getMessage().equals("1")){
				info="昵称修改成功";
				shareUtil.saveData(ShareName.UserNickName, saveNick);
				this.finish();
			}else{
				info="昵称修改失败";
			}
			ToastorByShort(info);
			break;

		}
	}

	


}

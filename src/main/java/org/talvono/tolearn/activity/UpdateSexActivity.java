/*
 * Lets the user pick a sex and post it to the same update endpoint the nickname screen uses, with
 * type 2. The field sex tracks the checked radio button as 0 for man and 1 for woman, and the
 * request sends that value. On a successful reply saveSex, which is sex plus 1, is stored, so
 * preferences hold 1 for man and 2 for woman, the scale UserCardActivity displays. Check changes
 * also recolour the radio labels.
 */
package org.talvono.tolearn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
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
 * @Description:性别修改界面
 *
 *
 */
public class UpdateSexActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {

	@Bind(R.id.top_title_back_imbt)
	ImageView backImg;
	@Bind(R.id.top_title_tv)
	TextView titleTv;
	@Bind(R.id.sex_layout_man_rb)
	RadioButton manRb;
	@Bind(R.id.sex_layout_wuman_rb)
	RadioButton wumanRb;
	@Bind(R.id.sex_layout_submit_btn)
	Button submitBtn;

	/**
	 * 0 while man is checked, 1 while woman is checked; starts at 0 to match man.
	 */
	private int sex=0;
	
	private int saveSex=0;

	@Override
	public void setRootView() {
		super.setRootView();
		setContentView(R.layout.sex_layout);
		ButterKnife.bind(this);
	}

	@Override
	public void initData() {
		super.initData();
		if(checkIsLogin()){
			// A stored 1 checks man; any other value, including 0 for unset or 2 for woman, checks
			// woman.
			if((Integer)shareUtil.getData(ShareName.UserSex,0)==1){
				manRb.setChecked(true);
			}else{
				wumanRb.setChecked(true);
				// sex is set directly here so it is right even if the check-change listener is not
				// attached yet.
				sex=1;
			}
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		titleTv.setText("性别");
		manRb.setOnCheckedChangeListener(this);
		wumanRb.setOnCheckedChangeListener(this);
	}

	@OnClick({ R.id.top_title_back_imbt, R.id.sex_layout_submit_btn })
	public void btnClick(View v) {
		switch (v.getId()) {
		case R.id.top_title_back_imbt:
			this.finish();
			break;
		case R.id.sex_layout_submit_btn:
			submitSex();
			break;
		}
	}

	private void submitSex() {
			UserInfoRequest userSexRequest=new UserInfoRequest();
			userSexRequest.setUserId((Integer)shareUtil.getData(ShareName.UserId,0));
			userSexRequest.setCode((String)shareUtil.getData(ShareName.RegisterTime, ""));
			userSexRequest.setType(2);
			userSexRequest.setContent(sex+"");
			setHttpParams(userSexRequest);
			webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.UpdateNickAndSex, httpParams, 1);
			// Converts to the stored scale: man 0 becomes 1, woman 1 becomes 2.
			saveSex=sex+1;
	}

	@Override
	public void requestJsonOnSucceed(String json, int msgFlag) {
		super.requestJsonOnSucceed(json, msgFlag);
		switch (msgFlag) {
		case 1:
			BaseResponse baseResponse=getTByJsonString(json, BaseResponse.class);
			String info="";
			// Only here is saveSex written to preferences; a failed reply leaves the stored sex
			// unchanged.
			if(baseResponse.isMsg() && baseResponse.getMessage().equals("1")){
				info="性别修改成功";
				shareUtil.saveData(ShareName.UserSex, saveSex);
				this.finish();
			}else{
				info="性别修改失败";
			}
			ToastorByShort(info);
			break;

		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking a button highlights its label and sets sex; unchecking restores the neutral
		// colour.
		switch (buttonView.getId()) {
		case R.id.sex_layout_man_rb:
			if (isChecked) {
				setRadioTextColor(manRb,
						R.color.seekbar_back1);
				sex = 0;
			} else {
				setRadioTextColor(manRb,
						R.color.pdf_teacher_test);
			}
			break;
		case R.id.sex_layout_wuman_rb:
			if (isChecked) {
				sex = 1;
				setRadioTextColor(wumanRb, R.color.sex_wuman_text);
			} else {
				setRadioTextColor(wumanRb,
						R.color.pdf_teacher_test);
			}
			break;
		}

	}

	private void setRadioTextColor(RadioButton rb, int color) {
		rb.setTextColor(getResources().getColor(color));
	}

}

/*
 * Login screen that reads a phone number and password, validates them, posts a login request, and
 * on success stores the returned profile through shareUtil before leaving. setRootView inflates
 * and binds the views, initData reads the "updateType" extra and clears saved data, and initWidget
 * hooks focus changes on both inputs; btnClick then routes taps by view id. Replies come back
 * through requestJsonOnSucceed and requestJsonOnError, keyed by the flag passed with the request,
 * and a first network error resends the login once under flag 2. toMainActivity either finishes
 * with result 20002 or opens MainChangeTowActivity, depending on the extra.
 */
package org.talvono.tolearn.activity;

import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.model.TableListModel;
import org.talvono.tolearn.model.UserInfoModel;
import org.talvono.tolearn.request.LoginEntity;
import org.talvono.tolearn.response.UserInfoResponse;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.StringUtils;

/**
 * @Title: LoginActivity.java
 * @Name: org.talvono.tolearn.activity.LoginActivity
 * @Description: 登录(new)
 */
public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * 0 退出当前页  其他跳转主页
     */
    private int entraceType;
    /**
     * Hold the trimmed field text captured just before checkUserInfo, which validates these fields
     * rather than reading the EditTexts.
     */
    private String userPhone;
    private String userPwd;
    @Bind(R.id.edt_phone) EditText phoneEdt;
    @Bind(R.id.edt_password) EditText passwordEdt;
    @Bind(R.id.tv_submit) TextView submitTv;
    @Bind(R.id.login_password_show) ImageView passwordImg;//眼睛图片
    @Bind(R.id.regi_phone_img) ImageView phoneImg;
    @Bind(R.id.regi_phone_lock) ImageView pwdImg;
    @Bind(R.id.img_back) RelativeLayout backImg;
    @Bind(R.id.login_name_ll) LinearLayout nameLl;
    @Bind(R.id.login_password_ll) LinearLayout passwordLl;
    @Bind(R.id.login_regi_tv) TextView regiTv;

    @Override
    public void setRootView() {
        super.setRootView();
        // The layout must be set before binding, because ButterKnife.bind looks the ids up in the
        // inflated views; bound fields stay null until then.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra defaults to 0, so an intent without "updateType" makes toMainActivity
        // finish with a result instead of opening the main screen.
        entraceType = getIntent().getIntExtra("updateType",0);
        // Runs on every entry to this screen, before a successful login writes new values through
        // setUserInfo.
        shareUtil.clearEditor();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Both inputs share this activity as listener, and onFocusChange tells them apart by view
        // id.
        phoneEdt.setOnFocusChangeListener(this);
        passwordEdt.setOnFocusChangeListener(this);
    }

    //点击事件
    @OnClick({R.id.img_back,R.id.forget_pwd,R.id.login_regi_tv,R.id.tv_submit,R.id.login_password_show})
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:toMainActivity();break;
            case R.id.login_password_show:
                // Selected means the password is shown: tapping a selected eye hides the text
                // again, otherwise it switches to a visible-password type. After either change the
                // caret is moved back to the end of the text.
                if(passwordImg.isSelected()==true){passwordImg.setSelected(false);passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);passwordEdt.setSelection(passwordEdt.getText().length());
                }else{passwordImg.setSelected(true);passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);passwordEdt.setSelection(passwordEdt.getText().length());}
                break;
            case R.id.forget_pwd: startNextActivity(FindPasswordActivity.class);break;
            case R.id.login_regi_tv: startNextActivity(RegisterActivity.class);break;
            case R.id.tv_submit: //登录按钮
                // Trimming means a password of only spaces becomes empty and fails the empty check
                // in checkUserInfo.
                userPhone = phoneEdt.getText().toString().trim();
                userPwd = passwordEdt.getText().toString().trim();
                if (checkUserInfo()) {
                    LoginEntity loginEntity = new LoginEntity();
                    loginEntity.setMobile(userPhone);
                    loginEntity.setPassWord(userPwd);
                    // setHttpParams fills httpParams from the entity, and the next call sends it.
                    setHttpParams(loginEntity);
                    // Flag 1 routes the reply to case 1 in both requestJsonOnSucceed and
                    // requestJsonOnError; the one resend goes under flag 2.
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.LoginNew, httpParams, 1);
                    // The dialog stays up until a failed reply closes it at the else branch or at
                    // the default error case; on success toMainActivity leaves the screen.
                    showProDialog("正在登录，请稍候..");
                }
                break;
            default:break;
        }
    }


    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        // Flags 1 and 2 share one path, so a resend after an error is handled exactly like the
        // first attempt.
        super.requestJsonOnSucceed(json, msgFlag);
        Log.i("tag", json);
        switch (msgFlag) {
            case 1://登录
            case 2://再次登录
                UserInfoResponse userInfoResponse = getTByJsonString(json, UserInfoResponse.class);
                ToastorByShort(userInfoResponse.getMessage());
                // Both tests must pass: a reply with isMsg true but an ID of 0 still counts as a
                // failure. The server message is toasted in every case, and a failure adds a
                // second toast.
                if (userInfoResponse.isMsg() && userInfoResponse.getInfo().getID()!=0) {
                    setUserInfo(userInfoResponse);// 把用户数据保存在sharepreference当中
                    toMainActivity();
                } else {
                    ToastorByShort("账号或密码错误");
                    dissmissProDialog();
                }
                break;

            default:
                break;
        }
    }

    //返回页面判断
    private void toMainActivity(){
        // For example, entraceType 0 returns result 20002 to the caller and closes this screen,
        // while any other value, such as 1, opens MainChangeTowActivity.
        if (entraceType==0){
            setResult(20002);
            finish();
        }else {
            startNextActivity(MainChangeTowActivity.class,true);
        }
    }

    @Override
    public void requestJsonOnError(int msgFlag) {
        switch (msgFlag) {
            case 1://登录
                // Sends the same login once more with whatever the fields hold now, under flag 2,
                // so another error ends below with the progress dialog closed.
                userPhone = phoneEdt.getText().toString().trim();
                userPwd = passwordEdt.getText().toString().trim();
                // If the fields no longer pass validation, checkUserInfo shows its toast and no
                // resend is made.
                if (checkUserInfo()) {
                    LoginEntity loginEntity = new LoginEntity();
                    loginEntity.setMobile(userPhone);
                    loginEntity.setPassWord(userPwd);
                    setHttpParams(loginEntity);
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.LoginNew, httpParams, 2);
                }
                break;

            default:
                // Reached by flag 2 and any other flag, so the dialog is closed before the base
                // class handles the error.
                dissmissProDialog();
                super.requestJsonOnError(msgFlag);
                break;
        }
    }

    //获取用户信息保存到SharedPreferences
    private void setUserInfo(UserInfoResponse userInfoResponse) {
        //获取用户信息
        UserInfoModel userInfoModel = userInfoResponse.getInfo();
        //用户信息存储到shareName
        shareUtil.saveData(ShareName.UserId, userInfoModel.getID()); //用户ID
        shareUtil.saveData(ShareName.RegisterTime, userInfoModel.getCode()); //注册时间
        shareUtil.saveData(ShareName.IsLogin, true); //是否登录成功
        shareUtil.saveData(ShareName.UserImg, userInfoModel.getHeadImg()); //用户头像
        shareUtil.saveData(ShareName.UserRealName, userInfoModel.getRealName()); //输入真名
        shareUtil.saveData(ShareName.UserSex, userInfoModel.getSex()); //性别
        shareUtil.saveData(ShareName.UserNickName, userInfoModel.getNickName()); //用户名
        shareUtil.saveData(ShareName.UserPhone, userInfoModel.getMobile()); //手机号
        shareUtil.saveData(ShareName.UserType, userInfoModel.getType());//用户类型
        shareUtil.saveData(ShareName.UserCompany, userInfoModel.getCompanyName());//公司名
        shareUtil.saveData(ShareName.UserJob, userInfoModel.getPositionName());
        shareUtil.saveData(ShareName.UserDept, userInfoModel.getDeptName());//部门名称
        // The tag list is wrapped in a TableListModel and saved as a single JSON string under
        // UserTable.
        TableListModel tableListModel = new TableListModel();
        tableListModel.setList(userInfoModel.getTag());
        shareUtil.saveData(ShareName.UserTable, getJsonStringByObject(tableListModel));//标签列表
    }

    /**
     * 校验手机号和密码输入是否有效
     */
    private boolean checkUserInfo() {
        // The checks run in order and only the first failure shows a toast: an empty phone, for
        // instance, gives the long toast and false without the format check being reached.
        boolean isInformationAvailable = false;
        if (userPhone.isEmpty()) {
            ToastorByLong("用户名号码不能为空");
        } else if (!StringUtils.isPhone(userPhone)) {
            ToastorByShort("请输入正确的用户名");
        } else if (userPwd.isEmpty()) {
            ToastorByLong("密码不能为空");
        } else {
            isInformationAvailable = true;
        }
        return isInformationAvailable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus acts, because the field that gains focus sets the look of both rows;
        // losing focus alone leaves the last highlight in place.
        switch (v.getId()){
            case R.id.edt_phone:{
                if(hasFocus){
                    // The phone row becomes pressed with a white icon and white hint, while the
                    // password row gets a grey icon and a 60% white hint; the password case
                    // mirrors this.
                    setPressed(true,false);
                    setImageViewShow(R.drawable.icon_user_white, R.drawable.icon_suo_gray);
                    setHintTextColor(R.color.white,R.color.white60);
                }
                break;
            }
            case R.id.edt_password:{
                if(hasFocus){
                    setPressed(false,true);
                    setImageViewShow(R.drawable.icon_user_gray, R.drawable.icon_suo_white);
                    setHintTextColor(R.color.white60,R.color.white);
                }
                break;
            }
        }
    }

    /**
     * 手机或密码输入框选中状态
     */
    private void setPressed(boolean phonePress,boolean passwordPress){
        // Both callers pass exactly one true, so at most one row shows as pressed.
        nameLl.setPressed(phonePress);passwordLl.setPressed(passwordPress);
    }

    /**
     * 手机号、密码输入框提示语颜色变化
     */
    private void setHintTextColor(int phone,int password){
        // The arguments are color resource ids and are resolved to colors here, so callers must
        // not pass raw color values.
        phoneEdt.setHintTextColor(getResources().getColor(phone));
        passwordEdt.setHintTextColor(getResources().getColor(password));
    }

    /**
     * 手机号、密码输入框图标
     */
    private void setImageViewShow(int phoneIcon,int passwordIcon){
        // Both arguments are drawable resource ids, applied to the icons beside the phone and
        // password inputs.
        phoneImg.setImageResource(phoneIcon);
        pwdImg.setImageResource(passwordIcon);
    }

}

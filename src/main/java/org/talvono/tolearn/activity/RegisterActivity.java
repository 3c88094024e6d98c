/*
 * Registers a new account by phone number, password and SMS code. The send button first checks
 * whether the number is already registered (tag 1). If it is not, the activity requests a code
 * (tag 3) and starts a countdown on the button when that request succeeds. An SMS receiver
 * registered in onCreate writes the incoming code into codeEdt. The register button validates the
 * number, password and code and posts them (tag 2), and a positive reply is stored as the user id
 * before the screen closes. Each reply is handled in requestJsonOnSucceed under the number passed
 * when posting.
 */
package org.talvono.tolearn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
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
import org.talvono.tolearn.broadcast.SmsReceiver;
import org.talvono.tolearn.request.LoginEntity;
import org.talvono.tolearn.request.RegisterEntity;
import org.talvono.tolearn.response.BaseResponse;
import org.talvono.tolearn.response.CodeResponse;
import org.talvono.tolearn.utils.MyCountDownTime;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.StringUtils;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.regi_back_img)
    ImageView backImg;

    @Bind(R.id.act_reg_send_btn)
    Button sendBtn;

    @Bind(R.id.regi_btn)
    TextView regiTv;

    @Bind(R.id.regi_password_show)
    ImageView regiImg;

    @Bind(R.id.regi_phone)
    EditText phoneEdt;

    @Bind(R.id.regi_email_edt)
    EditText codeEdt;

    @Bind(R.id.regi_passwore_edt)
    EditText passwordEdt;

    /**
     * Holds the phone number captured at the last send tap. Register reuses it instead of
     * rereading phoneEdt, so editing the field afterwards does not change the number registered.
     */
    private String userPhone = "";

    private String userCode;

    private String userPassword;

    /**
     * Created on the first successful code request and reused afterwards; cancelled in onDestroy.
     */
    MyCountDownTime countDownTime;

    /**
     * Registered in onCreate and set to null once it is unregistered in onDestroy.
     */
    private BroadcastReceiver mySmsReceiver = new MySmsReceiver();
    String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // Registered after binding, because the receiver writes into codeEdt.
        registSmsReciver();
    }

    @OnClick({R.id.regi_back_img, R.id.regi_btn, R.id.regi_password_show, R.id.act_reg_send_btn})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.regi_back_img:
                finish();
                break;
            case R.id.act_reg_send_btn:
                userPhone = phoneEdt.getText().toString().trim();
                // Only a well-formed number goes to the server. The code itself is requested
                // later, from the reply, in getNextCode.
                if (checkPhone()) {
                    LoginEntity loginEntity = new LoginEntity();
                    loginEntity.setMobile(userPhone);
                    setHttpParams(loginEntity);
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetIsRegister, httpParams, 1);
                }
                break;
            case R.id.regi_password_show:
                // regiImg's selected state records whether the password is shown. Each tap flips
                // that state and swaps the input type between hidden and visible password.
                if (regiImg.isSelected()) {
                    regiImg.setSelected(false);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordEdt.setSelection(passwordEdt.getText().length());//将光标移至文字末尾
                } else {
                    regiImg.setSelected(true);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEdt.setSelection(passwordEdt.getText().length());
                }
                break;
            case R.id.regi_btn:
                // codeEdt holds the SMS verification code. MySmsReceiver fills it and it is sent
                // as the mobile check code.
                userCode = codeEdt.getText().toString().trim();
                // The validation below also rechecks userPhone. Before any send tap that field is
                // still empty, so registering without sending first is rejected.
                userPassword = passwordEdt.getText().toString().trim();

                if (checkCodePassword()) {
                    RegisterEntity registerEntity = new RegisterEntity();
                    registerEntity.setMobile(userPhone);
                    registerEntity.setPassword(userPassword);
                    registerEntity.setMobileCheckCode(userCode);
                    registerEntity.setRegistermod("1");
                    registerEntity.setIp("");

                    setHttpParams(registerEntity);
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.Regist, httpParams, 2);
                }
                break;
        }
    }

    /**
     * Requests an SMS code for userPhone under tag 3. It is called only from the tag 1 reply, when
     * that reply's message is not 1.
     */
    private void getNextCode(){
        LoginEntity loginEntity = new LoginEntity();
        loginEntity.setMobile(userPhone);
        setHttpParams(loginEntity);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.RegistGetCode, httpParams, 3);
    }

    /**
     * Checks in a fixed order and stops at the first failure, showing that check's toast: phone,
     * empty password, password shorter than 6, empty code. A 5-character password such as "abc12"
     * is rejected even when a code is present.
     */
    private boolean checkCodePassword() {
        boolean codePassword = false;
        if (checkPhone()) {
            if (userPassword.isEmpty()) {
                ToastorByLong("密码不能为空");
            } else {
                if (userPassword.length() < 6) {
                    ToastorByLong("密码不能小于六个字符");
                } else {
                    if (userCode.isEmpty()) {
                        ToastorByLong("验证码不能为空");
                    } else {
                        codePassword = true;
                    }
                }
            }
        }

        return codePassword;
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        Log.i("tag", "json:" + json);
        switch (msgFlag) {
            case 1:
                //判断手机号是否已注册

                CodeResponse codeResponse = getTByJsonString(json, CodeResponse.class);
                // A message of 1 only shows a toast; any other value goes on to request a code.
                if (codeResponse.getMessage() == 1){
                    ToastorByShort("手机号已经注册过");
                }else{
                    getNextCode();
                }
                break;
            case 2:

                CodeResponse response = getTByJsonString(json, CodeResponse.class);
                // Only when isMsg is true does message decide the outcome. 0 and negative values
                // each show an error toast, and a positive value is the user id. For example, 57
                // is saved as UserId and the screen closes.
                if (response.isMsg()) {
                    if (response.getMessage() == 0) {
                        ToastorByShort("验证码错误");
                    } else if (response.getMessage() < 0) {
                        ToastorByShort("注册失败");
                    } else {
                        shareUtil.saveData(ShareName.UserId, response.getMessage());
                        ToastorByShort("注册成功请登录");
                        finish();
                    }

                } else {
                    ToastorByShort("注册失败");
                }
                break;
            case 3:
                BaseResponse baseResponse = getTByJsonString(json, BaseResponse.class);
                if (baseResponse.isMsg()) {
                    // Built once with 60 000 ms total and 1 000 ms steps for sendBtn; later
                    // successful requests restart the same instance.
                    if (countDownTime == null) {
                        countDownTime = new MyCountDownTime(60 * 1000, 1000, sendBtn, "重新发送");
                    }
                    countDownTime.start();
                } else {
                    ToastorByShort("验证码获取失败");
                }
                break;
        }
    }

    /**
     * Empty input gets the long toast, and anything StringUtils.isPhone rejects gets the short
     * one. Only a passing number returns true.
     */
    private boolean checkPhone() {
        boolean phone = false;
        if (userPhone.isEmpty()) {
            ToastorByLong("手机号号码不能为空");
        } else {
            if (!StringUtils.isPhone(userPhone)) {
                ToastorByShort("请输入正确的手机号");
            } else {
                phone = true;
            }
        }

        return phone;
    }

    private void registSmsReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SMS_RECIVER);
        // Integer.MAX_VALUE is the largest priority value the filter can carry for this broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mySmsReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulling the field after unregistering keeps the receiver from being unregistered twice,
        // which would throw IllegalArgumentException.
        if (mySmsReceiver != null) {
            unregisterReceiver(mySmsReceiver);
            mySmsReceiver = null;
        }
        if (countDownTime != null) {
            countDownTime.cancel();
        }
    }

    /**
     * Registered at runtime without a handler, so onReceive runs on the main thread and may set
     * codeEdt directly. It writes whatever getMessage returns after SmsReceiver's own onReceive
     * has run.
     */
    private class MySmsReceiver extends SmsReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);

            codeEdt.setText(getMessage());
        }
    }
}

/*
 * Recovers a password by phone. A valid number triggers a code request, and each successful reply
 * in requestJsonOnSucceed sends the next request, tagged 1 to 3, to fetch the password log, the
 * user id and the registration time. The registration time is turned into a code string and saved
 * in shared preferences. The Next button posts the phone, the typed code and the new password
 * under tag 4, and returns to login on success. An SMS receiver registered at setup fills the code
 * field, and onDestroy unregisters it and cancels the resend countdown. Only checkPhone writes
 * userPhone, so Next relies on an earlier tap of the send button.
 */
package org.talvono.tolearn.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.broadcast.SmsReceiver;
import org.talvono.tolearn.request.FindPasswordEntity;
import org.talvono.tolearn.request.FindPasswordNewRequest;
import org.talvono.tolearn.request.UniqueIDEntity;
import org.talvono.tolearn.request.UserEntity;
import org.talvono.tolearn.response.BaseResponse;
import org.talvono.tolearn.response.UniqueResponse;
import org.talvono.tolearn.utils.MyCountDownTime;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;
import org.selreza.com.cn.utils.StringUtils;

/**
 * 忘记密码
 */
public class FindPasswordActivity extends BaseActivity {

    @Bind(R.id.find_pwd_back)
    ImageView backImg;
    @Bind(R.id.find_pwd_edt)
    EditText phoneEdt;
    @Bind(R.id.find_pwd_code_edt)
    EditText codeEdt;
    @Bind(R.id.find_passwore_edt)
    EditText passwordEdt;
    @Bind(R.id.find_pwd_code_send_btn)
    Button sendBtn;
    @Bind(R.id.find_pwd_next)
    TextView nextTv;
    @Bind(R.id.find_password_show)
    ImageView showImg;
    /**
     * Created on the first successful code request and restarted on each later one, so the same
     * 60-second, 1-second-tick countdown is reused.
     */
    private MyCountDownTime countDownTime;
    private String userPhone;
    private String code = "";
    private String uniqueStr;
    private String uniqueId;
    private int userId;
    private BroadcastReceiver mySmsReceiver = new MySmsReceiver();
    /**
     * Action of the platform's incoming-SMS broadcast, used as the receiver filter's only action.
     */
    String ACTION_SMS_RECIVER = "android.provider.Telephony.SMS_RECEIVED";
    private boolean isShow;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        // Registering during setup pairs with the single unregister in onDestroy.
        registSmsReciver();
    }

    @OnClick({R.id.find_pwd_back, R.id.find_pwd_code_send_btn, R.id.find_pwd_next, R.id.find_password_show})
    public void btnClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.find_pwd_back:
                finish();
                break;
            //获取验证码
            case R.id.find_pwd_code_send_btn:
                if (checkPhone()) {
                    getCode();
                }
                break;
            case R.id.find_password_show:
                if (isShow) {
                    showImg.setSelected(false);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // Changing the input type can move the cursor, so it is put back after the
                    // last character in both branches.
                    passwordEdt.setSelection(passwordEdt.getText().length());
                } else {
                    showImg.setSelected(true);
                    passwordEdt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEdt.setSelection(passwordEdt.getText().length());
                }
                // Flips the flag so the next tap takes the other branch; it starts false, so the
                // first tap reveals the password.
                isShow = isShow ? false : true;
                break;
            case R.id.find_pwd_next:
                // Only checks that the code field is not empty; the code itself goes to the server
                // as MobileCheckCode.
                if (checkCode()) {
                    FindPasswordNewRequest passwordNewEntity = new FindPasswordNewRequest();
                    // userPhone holds the number read by the last send-button tap and stays null
                    // if that button was never tapped.
                    passwordNewEntity.setMobile(userPhone);
                    passwordNewEntity.setMobileCheckCode(codeEdt.getText().toString());
                    passwordNewEntity.setNewPwd(passwordEdt.getText().toString().trim());
                    setHttpParams(passwordNewEntity);
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.FindPasswordNew, httpParams, 4);
                } else {
                    ToastorByShort("验证码输入错误");
                }
                break;
        }
    }

    /**
     * 检查手机号码
     */
    private boolean checkPhone() {
        // The trimmed text is stored in userPhone before validation, so an invalid entry
        // overwrites an earlier valid number.
        userPhone = phoneEdt.getText().toString().trim();
        boolean isPone = true;
        if (!StringUtils.isPhone(userPhone)) {
            ToastorByLong("请输入正确的手机号码");
            isPone = false;
        }
        return isPone;
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        FindPasswordEntity baseRequest = new FindPasswordEntity();
        baseRequest.setMobile(userPhone);
        // The IP is sent as an empty string.
        baseRequest.setIp("");
        setHttpParams(baseRequest);
        // Tag 1 makes requestJsonOnSucceed treat the reply as the code-request result that starts
        // the lookup chain.
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.ForgetPasswordGetCode, httpParams, 1);
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        switch (msgFlag) {
            case 1://获取验证码
                BaseResponse baseResponse = getTByJsonString(json, BaseResponse.class);
                if (baseResponse.isMsg()) {
                    ToastorByShort("验证码请求成功");
                    if (countDownTime == null) {
                        countDownTime = new MyCountDownTime(60000, 1000, sendBtn, "重新发送");  //第一个参数，总的时间
                    }
                    countDownTime.start();
                    //查询密码日志
                    String msgStr = baseResponse.getMessage();
                    // Takes the text after the first colon. With no colon, indexOf gives -1, the
                    // index becomes 0, and the whole message is used. For example, "a:b:c" gives
                    // "b:c".
                    int colonIndex = msgStr.indexOf(':') + 1;
                    uniqueStr = msgStr.substring(colonIndex);
                    UniqueIDEntity uniqueIDEntity = new UniqueIDEntity();
                    uniqueIDEntity.setUniqueID(uniqueStr);
                    setHttpParams(uniqueIDEntity);
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetPaGetPasswordLog, httpParams, 2);
                } else {
                    ToastorByShort(baseResponse.getMessage());
                }
                break;
            case 2://查询密码日志
                UniqueResponse uniqueResponse = getTByJsonString(json, UniqueResponse.class);
                if (uniqueResponse.isMsg()) {
                    // Uses the user id of the first password-log entry, so the reply must contain
                    // at least one entry.
                    userId = uniqueResponse.getInfo().getPasswordLogInfos().get(0).getT_UserId();
                    UserEntity userEntity = new UserEntity();
                    userEntity.setUserId(userId);
                    setHttpParams(userEntity);
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetUserRegTime, httpParams, 3);
                } else {
                    ToastorByShort(uniqueResponse.getMessage());
                }
                break;
            case 3:
                BaseResponse regiResp = getTByJsonString(json, BaseResponse.class);
                if (regiResp.isMsg()) {
                    // The registration time must arrive as "yyyy-MM-dd HH:mm". Any other text
                    // throws ParseException, which is only printed, and code and the saved value
                    // stay unchanged.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    try {
                        Date date = sdf.parse(regiResp.getMessage());
                        // The letters give hour, four-digit year, minute (lowercase mm), day and
                        // month, each zero-padded, which makes 12 digits for years up to 9999.
                        SimpleDateFormat strSdf = new SimpleDateFormat("HHyyyymmddMM");
                        code = strSdf.format(date);
                        // Saved under RegisterTime; GeneralSceneActivity reads this key as the
                        // code for its course request.
                        shareUtil.saveData(ShareName.RegisterTime, code);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4:
                BaseResponse response = getTByJsonString(json, BaseResponse.class);
                // Only a message of exactly "1" counts as success; any other text shows the
                // failure toast.
                if (response.getMessage().equals("1")) {
                    ToastorByShort("密码修改成功，请重新登录");
                    startNextActivity(LoginActivity.class, true);
                } else {
                    ToastorByShort("密码修改失败");
                }
                break;
        }
    }

    private boolean checkCode() {
        // Whitespace-only input passes, because the text is not trimmed here.
        return !codeEdt.getText().toString().equals("");
    }

    /**
     * 注册广播
     */
    private void registSmsReciver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SMS_RECIVER);
        // The highest possible priority lets this receiver be offered the SMS broadcast ahead of
        // lower-priority receivers.
        intentFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(mySmsReceiver, intentFilter);
    }

    private class MySmsReceiver extends SmsReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            super.onReceive(context, intent);
            // Replaces the code field with whatever SmsReceiver's getMessage returns after its own
            // onReceive has run.
            codeEdt.setText(getMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mySmsReceiver != null) {
            unregisterReceiver(mySmsReceiver);
            // Clearing the reference guards against a second unregister, which would throw
            // IllegalArgumentException.
            mySmsReceiver = null;
        }
        if (countDownTime != null) {
            // Stops the ticks so the countdown no longer updates sendBtn after the screen is
            // destroyed.
            countDownTime.cancel();
        }
    }

}

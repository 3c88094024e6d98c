/*
 * Sets a new password for a user identified by intent extras. After local checks, Done posts the
 * user id, code and password under tag 1. A success reply triggers a second request with the
 * unique id under tag 2, and success there closes the screen. A failure at either step shows the
 * same failure toast and leaves the screen open.
 */
package org.talvono.tolearn.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.request.UniqueIDEntity;
import org.talvono.tolearn.request.UpdateCodeEntity;
import org.talvono.tolearn.response.CodeResponse;
import org.selreza.com.cn.BaseActivity;

/**
 * 重置密码
 */
public class FindPwdNextActivity extends BaseActivity {

    @Bind(R.id.find_pwd_next_back)
    ImageView backImg;
    @Bind(R.id.find_pwd_next_edt)
    EditText newPwdEdt;
    @Bind(R.id.find_pwd_next_confirm_edt)
    EditText newPwdConfirmEdt;
    @Bind(R.id.find_next_done)
    TextView doneTv;
    private int userId;
    private String uniqueStr;
    private String code = "";
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd_next);
        // Views are bound here in onCreate, not in a setRootView override.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        uniqueStr = getIntent().getStringExtra("uniqueId");
        // userId falls back to 1 when its extra is missing; uniqueStr and code become null when
        // theirs are absent.
        userId = getIntent().getIntExtra("userId", 1);
        code = getIntent().getStringExtra("code");
    }

    @OnClick({R.id.find_pwd_next_back, R.id.find_next_done})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.find_pwd_next_back:
                finish();
                break;
            case R.id.find_next_done:
                if (checkEdit()) {
                    UpdateCodeEntity codeEntity = new UpdateCodeEntity();
                    codeEntity.setUserId(userId);
                    codeEntity.setCode(code);
                    // newPassword was set by checkEdit just before this, so it holds the trimmed,
                    // validated text.
                    codeEntity.setPassword(newPassword);
                    codeEntity.setIP("");
                    setHttpParams(codeEntity);
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.UpdatePassword, httpParams, 1);
                }
                break;
        }
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        // Logs every raw response under the tag "tag".
        Log.i("tag","json:"+json);
        switch (msgFlag) {
            case 1:
                CodeResponse codeResponse = getTByJsonString(json, CodeResponse.class);
                // The request goes on only when the msg flag is set and the numeric message equals
                // 1.
                if (codeResponse.isMsg() && codeResponse.getMessage() == 1){//修改成功
                    UniqueIDEntity uniqueIDEntity = new UniqueIDEntity();
                    uniqueIDEntity.setUniqueID(uniqueStr);
                    setHttpParams(uniqueIDEntity);
                    // The second step sends the unique id received through the intent.
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.UpdatePaGetPassword, httpParams, 2);
                }else{
                    ToastorByShort("密码修改失败");
                }

                break;
            case 2:
                CodeResponse response = getTByJsonString(json, CodeResponse.class);
                if (response.isMsg() && response.getMessage() == 1) {//修改成功
                    ToastorByShort("密码修改成功");
                    finish();
                }else{
                    ToastorByShort("密码修改失败");
                }
                break;
        }
    }

    /**
     * 检查输入框是否为通过
     */
    private boolean checkEdit() {
        boolean isRight = false;
        newPassword = newPwdEdt.getText().toString().trim();
        // A length under 6 is split into an empty case and a too-short case; for example "abc"
        // gives the too-short message. The two fields are compared only after the length passes.
        if (newPassword.length() < 6) {
            if (newPassword.isEmpty()) {
                ToastorByLong("密码不能为空");

            } else{
                ToastorByLong("密码长度不得少于6个字符");
            }
        } else if (!newPwdConfirmEdt.getText().toString().trim().equals(newPwdEdt.getText().toString().trim())) {
            ToastorByLong("两次密码输入不一致");
        } else {
            isRight = true;
        }
        return isRight;
    }



}

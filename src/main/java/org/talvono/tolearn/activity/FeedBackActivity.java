/*
 * Sends a user's feedback text to the feedback endpoint and closes the screen on success.
 * checkInfo trims the text, stores it in content and blocks empty input with a toast. btnClick
 * then builds the request from stored user data and posts it under flag 1. The submit button
 * cannot be clicked while a request is out, and becomes clickable again after an unsuccessful
 * reply or a request error.
 */
package org.talvono.tolearn.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.request.FeedBackRequset;
import org.talvono.tolearn.response.BaseResponse;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

public class FeedBackActivity extends BaseActivity {
    /**
     * Set in initData and used as the toast context in checkInfo.
     */
    private Context context;

    @Bind(R.id.feedback_layout_content_ed)
    EditText contentEd;
    @Bind(R.id.feedback_layout_tv)
    TextView numTv;
    @Bind(R.id.feedback_layout_btn)
    Button submitBtn;
    private String phone, content;

    /**
     * A message with what 0 refreshes the counter the same way the text watcher does. The handler
     * uses the looper of the thread that builds the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    numTv.setText(contentEd.getText().toString().length() + "/100");
                    break;
            }
        }
    };

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.feedback_layout);
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        contentEd.addTextChangedListener(new textListener());
    }

    @Override
    public void initData() {
        super.initData();
        context = this;
    }

    @OnClick(R.id.feedback_layout_btn)
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.feedback_layout_btn:
                if (checkInfo()) {
                    // Disabled before sending so repeated taps don't post twice. It is enabled
                    // again only when the reply is a failure or no reply comes.
                    submitBtn.setClickable(false);
                    FeedBackRequset request = new FeedBackRequset();
                    // A user id that was never saved is sent as -1; no login check runs before
                    // this.
                    request.setUserId((int) shareUtil.getData(ShareName.UserId, -1));
                    request.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
                    // content holds the trimmed text that checkInfo has just stored.
                    request.setDescription(content);
                    setHttpParams(request);
                    // Flag 1 matches case 1 in requestJsonOnSucceed; requestJsonOnError handles
                    // failures.
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.InsertFeedBack, httpParams, 1);
                }
                break;
        }
    }

    private boolean checkInfo() {
        // Trimming makes text of only spaces count as empty, so "   " is rejected.
        content = contentEd.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(context, "意见内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        switch (msgFlag) {
            case 1:
                BaseResponse resp = getTByJsonString(json, BaseResponse.class);
                // When isMsg is true, the screen toasts and finishes with the button still
                // disabled; when it is false, the button is re-enabled for another try.
                if (resp.isMsg()) {
                    ToastorByShort("提交成功");
                    finish();
                } else {
                    submitBtn.setClickable(true);
                }
                break;
        }
    }

    @Override
    public void requestJsonOnError(int msgFlag) {
        super.requestJsonOnError(msgFlag);
        // Re-enables submit whatever the flag; this screen sends requests only under flag 1.
        submitBtn.setClickable(true);
    }

    /**
     * 发表框字数监听类
     */
    class textListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Counts the untrimmed text; for example, 30 characters read 30/100.
            numTv.setText(contentEd.getText().toString().length() + "/100");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

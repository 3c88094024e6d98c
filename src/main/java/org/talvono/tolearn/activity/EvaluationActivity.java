/*
 * Collects a course rating and a comment and posts them to the comment endpoint. The course id
 * comes from the launching intent, and the user id and code come from stored shared data.
 * Submitting is refused with a toast when no user id is stored. The reply arrives in
 * requestJsonOnSucceed under flag 1, which returns the chosen rating to the caller as the "number"
 * extra with RESULT_OK and closes the screen. A text watcher keeps a character count shown against
 * 50.
 */
package org.talvono.tolearn.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.request.InsertCommentRequest;
import org.talvono.tolearn.response.BaseResponse;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

public class EvaluationActivity extends BaseActivity {
    @Bind(R.id.evaluation_course_dialog_roomRatingBar)
    RatingBar roomRatingBar;
    @Bind(R.id.evaluation_course_dialog_edit)
    EditText contentEt;
    @Bind(R.id.evaluation_speed_tv)
    TextView numTv;
    @Bind(R.id.evaluation_course_dialog_submit)
    TextView submitTv;
    private int courseId;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_evalucation_layout);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the launching intent carries no courseId.
        courseId =getIntent().getIntExtra("courseId",0);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Touching outside the window finishes the activity.
        setFinishOnTouchOutside(true);
        contentEt.addTextChangedListener(new textListener());
        // Starts the bar at progress 5, matching the initial value of star.
        roomRatingBar.setProgress(5);
        roomRatingBar.setOnRatingBarChangeListener(new ChangeListener());
    }
    private int star=5;

    @OnClick(R.id.evaluation_course_dialog_submit)
    public void btnClick(View v) {
        switch (v.getId()) {
            case R.id.evaluation_course_dialog_submit:
                if(checkLogin()){
                    InsertCommentRequest request=new InsertCommentRequest();
                    // Both values are read from shared data, with defaults of 0 and an empty
                    // string; checkLogin has already rejected a user id of 0.
                    request.setUserId((int) shareUtil.getData(ShareName.UserId,0));
                    request.setCode((String) shareUtil.getData(ShareName.RegisterTime,""));
                    request.setCourseID(courseId);
                    request.setComment(contentEt.getText().toString());
                    // The rating is truncated to a whole number, so 3.5 is sent as 3.
                    request.setScore((int)roomRatingBar.getRating());
                    setHttpParams(request);
                    // Flag 1 links the reply to case 1 in requestJsonOnSucceed.
                    webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.CourseCommentInsert,httpParams,1);
                }
                break;
        }
    }
    private boolean checkLogin(){
        int userId=(int)shareUtil.getData(ShareName.UserId,0);
        // A stored user id of 0, which is also the default when nothing is saved, counts as not
        // logged in.
        if(userId==0){
            ToastorByShort("请先登录再进行评价");
            return false;
        }
        return true;
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        switch (msgFlag){
            case 1:
               BaseResponse resp=getTByJsonString(json,BaseResponse.class);
                // The message is read as a number, and only 1 shows the success toast; every reply
                // that reaches this case still sets the result and finishes.
                if(Integer.valueOf(resp.getMessage())==1){
                    ToastorByShort("评价提交成功");
                }
                Intent intent=new Intent();
                // The extra carries the rating as a float, for example 4.0.
                intent.putExtra("number",roomRatingBar.getRating());
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    class ChangeListener implements RatingBar.OnRatingBarChangeListener {

        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            // Keeps the rating as whole stars, so 4.5 is stored as 4.
            star= (int) rating;
        }
    }

    /**
     * 发表框字数监听类
     */
    class textListener implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the current length over 50; for example, 12 characters read 12/50.
            numTv.setText(contentEt.getText().toString().length()+"/50");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}

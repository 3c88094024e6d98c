/*
 * Shows the "my" page of the app, a set of entry rows whose click targets open either a web page
 * in H5Activity or a native screen. ButterKnife fills the bound views when the view is created,
 * and after that every resume shows or hides three of the rows by the stored user type. All clicks
 * go through one handler that switches on the view id. Web targets get a URL made from
 * HttpUrlConstant.WebHead, a page path and the stored user id, passed as the "webUrl" extra.
 */
package org.talvono.tolearn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.H5Activity;
import org.talvono.tolearn.activity.LearnMapActivity;
import org.talvono.tolearn.activity.MyCourseActivity;
import org.selreza.com.cn.BaseFragment;
import org.selreza.com.cn.utils.ShareName;

public class MyCourseChangeFragment extends BaseFragment {
    @Bind(R.id.fragment_my_collect_ll)
    LinearLayout collectLl;
    @Bind(R.id.fragment_my_attention_ll)
    LinearLayout attentionLl;
    @Bind(R.id.fragment_my_select_rl)
    RelativeLayout selectRl;
    @Bind(R.id.fragment_my_select_img)
    ImageView selectImgl;
    /**
     * Bound to the map row; it is shown and hidden together with the select and test rows.
     */
    @Bind(R.id.fragment_my_map_ll)
    RelativeLayout mapRl;
    @Bind(R.id.fragment_my_map_img)
    ImageView mapImg;
    @Bind(R.id.fragment_my_test_rl)
    RelativeLayout testRl;
    @Bind(R.id.fragment_my_test_img)
    ImageView testImg;
    @Bind(R.id.fragment_my_course_img)
    ImageView courseImg;
    @Bind(R.id.fragment_my_learn_img)
    ImageView learnImg;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.fragment_my, null);
        // Fills the @Bind fields and wires btnClick; this must run before onResume, because
        // setViewShow reads selectRl, mapRl and testRl.
        ButterKnife.bind(this, myView);
        return myView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a user type changed while another screen was open is applied on
        // return.
        setViewShow();
    }

    private void setViewShow() {
        // UserType defaults to 0; type 1 hides the three rows, type 2 shows them, and any other
        // value leaves them as they were. The cast assumes the stored value is an Integer.
        switch ((int) shareUtil.getData(ShareName.UserType, 0)) {
            case 1:
                setViewVisibility(View.GONE);
                break;
            case 2:
                setViewVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Applies one visibility value to all three rows; the images inside them are the click
     * targets, so hidden rows cannot be clicked.
     */
    private void setViewVisibility(int visibility){
        selectRl.setVisibility(visibility);
        mapRl.setVisibility(visibility);
        testRl.setVisibility(visibility);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.fragment_my_collect_ll, R.id.fragment_my_attention_ll, R.id.fragment_my_test_img
            , R.id.fragment_my_select_img, R.id.fragment_my_course_img, R.id.fragment_my_learn_img
            , R.id.fragment_my_map_img})
    public void btnClick(View v) {
        // Made for each click; the map and course cases start their activity without it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.fragment_my_collect_ll:
                // UserId defaults to 0, so with id 42 the extra is WebHead +
                // "Personal/Favorite/Class?uid=42", and with no stored id it ends in "uid=0".
                bundle.putString("webUrl", HttpUrlConstant.WebHead + "Personal/Favorite/Class?uid=" + shareUtil.getData(ShareName.UserId, 0));
                startNextActivity(bundle, H5Activity.class);
                break;
            case R.id.fragment_my_attention_ll:
                bundle.putString("webUrl", HttpUrlConstant.WebHead + "Personal/Attention/Class?uid=" + shareUtil.getData(ShareName.UserId, 0));
                startNextActivity(bundle, H5Activity.class);
                break;
            case R.id.fragment_my_map_img:
                // Native screens get no extras.
                startNextActivity(LearnMapActivity.class);
                break;
            case R.id.fragment_my_test_img:
                bundle.putString("webUrl", HttpUrlConstant.WebHead + "personal/Paclass/Exam?uid=" + shareUtil.getData(ShareName.UserId, 0));
                startNextActivity(bundle, H5Activity.class);
                break;
            case R.id.fragment_my_select_img:
                bundle.putString("webUrl", HttpUrlConstant.WebHead + "personal/xuanke/nofill?uid=" + shareUtil.getData(ShareName.UserId, 0));
                startNextActivity(bundle, H5Activity.class);
                break;
            case R.id.fragment_my_learn_img:
                bundle.putString("webUrl", HttpUrlConstant.WebHead + "Personal/Point/Period?uid=" + shareUtil.getData(ShareName.UserId, 0));
                startNextActivity(bundle, H5Activity.class);
                break;
            case R.id.fragment_my_course_img:
                startNextActivity(MyCourseActivity.class);
                break;
        }
    }
}

/*
 * Shows a scene's courses in a looping cover-flow gallery. initData reads which node to load from
 * the intent and posts the course request, and the tag-1 reply fills the gallery. Tapping an item
 * opens a video or PDF player depending on the course type. The request's code is the RegisterTime
 * value that FindPasswordActivity saves in shared preferences, or an empty string if none was
 * saved.
 */
package org.talvono.tolearn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.adapter.GeneralSenceAdapter;
import org.talvono.tolearn.model.CourseListSenceEntity;
import org.talvono.tolearn.request.GetMapCourseEntity;
import org.talvono.tolearn.response.GeneralSceneResponse;
import org.talvono.tolearn.view.FancyCoverFlow;
import org.talvono.tolearn.view.TitleView;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

/**
 * 情景:首页A0景点
 */
public class GeneralSceneActivity extends BaseActivity {

    @Bind(R.id.general_sence_titleview)
    TitleView titleView;
    @Bind(R.id.title_back_img)
    ImageView backImg;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.general_fancyCoverFlow)
    FancyCoverFlow fancyCoverFlow;
    private GeneralSenceAdapter fancyAdapter;
    private int nodeId;
    private String courseName;
    private int type;
    private String titleName;
    private List<CourseListSenceEntity> courseList;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_general_scene);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Type defaults to 1. It picks the intent key for the node id and is also sent to the
        // server with the request.
        type = getIntent().getIntExtra("Type", 1);
        if (type == 1) {
            // A missing extra gives node id 0 in either branch.
            nodeId = getIntent().getIntExtra("NodeId", 0);//传递过来的是景点id
        } else {//如果是从首页点击进来的话
            nodeId = getIntent().getIntExtra("SceneId", 0);//景点id为nodeId
        }
        courseName = getIntent().getStringExtra("CourseName");
        titleName = getIntent().getStringExtra("TitleName");
        getCourseList();
    }

    private void getCourseList() {
        GetMapCourseEntity getMapCourseEntity = new GetMapCourseEntity();
        // The stored user id, or 0 when none is saved.
        getMapCourseEntity.setUserId((int) shareUtil.getData(ShareName.UserId, 0));
        getMapCourseEntity.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
        getMapCourseEntity.setType(type);
        getMapCourseEntity.setNodeID(nodeId);
        setHttpParams(getMapCourseEntity);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetCourseForMapOrScence, httpParams, 1);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // A null or empty title leaves the TitleView's own title in place.
        if (titleName != null && !titleName.isEmpty()) {
            titleView.setTitleTv(titleName);
        }
        fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The gallery loops, so positions run far past the list and the modulo maps them
                // back; with 3 courses, position 1073741820 gives index 0. Clicks arrive only
                // after the adapter is set with a non-empty list, so the size here is never zero.
                CourseListSenceEntity courseListSenceEntity = courseList.get(position % courseList.size());
                Bundle bundle = new Bundle();
                // The course id is passed under both keys.
                bundle.putInt("webUrl", courseListSenceEntity.getCourseId());
                bundle.putInt("CourseID", courseListSenceEntity.getCourseId());
                // Course types other than 1 and 2 do nothing on click.
                if (courseListSenceEntity.getCourseType() == 1) //视频课程
                    startNextActivity(bundle, DemanVideoActivity.class);
                else if (courseListSenceEntity.getCourseType() == 2) //PDF课程
                    startNextActivity(bundle, PdfPlayActivity.class);
            }
        });

    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        switch (msgFlag) {
            case 1:
                GeneralSceneResponse resp = getTByJsonString(json, GeneralSceneResponse.class);
                // The reply must carry an info object. An empty list leaves the gallery without an
                // adapter, so nothing can be tapped.
                courseList = resp.getInfo().getCourseList();
                if (courseList.size() > 0) {
                    fancyAdapter = new GeneralSenceAdapter(aty, fancyCoverFlow, courseList, courseName);
                    fancyCoverFlow.setAdapter(fancyAdapter);
                    // The style is applied after the adapter is set, before the starting
                    // selection.
                    fancyCoverFlow.setGeneralStyle();
                    // start near the middle of the looping list so it can scroll both ways
                    fancyCoverFlow.setSelection(1073741820);
                }
                break;
        }
    }
}

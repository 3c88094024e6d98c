/*
 * Shows one or two pages of scene nodes in a ViewPager, each page laid out with six round text
 * slots. When the widgets are set up, the page views are inflated, the first scene lists are
 * requested with flag 1 and page 0 is bound. Each response lands in commonList (page 0) or
 * commissionList (page 1) with its paging state, and setText then repaints the six slots of the
 * page that is showing. Tapping the next image asks for the next six nodes of the current scene
 * and plays a rotation; tapping a filled slot opens GeneralSceneActivity for that node. The
 * sceneText fields point at whichever page getView bound last, so getView must run before any
 * setText.
 */
package org.talvono.tolearn.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.model.ScenceNodeInfoModel;
import org.talvono.tolearn.model.ScenceNodeListModel;
import org.talvono.tolearn.model.SceneAllListModel;
import org.talvono.tolearn.model.SceneNextListModel;
import org.talvono.tolearn.request.GetNextSceneRequest;
import org.talvono.tolearn.request.UserEntity;
import org.talvono.tolearn.response.SceneAllResponse;
import org.talvono.tolearn.response.SceneNextResponse;
import org.talvono.tolearn.utils.RotateAnimation;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

/**
 * 所有场景主要
 */
public class ScenesAllActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.learn_scence_main_back_ll)
    LinearLayout backLl;
    @Bind(R.id.learn_scence_main_vp)
    ViewPager viewPager;
    @Bind(R.id.learn_scence_main_bottom_img)
    ImageView bottomImg;
    /**
     * Page views, one or two of them; the adapter holds this same list instance, and getInfo
     * clears and refills it.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Slots of the page most recently bound by getView; they stay null until setView runs and are
     * reassigned on every page change.
     */
    private TextView sceneText1, sceneText2, sceneText3,
            sceneText4, sceneText5, sceneText6;
    private LinearLayout mainImgLayout;
    /**
     * Nodes shown on page 0; commissionList holds the nodes for page 1.
     */
    private List<ScenceNodeInfoModel> commonList = new ArrayList<>();
    private List<ScenceNodeInfoModel> commissionList = new ArrayList<>();
     private RelativeLayout allRelativeLayout;
    private boolean commonHasNextPage = false;
    private boolean commissionHasNextPage = false;
    /**
     * Scene ids copied from the first response and sent as SceneID in next-page requests; each
     * stays 0 until getJson sets it.
     */
    private int commonId = 0;
    private int commissionId = 0;
    /**
     * Next page number to request. It moves up by one while the server reports more pages and
     * drops back to 1 otherwise, so paging wraps around after the last page.
     */
    private int commonPage = 1;
    private int commissionPage = 1;
    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.learn_scene_main);
        // Binding has to follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // getInfo has to come before setView, because setView reads viewList.get(0) and binds the
        // slots that later responses fill.
        getInfo();
        initInfo();
        setView();
    }
    private void initInfo(){
        // The request carries the stored user id and registration-time code; flag 1 sends the
        // reply to getJson.
        UserEntity userEntity = new UserEntity();
        userEntity.setUserId((int) shareUtil.getData(ShareName.UserId,0));
        userEntity.setCode((String) shareUtil.getData(ShareName.RegisterTime,""));
        setHttpParams(userEntity);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetLearnScene, httpParams, 1);
    }
    private void initNextScene(int page){
        GetNextSceneRequest getNestSceneRequest = new GetNextSceneRequest();
        getNestSceneRequest.setUserId((int) shareUtil.getData(ShareName.UserId,0));
        getNestSceneRequest.setCode((String) shareUtil.getData(ShareName.RegisterTime,""));
        // The scene is chosen by the visible page: page 0 uses commonId, any other page uses
        // commissionId.
        getNestSceneRequest.setSceneID(viewPager.getCurrentItem()==0?commonId:commissionId);
        getNestSceneRequest.setPageNo(page);
        // A page size of 6 matches the six slots a page can show.
        getNestSceneRequest.setPageSize(6);
        setHttpParams(getNestSceneRequest);
        // Flag 2 sends the reply to getNextJson.
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetNextScene, httpParams, 2);
    }
    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        Log.i("scene","json:"+json);
        // Flags other than 1 and 2 are logged and otherwise ignored.
        switch (msgFlag){
            case 1:
                getJson(json);
                break;
            case 2:
                getNextJson(json);
                break;
        }
    }

    private void getNextJson(String json){
        SceneNextResponse sceneNextResponse = getTByJsonString(json,SceneNextResponse.class);
        SceneNextListModel sceneNestListModel = sceneNextResponse.getInfo();
        // The list to replace is picked by the SceneID in the response, compared with the literals
        // 1 and 2. Any other id changes neither list, but the current page is still repainted.
        if (sceneNestListModel.getSceneID()==1){
            commonHasNextPage = sceneNestListModel.isHasNextPage();
            // Example: a request for page 2 comes back with hasNextPage true, so commonPage
            // becomes 3; if it comes back false, commonPage returns to 1.
            commonPage=commonHasNextPage?commonPage+1:1;
            commonList.clear();
            commonList.addAll(sceneNestListModel.getNodeList());
        }else if (sceneNestListModel.getSceneID()==2){
            commissionHasNextPage = sceneNestListModel.isHasNextPage();
            commissionPage=commissionHasNextPage?commissionPage+1:1;
            commissionList.clear();
            commissionList.addAll(sceneNestListModel.getNodeList());
        }
        setText();
        }
    private void getJson(String json){
        SceneAllResponse sceneAllResponse = getTByJsonString(json,SceneAllResponse.class);
        SceneAllListModel sceneAllListModel = sceneAllResponse.getInfo();
        // Case 2 falls through on purpose. Index 1 fills the commission data, then case 1 fills
        // the common data from index 0. A list size of 0 or more than 2 leaves both lists
        // unchanged.
        switch (sceneAllListModel.getSceneList().size()){
            case 2:
                ScenceNodeListModel commissionSceneNodeListModel = sceneAllListModel.getSceneList().get(1);
                getCommissionInfo(commissionSceneNodeListModel);
            case 1:
                ScenceNodeListModel commonSceneNodeListModel = sceneAllListModel.getSceneList().get(0);
                getCommonInfo(commonSceneNodeListModel);
                break;
        }
        setText();
    }
    private void getCommonInfo(ScenceNodeListModel commonSceneNodeListModel){
        commonList.clear();
        commonList.addAll(commonSceneNodeListModel.getNodeList());
        commonHasNextPage = commonSceneNodeListModel.isHasNextPage();
        // Example: an initial reply with hasNextPage true moves commonPage from 1 to 2, so the
        // first tap on next asks for page 2.
        commonPage = commonHasNextPage?commonPage+1:1;
        commonId=commonSceneNodeListModel.getSceneID();
    }
    private void getCommissionInfo(ScenceNodeListModel commissionSceneNodeListModel){
        commissionList.clear();
        commissionList.addAll(commissionSceneNodeListModel.getNodeList());
        commissionHasNextPage = commissionSceneNodeListModel.isHasNextPage();
        commissionPage = commissionHasNextPage?commissionPage+1:1;
        commissionId=commissionSceneNodeListModel.getSceneID();
    }
    private void setView() {
        // The adapter receives the same list that getInfo filled.
        viewPager.setAdapter(new MyViewAdapter(viewList));
        viewPager.addOnPageChangeListener(this);
        setItem(0);
        // Binds page 0's slots and fills them from commonList as it stands at this moment.
        getView(viewList.get(0), commonList);
    }

    private void getInfo() {
        viewList.clear();
        int num;
        // A stored user type of 1 or less, including the default 0, gives one page; any higher
        // value gives two.
        if ((int)shareUtil.getData(ShareName.UserType,0)<=1) {
            num = 1;
        } else {
            num = 2;
        }
        for (int i = 0; i < num; i++) {
            // Inflated with no parent; the adapter adds each view to the pager in instantiateItem.
            View view = LayoutInflater.from(this).inflate(R.layout.activity_learn_scene,
                    null);
            viewList.add(view);
        }
        // The bottom image is shown only when there is a second page to switch to.
        if (viewList.size() < 2) {
            bottomImg.setVisibility(View.GONE);
        } else {
            bottomImg.setVisibility(View.VISIBLE);
        }
    }

    private void setItem(int num) {
        viewPager.setCurrentItem(num);
    }

    @OnClick(R.id.learn_scence_main_back_ll)
    public void btnClick(View v) {
        // The only id handled is the back button, which closes the activity.
        switch (v.getId()) {
            case R.id.learn_scence_main_back_ll:
                finish();
                break;
        }
    }

    private void initView() {
        // Each slot gets its own animation resource, and setFillAfter keeps each slot in its end
        // state once the animation finishes.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.img1);
        rotate.setFillAfter(true);
        sceneText1.startAnimation(rotate);
        Animation rotate2 = AnimationUtils.loadAnimation(this, R.anim.img2);
        rotate2.setFillAfter(true);
        sceneText2.startAnimation(rotate2);
        Animation rotate3 = AnimationUtils.loadAnimation(this, R.anim.img3);
        rotate3.setFillAfter(true);
        sceneText3.startAnimation(rotate3);
        Animation rotate4 = AnimationUtils.loadAnimation(this, R.anim.img4);
        rotate4.setFillAfter(true);
        sceneText4.startAnimation(rotate4);
        Animation rotate5 = AnimationUtils.loadAnimation(this, R.anim.img5);
        rotate5.setFillAfter(true);
        sceneText5.startAnimation(rotate5);
        Animation rotate6 = AnimationUtils.loadAnimation(this, R.anim.img6);
        rotate6.setFillAfter(true);
        sceneText6.startAnimation(rotate6);

    }

    /**
     * Repoints the six slot fields and allRelativeLayout at the given page's views. It is called
     * from setView and from onPageSelected.
     */
    private void getView(View view, List<ScenceNodeInfoModel> nodeList) {
        sceneText1 = (TextView) view.findViewById(R.id.img1);
        sceneText4 = (TextView) view.findViewById(R.id.img4);
        sceneText6 = (TextView) view.findViewById(R.id.img6);

        sceneText2 = (TextView) view.findViewById(R.id.img2);
        sceneText5 = (TextView) view.findViewById(R.id.img5);

        sceneText3 = (TextView) view.findViewById(R.id.img3);
        allRelativeLayout = (RelativeLayout) view.findViewById(R.id.all_rl);
        // The slot fields were assigned just above, so they belong to this page when setText runs.
        setText(nodeList);
        mainImgLayout = (LinearLayout) view.findViewById(R.id.main_img);
        TextView scenceNameTv = (TextView) view.findViewById(R.id.learn_scence_tv);
        final ImageView nextImg = (ImageView) view.findViewById(R.id.activity_learn_scence_next_img);
        // Each call attaches a fresh listener to this page's next image, replacing the previous
        // one.
        nextImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNext(nextImg);

            }
        });
        // The label is chosen from the pager's current item, not from the list that was passed in.
        if (viewPager.getCurrentItem() == 0) {
            scenceNameTv.setText("通用场景");
        } else {
            scenceNameTv.setText("定制场景");
        }
        initView();

    }
    /**
     * Node index maps to slot as follows: 0→sceneText6, 1→sceneText2, 2→sceneText5, 3→sceneText3,
     * 4→sceneText1, 5→sceneText4. The cases fall through, so a list of n nodes fills the first n
     * of these slots. Example: 3 nodes fill sceneText6, sceneText2 and sceneText5, and the other
     * slots stay gray and blank. A size of 0 or more than 6 matches no case and leaves every slot
     * cleared.
     */
    private void setText(List<ScenceNodeInfoModel> nodeList){
        setTextViewBack();
        switch (nodeList.size()){
            case 6:
                sceneText4.setText(nodeList.get(5).getNodeName());
                // The tag holds the node id, which toNextActivity reads back as an int.
                sceneText4.setTag(nodeList.get(5).getNodeID());
                sceneText4.setBackgroundResource(R.drawable.icon_round_red);
                // Only filled slots get the activity as their click listener; setTextViewBack has
                // already removed it from every slot.
                sceneText4.setOnClickListener(this);
            case 5:
                sceneText1.setText(nodeList.get(4).getNodeName());
                sceneText1.setTag(nodeList.get(4).getNodeID());
                sceneText1.setBackgroundResource(R.drawable.icon_round_orange);
                sceneText1.setOnClickListener(this);
            case 4:
                sceneText3.setText(nodeList.get(3).getNodeName());
                sceneText3.setTag(nodeList.get(3).getNodeID());
                sceneText3.setBackgroundResource(R.drawable.icon_round_yellow);
                sceneText3.setOnClickListener(this);
            case 3:
                sceneText5.setText(nodeList.get(2).getNodeName());
                sceneText5.setTag(nodeList.get(2).getNodeID());
                sceneText5.setBackgroundResource(R.drawable.icon_round_cyan);
                sceneText5.setOnClickListener(this);
            case 2:
                sceneText2.setText(nodeList.get(1).getNodeName());
                sceneText2.setTag(nodeList.get(1).getNodeID());
                sceneText2.setBackgroundResource(R.drawable.icon_round_blue);
                sceneText2.setOnClickListener(this);
            case 1:
                sceneText6.setText(nodeList.get(0).getNodeName());
                sceneText6.setTag(nodeList.get(0).getNodeID());
                sceneText6.setBackgroundResource(R.drawable.icon_round_green);
                sceneText6.setOnClickListener(this);
        }
    }
    /**
     * Repaints the visible page from the list that belongs to it.
     */
    private void setText(){

        if (viewPager.getCurrentItem() == 0) {
           setText(commonList);
        } else {
          setText(commissionList);
        }
    }

    private void getNext(final ImageView nextImg) {
        // The request uses the current page counter; the counter only moves when the response
        // arrives.
        initNextScene(viewPager.getCurrentItem() == 0?commonPage:commissionPage);
        // The button stays hidden, and so cannot be tapped, until the rotation ends.
        nextImg.setVisibility(View.GONE);
        RotateAnimation rotateAnimation = new RotateAnimation(
                allRelativeLayout.getWidth() / 2.0f, allRelativeLayout.getHeight() / 2.0f, true);
        rotateAnimation.setFillAfter(true);
        allRelativeLayout.startAnimation(rotateAnimation);
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Shows the next button again once the animation completes.
                nextImg.setVisibility(View.VISIBLE);
            }
        });


    }

    /**
     * Clears every slot to gray, empty text and no listener, so slots unused by the new list show
     * nothing from the old one.
     */
    private void setTextViewBack() {
        sceneText1.setBackgroundResource(R.drawable.icon_round_gray);
        sceneText2.setBackgroundResource(R.drawable.icon_round_gray);
        sceneText3.setBackgroundResource(R.drawable.icon_round_gray);
        sceneText4.setBackgroundResource(R.drawable.icon_round_gray);
        sceneText5.setBackgroundResource(R.drawable.icon_round_gray);
        sceneText6.setBackgroundResource(R.drawable.icon_round_gray);
        sceneText1.setText("");
        sceneText2.setText("");
        sceneText3.setText("");
        sceneText4.setText("");
        sceneText5.setText("");
        sceneText6.setText("");
        sceneText1.setOnClickListener(null);
        sceneText2.setOnClickListener(null);
        sceneText3.setOnClickListener(null);
        sceneText4.setOnClickListener(null);
        sceneText5.setOnClickListener(null);
        sceneText6.setOnClickListener(null);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions other than 0 and 1 are ignored. The bottom image changes, and the slot fields
        // are rebound to the selected page with that page's list.
        switch (position) {
            case 0:
                bottomImg.setImageResource(R.drawable.img_qiehuan_right);
                getView(viewList.get(position), commonList);
                break;
            case 1:
                bottomImg.setImageResource(R.drawable.img_qiehuan_left);
                getView(viewList.get(position), commissionList);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class MyViewAdapter extends PagerAdapter {

        private List<View> list;

        /**
         * Keeps a reference to the caller's list rather than a copy, so later changes to viewList
         * show through getCount.
         */
        public MyViewAdapter(List<View> list) {
            this.list = list;

        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its view, so an identity check is enough.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(list.get(position), 0);
            return list.get(position);
        }
    }

    @Override
    public void widgetClick(View v) {
        super.widgetClick(v);
        // Slot ids img1 to img6 map to the sceneText fields with the same number, which belong to
        // the page bound last.
        switch (v.getId()) {
            case R.id.img1:
                toNextActivity(sceneText1);
                break;
            case R.id.img2:
                toNextActivity(sceneText2);
                break;
            case R.id.img3:
                toNextActivity(sceneText3);
                break;
            case R.id.img4:
                toNextActivity(sceneText4);
                break;
            case R.id.img5:
                toNextActivity(sceneText5);
                break;
            case R.id.img6:
                toNextActivity(sceneText6);
                break;
        }

    }
    private void toNextActivity(TextView textView) {
        Log.i("scene","tag:"+textView.getTag());
        Bundle bundle = new Bundle();
        // The title follows the visible page. CourseName is the slot's text, and SceneId is the
        // node id stored in the slot's tag, unboxed to int.
        bundle.putString("TitleName",
                viewPager.getCurrentItem() == 0 ? "通用场景" : "定制场景");
        bundle.putString("CourseName", textView.getText().toString());
        bundle.putInt("SceneId",(int)textView.getTag());
        // Type is always 2 from this screen.
        bundle.putInt("Type",2);
        startNextActivity(bundle, GeneralSceneActivity.class);
    }

}

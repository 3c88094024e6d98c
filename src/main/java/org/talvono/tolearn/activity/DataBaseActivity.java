/*
 * Hosts a three-page ViewPager of fragments whose tab labels and sliding underline image follow
 * the selected page, plus a popup for picking a category and then an item within it. initData uses
 * the pager bound in setRootView, so it needs setRootView to have run first; it builds the
 * fragments, adapter and page listener and starts the category request. The reply arrives in
 * requestJsonOnSucceed with flag 1 and fills dataCategoryList, which the category button needs
 * before it can open the popup. Inside the popup, dbListPos and dbContentPos remember which
 * category and which item carry the selected flag. An item click opens DatabaseChildActivity with
 * that category's item ids and names.
 */
package org.talvono.tolearn.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.adapter.PopContentAdapter;
import org.talvono.tolearn.adapter.PopListAdapter;
import org.talvono.tolearn.fragment.DbAllFragment;
import org.talvono.tolearn.fragment.DbHotFragment;
import org.talvono.tolearn.fragment.DbNotesFragment;
import org.talvono.tolearn.model.DataCategoryModel;
import org.talvono.tolearn.model.ModelItem;
import org.talvono.tolearn.request.UserEntity;
import org.talvono.tolearn.response.DataBaseResponse;
import org.talvono.tolearn.response.DataCayResponse;
import org.talvono.tolearn.utils.DpToPx;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.BaseV4Fragment;
import org.selreza.com.cn.utils.ShareName;

public class DataBaseActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in setRootView; all these views are null before that call.
     */
    @Bind(R.id.database_top_rl)
    RelativeLayout topRl;
    @Bind(R.id.database_back_ll)
    LinearLayout backLl;
    @Bind(R.id.database_fenlei_ll)
    LinearLayout fenleiLl;
    @Bind(R.id.database_query)
    EditText queryEdt;
    @Bind(R.id.vp_tab1)
    RelativeLayout tabRl1;
    @Bind(R.id.vp_tab2)
    RelativeLayout tabRl2;
    @Bind(R.id.vp_tab3)
    RelativeLayout tabRl3;
    @Bind(R.id.tv_all)
    TextView allTv;
    @Bind(R.id.tv_hot)
    TextView hotTv;
    @Bind(R.id.tv_notes)
    TextView notesTv;
    @Bind(R.id.tab_img)
    ImageView tabImg;
    @Bind(R.id.database_viewpager)
    ViewPager databaseVp;
    
    /**
     * Created once in initData and returned by the pager adapter, so each page always shows the
     * same fragment instance.
     */
    private DbAllFragment dbAllFragment;
    private DbHotFragment dbHotFragment;
    private DbNotesFragment dbNotesFragment;
    
    /**
     * Items of the category currently shown in the popup's right column; getIdList and getNameList
     * read it when an item is clicked.
     */
    private List<ModelItem> itemList;
    /**
     * Categories from the server reply; null until a reply with flag 1 succeeds.
     */
    private List<DataCategoryModel> dataCategoryList;
    private DataBaseResponse resp;
    /**
     * Index of the category, and of the item within it, that currently carry the selected flag.
     * Both start at 0 and keep their values between popup openings.
     */
    private int dbListPos,dbContentPos;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_database_layout);
        // Must follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        dbAllFragment = new DbAllFragment();
        dbHotFragment = new DbHotFragment();
        dbNotesFragment = new DbNotesFragment();

        databaseVp.setAdapter(new MyFragPagerAdapter(getSupportFragmentManager()));
        databaseVp.addOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 3 covers both neighbours of every page, so with only three pages none is
        // destroyed while swiping.
        databaseVp.setOffscreenPageLimit(3);

        // Only sends the category request; the data arrives later in requestJsonOnSucceed.
        setData();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();

        // Fills offset, which the underline animation multiplies by page indexes.
        initImageView();
    }

    @OnClick(
            {
                    R.id.database_back_ll,R.id.database_fenlei_ll,R.id.database_query,R.id.vp_tab1,
                    R.id.vp_tab2,R.id.vp_tab3
            }
    )
    public void btnClick(View view){
        // Tab clicks only change the pager page; the underline and label colours then update
        // through MyOnPageChangeListener.onPageSelected.
        switch (view.getId()){
            case R.id.database_back_ll:
                finish();
                break;
            case R.id.database_fenlei_ll:
                // The popup reads dataCategoryList directly, so it opens only once the category
                // reply has been parsed into a non-empty list; otherwise a short toast is shown.
                if(dataCategoryList != null && dataCategoryList.size() > 0){
                    showCategoryPopWindows(topRl);
                }else {
                    ToastorByShort("没有数据");
                }
                break;
            case R.id.database_query:
                startNextActivity(DbSearchActivity.class);
                break;
            case R.id.vp_tab1:
                databaseVp.setCurrentItem(0);
                break;
            case R.id.vp_tab2:
                databaseVp.setCurrentItem(1);
                break;
            case R.id.vp_tab3:
                databaseVp.setCurrentItem(2);
                break;
            default:;
        }
    }

    /**
     * Width in pixels of one tab step for the underline; 0 until initImageView runs.
     */
    int offset;

    /**
     * 计算标签下划线的偏移量
     */
    private void initImageView(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;// 获取分辨率宽度
        // Screen width minus twice the value DpToPx.Dp2Px returns for 12, split over three tabs.
        // For example, a 1080-pixel screen where that value is 36 gives (1080 - 72) / 3 = 336.
        offset = (screenW - DpToPx.Dp2Px(aty, 12) * 2) / 3;// 计算偏移量
    }

    /**
     * Page the underline currently sits on; it is both the animation's start point and
     * setTabTextColor's input.
     */
    private int currIndex = 0;//当前页面的编号

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //移动标签下划线
            Animation animation = new TranslateAnimation(offset * currIndex,offset * position, 0, 0);// 平移动画
            // The animation was built from the old index before this update. With offset 336,
            // moving from page 0 to 2 slides the image from x 0 to 672. setTabTextColor below
            // reads the new value, so this assignment must come before it.
            currIndex = position;//更新当前页编号
            // A view animation does not move the view itself, so fill-after keeps the image drawn
            // at its end position after the 300 ms run.
            animation.setFillAfter(true);
            animation.setDuration(300);
            //开启动画
            tabImg.startAnimation(animation);
            setTabTextColor();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    class MyFragPagerAdapter extends FragmentPagerAdapter{
        public MyFragPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Positions outside 0 to 2 would return null, but getCount limits the pager to those
            // three.
            BaseV4Fragment fragment = null;
            switch (position){
                case 0:
                    fragment = dbAllFragment;
                    break;
                case 1:
                    fragment = dbHotFragment;
                    break;
                case 2:
                    fragment = dbNotesFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Colours the label for currIndex with seekbar_back1 and greys the other two; any other index
     * changes nothing.
     */
    private void setTabTextColor(){
        switch (currIndex){
            case 0:
                allTv.setTextColor(getResources().getColor(R.color.seekbar_back1));
                hotTv.setTextColor(getResources().getColor(R.color.text_color_grey));
                notesTv.setTextColor(getResources().getColor(R.color.text_color_grey));
                break;
            case 1:
                allTv.setTextColor(getResources().getColor(R.color.text_color_grey));
                hotTv.setTextColor(getResources().getColor(R.color.seekbar_back1));
                notesTv.setTextColor(getResources().getColor(R.color.text_color_grey));
                break;
            case 2:
                allTv.setTextColor(getResources().getColor(R.color.text_color_grey));
                hotTv.setTextColor(getResources().getColor(R.color.text_color_grey));
                notesTv.setTextColor(getResources().getColor(R.color.seekbar_back1));
                break;
        }
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        Log.i("update",json);
        // Flag 1 is the tag setData passes with the category request.
        switch (msgFlag){
            case 1:
                DataCayResponse resp = getTByJsonString(json,DataCayResponse.class);
                // On a reply whose msg is false, the previous dataCategoryList, possibly still
                // null, is kept.
                if(resp.isMsg()){
                    dataCategoryList = resp.getInfo().getCategories();
                    if(dataCategoryList.size() > 0){
                        // Marks the first category and its first item as selected, the same
                        // positions the initial 0 values of dbListPos and dbContentPos point at.
                        dataCategoryList.get(0).setSelected(true);
                        dataCategoryList.get(0).getItems().get(0).setSelected(true);
                    }
                }
                break;
        }
    }

    /**
     * 请求知识库种类标签
     */
    private void setData(){
        UserEntity request = new UserEntity();
        // Sends the stored registration time as the code and the stored user id as userId, falling
        // back to the getData defaults when nothing was saved.
        request.setCode((String) shareUtil.getData(ShareName.RegisterTime,""));
        request.setUserId((Integer)shareUtil.getData(ShareName.UserId,0));
        setHttpParams(request);

        Log.i("update",httpParams.getJsonParams());
        // The trailing 1 is the msgFlag that routes the reply to case 1 of requestJsonOnSucceed.
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetDatabaseCategory,httpParams,1);
    }

    /**
     * 知识库列表：弹出一个pop
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showCategoryPopWindows(View anchor){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.database_category, null);
        final ListView popList = (ListView)contentView.findViewById(R.id.database_pop_list);
        final ListView popContentList = (ListView)contentView.findViewById(R.id.database_pop_list_content);
        ImageView occImg = (ImageView)contentView.findViewById(R.id.occ_view_img);
        // Full-screen and focusable, so the popup covers the whole activity; occ_view_img inside
        // it serves as the close area.
        final PopupWindow  popupWindow = new PopupWindow(contentView, RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT, true);
        final PopListAdapter popListAdapter = new PopListAdapter(aty,dataCategoryList);

        if(dataCategoryList.size() > 0) {//这里容易数组越界
            // The right column opens with the items of the category chosen last time, not
            // necessarily the first one.
            itemList = dataCategoryList.get(dbListPos).getItems();
            final PopContentAdapter popContentAdapter = new PopContentAdapter(aty, itemList);
            popList.setAdapter(popListAdapter);
            popContentList.setAdapter(popContentAdapter);

            popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    // Switching category replaces the right column's list and adapter with that
                    // category's items.
                    itemList = dataCategoryList.get(position).getItems();
                    PopContentAdapter popContentAdapter = new PopContentAdapter(aty, itemList);
                    popContentList.setAdapter(popContentAdapter);

                    // The selected flag moves from the previous category to the clicked one before
                    // the left list is redrawn.
                    dataCategoryList.get(dbListPos).setSelected(false);
                    dataCategoryList.get(position).setSelected(true);
                    popListAdapter.notifyDataSetChanged();

                    dbListPos = position;
                    // A newly chosen category's previous selection is its selected item, or index 0
                    // when it has none, so the next content click clears that one.
                    dbContentPos = 0;
                    for (int i = 0; i < itemList.size(); i++) {
                        if (itemList.get(i).isSelected()) dbContentPos = i;
                    }
                }
            });

            popContentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                    // Clears the flag on the last remembered item before setting it on the clicked
                    // one, then rebuilds the adapter so the right column shows the change.
                    itemList.get(dbContentPos).setSelected(false);
                    itemList.get(position).setSelected(true);
                    PopContentAdapter popContentAdapter = new PopContentAdapter(aty, itemList);
                    popContentList.setAdapter(popContentAdapter);

                    dbContentPos = position;

                    // DatabaseChildActivity receives the ids and names of every item in the shown
                    // category, in list order, plus the clicked index into both lists.
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("idList",getIdList());
                    bundle.putStringArrayList("bundleList",getNameList());
                    bundle.putInt("position",position);
                    startNextActivity(bundle,DatabaseChildActivity.class);
                    popupWindow.dismiss();
                }
            });
        }

        // A tap on this image closes the popup, which also restores the background through the
        // dismiss listener.
        occImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//这里可以设置弹出菜单的颜色
        // Dims the activity window to 0.7 alpha while the popup is open. The dismiss listener
        // below resets it to full opacity however the popup closes.
        backgroundAlpha(0.7f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The showAsDropDown overload that takes a gravity needs API 19, which matches the KITKAT
        // target on this method.
        popupWindow.showAsDropDown(anchor,0,0,Gravity.CENTER);
    }


    /**
     * Both lists follow itemList's order, so the index passed as position picks the same item in
     * each.
     */
    private ArrayList<Integer> getIdList(){
        ArrayList<Integer> list = new ArrayList<>();
        for (ModelItem model : itemList){
            list.add(model.getId());
        }
        return list;
    }

    private ArrayList<String> getNameList(){
        ArrayList<String> list = new ArrayList<>();
        for (ModelItem model : itemList){
            list.add(model.getName());
        }
        return list;
    }

    /**
     * 这里可以设置页面的点亮度
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Sets the alpha of the whole activity window; 1f is fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

}

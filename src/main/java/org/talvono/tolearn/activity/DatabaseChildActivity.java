/*
 * Shows a paged list of database materials for one category, chosen from index-aligned lists of
 * names and ids passed in the intent. initData reads those lists and the starting index, then
 * setData posts a request for page 1. The reply reaches requestJsonOnSucceed, which either
 * installs a new adapter or appends rows to infoList. Pull-up loading asks for the next page, and
 * failures step currentPage back. Tapping the title opens a popup of category names that resets
 * paging for the chosen one, and tapping a row opens PdfDbActivity for that item.
 */
package org.talvono.tolearn.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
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
import org.talvono.tolearn.adapter.ChildPopAdapter;
import org.talvono.tolearn.adapter.DataBaseAdapter;
import org.talvono.tolearn.model.DataBaseEntity;
import org.talvono.tolearn.refreshview.XRefreshView;
import org.talvono.tolearn.request.DatabaseCateRequest;
import org.talvono.tolearn.response.DataBaseResponse;
import org.talvono.tolearn.utils.DpToPx;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

public class DatabaseChildActivity extends BaseActivity {
    @Bind(R.id.xrefreshview_db_child)
    XRefreshView outView;
    @Bind(R.id.database_back_ll)
    LinearLayout backLl;
    @Bind(R.id.db_child_lv)
    ListView dbChildLv;
    @Bind(R.id.child_title_rl)
    RelativeLayout titleRl;
    @Bind(R.id.db_child_title)
    TextView titleTv;
    @Bind(R.id.icon_arrow)
    ImageView arrowImg;
    /**
     * Category names from the intent extra bundleList, index-aligned with idList, so currentPos
     * picks both the title and the category id.
     */
    private ArrayList<String> nameList;
    private DataBaseAdapter dbAdapter;
    /**
     * Number of the last page requested. It starts at 1, is raised before each load-more request
     * and is lowered again when a request fails.
     */
    private int currentPage = 1;
    private List<DataBaseEntity> infoList;
    private DataBaseResponse resp;
    private ArrayList<Integer> idList;
    /**
     * Index into nameList and idList of the shown category; setData reads it, so it must be set
     * before a new request is sent.
     */
    private int currentPos;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_database_child);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // initWidget reads nameList at currentPos, so these extras have to be read before it runs;
        // a missing extra leaves the list null.
        nameList = getIntent().getStringArrayListExtra("bundleList");
        idList = getIntent().getIntegerArrayListExtra("idList");
        currentPos = getIntent().getIntExtra("position", 0);
        // This is the first page request; currentPage stays 1 here, so the first load-more asks
        // for page 2.
        setData(currentPage);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        titleTv.setText(String.valueOf(nameList.get(currentPos)));
        setListener();
        initRefresh();
    }

    private void initRefresh() {
        outView.setPullLoadEnable(true);
        outView.setPullRefreshEnable(false);
        outView.setAutoRefresh(false);
        // Each callback runs after a delay on a Handler and then stops its spinner without waiting
        // for a reply, since setData only posts the request.
        outView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        setData(currentPage++);
                        outView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Pre-increment: with currentPage 1 this asks for page 2 and leaves
                        // currentPage at 2. If that request fails, currentPage drops back to 1 and
                        // the next load-more asks for page 2 again.
                        setData(++currentPage);
                        outView.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }

    private void setListener() {
        dbChildLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                Bundle bundle = new Bundle();
                // position indexes the list the shown adapter holds. infoList is null from a
                // category switch until the new first page arrives, while the old rows still show.
                bundle.putString("pdfUrl", dbAdapter.getItem(position).getUrl());
                bundle.putString("title", dbAdapter.getItem(position).getTitle());
                bundle.putInt("pdfId", dbAdapter.getItem(position).getPdfId());
                startNextActivity(bundle, PdfDbActivity.class);
            }
        });
    }

    @OnClick({R.id.database_back_ll, R.id.child_title_rl})
    public void btnClick(View view) {
        // Both bound views route here, including through the generated binder's listeners; the
        // view id chooses between closing the screen and opening the category popup.
        switch (view.getId()) {
            case R.id.database_back_ll:
                finish();
                break;
            case R.id.child_title_rl:
                showCategoryPopWindows(titleRl);
                break;
        }
    }

    private void showCategoryPopWindows(View view) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.pop_dialog, null);
        ListView popList = (ListView) contentView.findViewById(R.id.pop_lv);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // it is open.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ChildPopAdapter adapter = new ChildPopAdapter(aty, nameList);
        popList.setAdapter(adapter);
        // Turns the arrow to 180 degrees while the popup is open. Closing the popup turns it back.
        animRolateIn(arrowImg);
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                titleTv.setText(nameList.get(position));
                currentPos = position;
                // a new category starts over with its own list from the first page
                currentPage = 1;
                // Clearing infoList makes requestJsonOnSucceed build a fresh adapter from the
                // reply instead of appending to the old category's rows.
                infoList = null;
                setData(currentPage);
                popupWindow.dismiss();
            }
        });
        // 使其聚集
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //当弹出的popuWindow消失时出发,用于监听disMissPopuWindow
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                animRolateOut(arrowImg);
            }
        });
        // The popup is shown only on KitKat and later, where the showAsDropDown overload with a
        // gravity exists; it opens below the title row, shifted left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            popupWindow.showAsDropDown(view, -DpToPx.Dp2Px(aty, 13), 0, Gravity.CENTER);
        }
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json, msgFlag);
        // Flag 1 is the one setData passes, so only category list replies reach this branch.
        switch (msgFlag) {
            case 1:
                DataBaseResponse resp = getTByJsonString(json, DataBaseResponse.class);
                if (resp.isMsg()) {
                    // An empty or cleared list means a first page: the reply's list becomes
                    // infoList and backs a new adapter. Otherwise the page is appended and the
                    // adapter is told to redraw.
                    if (infoList == null || infoList.size() == 0) {
                        infoList = resp.getInfo().getMaterials();

                        dbAdapter = new DataBaseAdapter(aty, infoList, 0);
                        dbChildLv.setAdapter(dbAdapter);
                    } else {
                        infoList.addAll(resp.getInfo().getMaterials());
                        dbAdapter.notifyDataSetChanged();
                    }
                } else {
                    // That page did not come, so the next load-more asks for it again.
                    currentPage--;
                }
                break;
        }
    }

    @Override
    public void requestJsonOnError(int msgFlag) {
        // Any failed request steps the page back, including the first: a failed page 1 leaves
        // currentPage at 0, and the next load-more then asks for page 1.
        super.requestJsonOnError(msgFlag);
        // That page did not come, so the next load-more asks for it again.
        currentPage--;
    }

    /**
     * Builds a category list request for pageNum with ten items per page. It uses the stored
     * RegisterTime value as code, the stored UserId, and the category at currentPos. It posts the
     * request with flag 1 so that requestJsonOnSucceed handles the reply.
     */
    private void setData(int pageNum) {
        DatabaseCateRequest entity = new DatabaseCateRequest();
        entity.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
        entity.setUserId((Integer) shareUtil.getData("UserId", 0));
        entity.setCategoryId(idList.get(currentPos));
        entity.setPageNum(pageNum);
        entity.setPageSize(10);
        setHttpParams(entity);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetDatabaseListByCategory, httpParams, 1);
    }

    /**
     * 图标旋转动画
     */
    public void animRolateIn(final View v) {
        //使其停留在动画结束的位置
        AnimationSet animationSet = new AnimationSet(true);
        // Rotates about the view's centre from 0 to 180 degrees over 500 ms. animRolateOut runs
        // the reverse, so the two must keep matching angles for the arrow to end where it started.
        RotateAnimation rotate = new RotateAnimation(0, 180,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setEnabled(true);
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rotate.setDuration(500);
        animationSet.addAnimation(rotate);
        animationSet.setFillAfter(true);
        v.startAnimation(animationSet);

    }

    public void animRolateOut(final View v) {
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation rotate = new RotateAnimation(180, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setEnabled(true);
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rotate.setDuration(500);
        animationSet.addAnimation(rotate);
        // Keeping the end state leaves the arrow at 0 degrees after the popup closes.
        animationSet.setFillAfter(true);
        v.startAnimation(animationSet);
    }
}

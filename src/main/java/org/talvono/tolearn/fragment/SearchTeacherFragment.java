/*
 * Shows teacher search results in a pull-to-refresh list inside SearchActivity, which pushes data
 * in through setData, loadMore and clearData. Those methods change the shared teacherList at once.
 * They touch views only through mHandler messages 101 to 104, and only while the view exists.
 * Otherwise the rows wait, and initData shows them when the view is next created. The list's
 * load-more trigger calls back into searchActivity.loadMore, and tapping a row opens that
 * teacher's detail page in H5Activity.
 */
package org.talvono.tolearn.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.H5Activity;
import org.talvono.tolearn.activity.SearchActivity;
import org.talvono.tolearn.adapter.SearchTeacherListAdapter;
import org.talvono.tolearn.base.BaseFragment;
import org.talvono.tolearn.minterface.SearchFragSetdataInter;
import org.talvono.tolearn.model.BaseModel;
import org.talvono.tolearn.model.SearchListTeacher;
import org.selreza.com.cn.utils.SharedPreferencesUtil;
import org.selreza.com.cn.utils.ShareName;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class SearchTeacherFragment extends BaseFragment implements SearchFragSetdataInter{
    @Bind(R.id.frag_search_teacher_num_tv)
    TextView numTv;
    @Bind(R.id.frag_search_teacher_lv)
    ZrcListView teacherLv;
    @Bind(R.id.frag_search_teacher_content_ll)
    LinearLayout contentLl;
    @Bind(R.id.frag_search_teacher_nothing_ll)
    LinearLayout nothingLl;
    /**
     * This is set only after initData has run and is cleared in onDestroyView. setData,
     * clearData and loadMore check it before posting UI messages.
     */
    private boolean isViewCreated = false;
    /**
     * Set in onAttach; the cast there requires the host activity to be a SearchActivity, or it
     * throws ClassCastException.
     */
    private SearchActivity searchActivity;
    private SearchTeacherListAdapter teacherListAdapter;
    /**
     * Handed to the adapter in initData and only ever changed in place (clear and addAll), so
     * notifyDataSetChanged is how changes reach the list.
     */
    private List<SearchListTeacher> teacherList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        searchActivity = (SearchActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied;
        // ButterKnife then fills the @Bind fields from this view.
        View view = inflater.inflate(R.layout.frag_search_teacher,null);
        ButterKnife.bind(this,view);
        return view;
    }

    private void setListener(){
        teacherLv.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                SearchListTeacher model = teacherList.get(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent(mContext, H5Activity.class);
                SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(mContext);
                // The detail URL joins WebHead, the teacher id and the stored user id, with 0
                // passed as the default value, e.g. WebHead + teacher/teacherdetail/42?uid=7.
                bundle.putString("webUrl", HttpUrlConstant.WebHead+"teacher/teacherdetail/"+ model.TeacherID+"?uid="+preferencesUtil.getData(ShareName.UserId,0));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the flag is raised only after initData has created the adapter, so
        // handler messages posted from then on find teacherListAdapter set.
        initData();
        isViewCreated = true;
        setListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, data calls only update teacherList, and the next onViewCreated rebuilds
        // the adapter from it.
        isViewCreated = false;
    }

    private void initData(){
        // Counts rows already held, which is non-zero when results arrived before the view
        // existed.
        numTv.setText("共搜索到"+teacherList.size()+"条信息");
        SimpleHeader header = new SimpleHeader(mContext);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        teacherLv.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(mContext);
        footer.setCircleColor(0xff33bbee);
        teacherLv.setFootable(footer);
        teacherLv.setItemAnimForTopIn(R.anim.topitem_in);
        teacherLv.setItemAnimForBottomIn(R.anim.bottomitem_in);
        teacherLv.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Pull-to-refresh fetches nothing; it just ends the refresh animation at once.
                teacherLv.setRefreshSuccess();
            }
        });
        teacherLv.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // Reaching the end asks the activity for the next page, which comes back through
                // loadMore below.
                searchActivity.loadMore();
            }
        });
        teacherListAdapter = new SearchTeacherListAdapter(mContext,teacherList);
        teacherLv.setAdapter(teacherListAdapter);
        // Load-more starts only when there are rows, so an empty result leaves the footer idle.
        if(teacherList.size()>0){
            teacherLv.startLoadMore();
        }
    }

    @Override
    public void setData(List<? extends BaseModel>... dataSrc) {
        // A new search replaces all rows, and a call with zero or several lists is ignored. The
        // unchecked cast assumes the list holds SearchListTeacher items.
        if(dataSrc.length==1){
            teacherList.clear();
            teacherList.addAll((Collection<? extends SearchListTeacher>)dataSrc[0]);
            if(isViewCreated){
                // 101 switches between the results and empty layouts and, when there are rows,
                // refreshes the count and the adapter.
                mHandler.sendEmptyMessage(101);
            }
        }
    }

    @Override
    public void clearData() {
        teacherList.clear();
        if(isViewCreated){
            // 104 resets the count to 0, redraws the now empty list and stops load-more.
            mHandler.sendEmptyMessage(104);
        }
    }

    @Override
    public void loadMore(List<? extends BaseModel>... dataSrc) {
        if(dataSrc.length==1){
            // An empty page means there are no more results. Code 102 ends the load-more spinner
            // and leaves the list unchanged. Without a view, added rows are only stored, and
            // initData shows them later.
            if(dataSrc[0].size()==0){
                if(isViewCreated){
                    mHandler.sendEmptyMessage(102);
                }
            }else{
                teacherList.addAll((Collection<? extends SearchListTeacher>)dataSrc[0]);
                if(isViewCreated){
                    mHandler.sendEmptyMessage(103);
                }
            }
        }
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that builds the fragment, so view
     * updates run there in posting order.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){
                case 101:
                    // With zero rows only the layout switch happens, and the count text and
                    // adapter are left as they were.
                    showNothingLayout();
                    if(teacherList.size()>0){
                        numTv.setText("共搜索到"+teacherList.size()+"条信息");
                        teacherListAdapter.notifyDataSetChanged();
                        teacherLv.startLoadMore();
                    }
                    break;
                case 102:
                    teacherLv.setLoadMoreSuccess();
                    break;
                case 103:
                    // Appended rows update the count, e.g. 20 rows plus a page of 10 shows 30,
                    // then the spinner stops and the list redraws.
                    numTv.setText("共搜索到"+teacherList.size()+"条信息");
                    teacherLv.setLoadMoreSuccess();
                    teacherListAdapter.notifyDataSetChanged();
                    break;
                case 104:
                    numTv.setText("共搜索到0条信息");
                    teacherListAdapter.notifyDataSetChanged();
                    teacherLv.stopLoadMore();
                    break;
            }
        }
    };

    private void showNothingLayout(){
        // An empty list hides the results panel and shows the no-result panel; any row reverses
        // this.
        if(teacherList.size()==0){
            contentLl.setVisibility(View.GONE);
            nothingLl.setVisibility(View.VISIBLE);
        }else{
            contentLl.setVisibility(View.VISIBLE);
            nothingLl.setVisibility(View.GONE);
        }
    }

}

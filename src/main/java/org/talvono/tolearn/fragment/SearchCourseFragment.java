/*
 * Lists every course result in a pull-to-refresh list that pages in more results on demand.
 * SearchActivity supplies the first page through setData, further pages through loadMore and a
 * reset through clearData. Each of these fills the shared courseList that the adapter reads. While
 * the view exists, each also posts a message to mHandler, which updates the count, the adapter and
 * the list's load-more state. The list's load-more trigger sets isLoadMore and asks
 * searchActivity.loadMore for the next page.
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
import java.util.List;

import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.DemanVideoActivity;
import org.talvono.tolearn.activity.PdfPlayActivity;
import org.talvono.tolearn.activity.SearchActivity;
import org.talvono.tolearn.adapter.SearchCourseListAdapter;
import org.talvono.tolearn.base.BaseFragment;
import org.talvono.tolearn.minterface.SearchFragSetdataInter;
import org.talvono.tolearn.model.BaseModel;
import org.talvono.tolearn.model.SearchListCourse;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class SearchCourseFragment extends BaseFragment implements SearchFragSetdataInter {
    private boolean isViewCreated = false;
    @Bind(R.id.frag_search_course_num_tv) TextView numTv;
    @Bind(R.id.frag_search_course_lv) ZrcListView courseLv;
    @Bind(R.id.frag_search_course_content_ll) LinearLayout contentLl;
    @Bind(R.id.frag_search_course_nothing_ll) LinearLayout nothingLl;

    private SearchCourseListAdapter courseListAdapter;
    private boolean isLoadMore = false;
    private SearchActivity searchActivity;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent after setData. With results, the count shows the list size and load-more is
                // started so the list can request the next page; with no results, only the empty
                // layout is shown.
                case 101: {
                    showNothingLayout();
                    if (courseList.size() > 0) {
                        numTv.setText("共搜索到"+courseList.size()+"条信息");
                        courseListAdapter.notifyDataSetChanged();
                        courseLv.startLoadMore();
                    }
                } break;
                // An empty page adds no rows and means there are no more, so load-more stops.
                case 102: {
                    courseLv.stopLoadMore();
                } break;
                // Sent after a non-empty page. The count becomes the accumulated size, so 20 rows
                // plus a page of 10 shows 30, and the footer's loading state ends as a success.
                case 103: {
                    numTv.setText("共搜索到"+courseList.size()+"条信息");
                    courseLv.setLoadMoreSuccess();
                    courseListAdapter.notifyDataSetChanged();
                } break;
                // Sent after clearData. Stopping load-more keeps an emptied list from requesting
                // pages; contentLl and nothingLl are left as they were.
                case 104: {
                    numTv.setText("共搜索到0条信息");
                    courseListAdapter.notifyDataSetChanged();
                    courseLv.stopLoadMore();
                } break;
            }
        }
    };

    private List<SearchListCourse> courseList = new ArrayList<>();

    public SearchCourseFragment() {
        super();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity, or this cast throws ClassCastException on attach.
        searchActivity = (SearchActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_search_course, null);
        ButterKnife.bind(this, view);
        return view;
    }

    private void setListener() {
        courseLv.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
                SearchListCourse model = courseList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("webUrl", model.CourseId);
                bundle.putInt("CourseID", model.CourseId);
                // CourseType picks the screen, 1 for the video player and 2 for the PDF player;
                // any other type opens nothing.
                if (model.CourseType == 1) {
                    Intent intent = new Intent(mContext, DemanVideoActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }else if(model.CourseType == 2){
                    Intent intent = new Intent(mContext, PdfPlayActivity.class);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData shows whatever setData or loadMore stored before the view existed, since no
        // messages were sent for it.
        initData();
        isViewCreated = true;
        setListener();
    }

    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    private void initData() {
        numTv.setText("共搜索到"+ courseList.size()+"条信息");

        SimpleHeader header = new SimpleHeader(mContext);
        header.setTextColor(0xff0066aa);
        header.setCircleColor(0xff33bbee);
        courseLv.setHeadable(header);

        // 设置加载更多的样式（可选）
        SimpleFooter footer = new SimpleFooter(mContext);
        footer.setCircleColor(0xff33bbee);
        courseLv.setFootable(footer);

        // 设置列表项出现动画（可选）
        courseLv.setItemAnimForTopIn(R.anim.topitem_in);
        courseLv.setItemAnimForBottomIn(R.anim.bottomitem_in);

        // 下拉刷新事件回调（可选）
        courseLv.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                // A pull-to-refresh completes at once without fetching, so the list keeps its
                // current rows.
                courseLv.setRefreshSuccess();
            }
        });

        // 加载更多事件回调（可选）
        courseLv.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                isLoadMore = true;
                // The load stays open until loadMore here posts message 102 or 103.
                searchActivity.loadMore();
            }
        });

        courseListAdapter = new SearchCourseListAdapter(mContext, courseList);
        courseLv.setAdapter(courseListAdapter);
        // Load-more starts only when rows exist, so an empty first result never requests a page.
        if (courseList.size() > 0) {
            courseLv.startLoadMore();
        }
    }

    /**
     * Replaces the whole list with the single given list; calls with any other number of lists are
     * ignored. The cast is unchecked.
     */
    public void setData(List<? extends BaseModel>...dataSrc) {
        if (dataSrc.length == 1) {
            courseList.clear();
            courseList.addAll((List<SearchListCourse>) dataSrc[0]);
            if (isViewCreated) {
                mHandler.sendEmptyMessage(101);
            }
        }
    }

    /**
     * Empties the list in place; the view is refreshed through message 104 only if it exists.
     */
    public void clearData() {
        courseList.clear();
        if (isViewCreated) {
            mHandler.sendEmptyMessage(104);
        }
    }

    /**
     * Appends a page of results. An empty page only ends the loading state. Without a view, added
     * rows are only stored, and initData shows them later.
     */
    public void loadMore(List<? extends BaseModel>...dataSrc) {
        // Only a call with exactly one list is handled.
        if (dataSrc.length == 1) {
            if (dataSrc[0].size() == 0) {
                if (isViewCreated) {
                    mHandler.sendEmptyMessage(102);
                }
            } else {
                courseList.addAll((List<SearchListCourse>) dataSrc[0]);
                if (isViewCreated) {
                    mHandler.sendEmptyMessage(103);
                }
            }
        }
    }

    /**
     * Only toggles between the content and empty layouts; the count and the load-more state are
     * left to the handler messages.
     */
    private void showNothingLayout() {
        if (courseList.size() == 0) {
            contentLl.setVisibility(View.GONE);
            nothingLl.setVisibility(View.VISIBLE);
        } else {
            contentLl.setVisibility(View.VISIBLE);
            nothingLl.setVisibility(View.GONE);
        }
    }
}

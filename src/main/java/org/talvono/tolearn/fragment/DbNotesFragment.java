/*
 * Shows a paged list of DataBaseEntity items from GetDatabaseList, five per page, with type 3.
 * onCreateView requests page 1, pull-to-refresh requests page 1 again, and load-more requests the
 * next page, each through initData. Replies under flag 1 replace or extend itemList and toggle
 * between the list and the no-data layout. Errors step currentPage back. A tap opens PdfDbActivity
 * with the row's url, title and id.
 */
package org.talvono.tolearn.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.activity.PdfDbActivity;
import org.talvono.tolearn.adapter.DataBaseAdapter;
import org.talvono.tolearn.model.DataBaseEntity;
import org.talvono.tolearn.refreshview.XRefreshView;
import org.talvono.tolearn.request.DatabaseRequest;
import org.talvono.tolearn.response.DataBaseResponse;
import org.selreza.com.cn.BaseV4Fragment;
import org.selreza.com.cn.utils.ShareName;

public class DbNotesFragment extends BaseV4Fragment{
    @Bind(R.id.database_listview_notes)
    ListView dbNotesLv;
    @Bind(R.id.no_data_LL_notes)
    LinearLayout noDataLl;
    /**
     * Created once the first page succeeds and reused by onCreateView when the view is rebuilt.
     */
    private DataBaseAdapter dbAdapter;
    /**
     * Next page to ask for; every call passes currentPage++, so it sits one above the page in
     * flight.
     */
    private int currentPage = 1;
    private List<DataBaseEntity> itemList = new ArrayList<>();
    private DataBaseResponse resp;
    private XRefreshView outView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_db_notes, container, false);
        ButterKnife.bind(this, viewRoot);
        // A rebuilt view gets the adapter that already holds the items (null before the first page).
        dbNotesLv.setAdapter(dbAdapter);
        currentPage = 1;
        // Sends page 1 and leaves currentPage at 2, the value that makes the success handler drop
        // the old items.
        initData(currentPage++);
        initRefresh(viewRoot);
        setListener();
        return viewRoot;
    }

    private void setListener() {
        dbNotesLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("pdfUrl",itemList.get(position).getUrl());
                bundle.putString("title",itemList.get(position).getTitle());
                bundle.putInt("pdfId",itemList.get(position).getPdfId());
                startNextActivity(bundle,PdfDbActivity.class);
            }
        });
    }

    private void initRefresh(View view) {
        outView = (XRefreshView)view.findViewById(R.id.xrefreshview_notes);
        outView.setPullLoadEnable(true);
        outView.setAutoRefresh(false);
        outView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                // After 500 ms this goes back to page 1; stopRefresh runs right after the request
                // is sent, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentPage = 1;
                        initData(currentPage++);
                        outView.stopRefresh();
                    }
                },500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After 2000 ms this requests currentPage; with three pages loaded it
                        // sends 4 and leaves 5.
                        initData(currentPage++);
                        outView.stopLoadMore();
                    }
                },2000);
            }
        });
    }

    private void initData(int pageNum) {
        DatabaseRequest request = new DatabaseRequest();
        request.setCode(shareUtil.getData(ShareName.RegisterTime,""));
        request.setUserId(shareUtil.getData("UserId",0));
        // Type 3 is what sets this request apart from the other two fragments' requests; five
        // items are asked for per page.
        request.setType(3);
        request.setPageNum(pageNum);
        request.setPageSize(5);
        // setHttpParams copies the request into the inherited httpParams, which is posted with
        // flag 1, the case handled on success.
        setHttpParams(request);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetDatabaseList,httpParams,1);
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        super.requestJsonOnSucceed(json,msgFlag);
        switch (msgFlag){
            case 1:
                // The field resp is read only inside this handler.
                resp = getTByJsonString(json,DataBaseResponse.class);
                // When isMsg is false, the list, the visibility and the adapter stay unchanged, and
                // currentPage goes back so that the next load-more asks for that page again.
                if(resp.isMsg()){
                    // first page requested: replace the old items
                    if(currentPage==2)
                        itemList.clear();
                    // New items go to the end: a page of 5 followed by a page of 2 leaves 7 items.
                    itemList.addAll(resp.getInfo().getMaterials());
                    Log.i("pageNum","itemList.size():"+itemList.size());
                    // The no-data layout shows only when nothing at all is loaded; an empty later
                    // page leaves the list in view.
                    if(itemList.size()==0){
                        dbNotesLv.setVisibility(View.GONE);
                        noDataLl.setVisibility(View.VISIBLE);
                    }else{
                        dbNotesLv.setVisibility(View.VISIBLE);
                        noDataLl.setVisibility(View.GONE);
                    }
                    setListAdapter();
                }else{
                    currentPage--;
                }
                break;
        }
    }

    @Override
    public void requestJsonOnError(int msgFlag) {
        super.requestJsonOnError(msgFlag);
        // That page did not come, so the next load-more asks for it again.
        currentPage--;
    }

    private void setListAdapter() {
        if (dbAdapter == null) {
            // Passes 1 as the third argument, where the other two fragments pass 0.
            dbAdapter = new DataBaseAdapter(mContext, itemList,1);
            dbNotesLv.setAdapter(dbAdapter);
        } else {
            dbAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Searches materials by keyword as the user types. Each text change posts a request for the first
 * five matches, and each successful reply replaces the list's adapter. Tapping a result opens
 * PdfDbActivity with the item's url, title and id. The refresh view's pull gestures only run
 * delayed calls that stop their spinners, and no further pages are fetched.
 */
package org.talvono.tolearn.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.talvono.tolearn.HttpUrlConstant;
import org.talvono.tolearn.R;
import org.talvono.tolearn.adapter.DataBaseAdapter;
import org.talvono.tolearn.model.DataBaseEntity;
import org.talvono.tolearn.refreshview.XRefreshView;
import org.talvono.tolearn.request.KeywordRequest;
import org.talvono.tolearn.response.DataBaseResponse;
import org.selreza.com.cn.BaseActivity;
import org.selreza.com.cn.utils.ShareName;

public class DbSearchActivity extends BaseActivity {
    @Bind(R.id.database_query_search)
    EditText searchEdt;
    @Bind(R.id.xrefreshview_search)
    XRefreshView refreshView;
    @Bind(R.id.search_back)
    TextView searchTv;
    @Bind(R.id.database_listview_search_lv)
    ListView searchLv;
    /**
     * initRefresh looks this up again from the first child of the content frame, by the same id as
     * refreshView; the pull listeners are attached through this field.
     */
    private XRefreshView outView;
    private DataBaseResponse resp;

    @Override
    public void setRootView() {
        super.setRootView();
        setContentView(R.layout.activity_db_search);
        ButterKnife.bind(this);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // This is the root of the layout set in setRootView, and initRefresh searches it.
        View content = ((ViewGroup) aty.findViewById(android.R.id.content)).getChildAt(0);
        initRefresh(content);
        setListener();
        //edittext改变事件监听
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchData();
            }
        });
    }

    private void setListener() {
        searchLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                Bundle bundle = new Bundle();
                // position indexes the list the shown adapter was built from. resp may be a later
                // failed response, which replaces no adapter.
                DataBaseEntity item = (DataBaseEntity) parent.getItemAtPosition(position);
                bundle.putString("pdfUrl", item.getUrl());
                bundle.putString("title", item.getTitle());
                bundle.putInt("pdfId", item.getPdfId());
                startNextActivity(bundle, PdfDbActivity.class);
            }
        });
    }

    private void initRefresh(View view) {
        outView = (XRefreshView) view.findViewById(R.id.xrefreshview_search);
        outView.setPullLoadEnable(true);
        // Pull-down refresh is not switched off here, unlike on the category screen; both gestures
        // just stop their spinners, after 500 ms and 2000 ms.
        outView.setAutoRefresh(false);
        outView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        outView.stopRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        outView.stopLoadMore();
                    }
                }, 2000);
            }
        });
    }

    @OnClick({R.id.search_back})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
        }
    }

    /**
     * Always asks for page 1 with five items per page, using the trimmed box text, the stored
     * RegisterTime value as code and the stored UserId. requestJsonOnSucceed handles every reply
     * the same way, whatever its flag.
     */
    private void searchData() {
        KeywordRequest entity = new KeywordRequest();
        entity.setCode((String) shareUtil.getData(ShareName.RegisterTime, ""));
        entity.setUserId((Integer) shareUtil.getData("UserId", 0));
        entity.setKeyword(searchEdt.getText().toString().trim());
        entity.setPageNum(1);
        entity.setPageSize(5);
        setHttpParams(entity);
        webHttpconnection.jsonPostValueRemoveCache(HttpUrlConstant.GetSearchMeterial, httpParams, 1);
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        // Each reply is parsed and stored in resp; a failed reply changes nothing, so the previous
        // results stay on screen.
        super.requestJsonOnSucceed(json, msgFlag);
        resp = getTByJsonString(json, DataBaseResponse.class);
        if (resp.isMsg()) {
            // An empty result hides the list, yet the new empty adapter is still installed, so the
            // old rows are gone when the list is shown again.
            if (resp.getInfo().getMaterials().size() == 0) {
                searchLv.setVisibility(View.GONE);
            } else {
                searchLv.setVisibility(View.VISIBLE);
            }
            DataBaseAdapter dbAdapter = new DataBaseAdapter(aty, resp.getInfo().getMaterials(), 0);
            searchLv.setAdapter(dbAdapter);
        }
    }
}

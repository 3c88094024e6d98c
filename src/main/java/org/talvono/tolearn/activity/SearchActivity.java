/*
 * Runs a live search screen: each edit of the keyword box sends a search request, and the answer
 * is shown in one of several fragments swapped into the content frame. nowPage records which
 * fragment is showing (0 first page, 1 all content, 2 teachers, 3 courses, 4
 * SearchNothingFragment), and nowSetDataInterface points at the fragment that receives results;
 * changePage moves both together. searchParamRequest is one shared request object whose keyword,
 * type and page number are changed by each search and loadMore before sending.
 * searchResultResponse holds the last accepted answer, which setData and changePage(int, String)
 * read.
 */
package org.talvono.tolearn.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.talvono.tolearn.DduApplication;
import org.talvono.tolearn.R;
import org.talvono.tolearn.base.BaseActivity;
import org.talvono.tolearn.fragment.SearchAllContentFragment;
import org.talvono.tolearn.fragment.SearchCourseFragment;
import org.talvono.tolearn.fragment.SearchFirstPageFragment;
import org.talvono.tolearn.fragment.SearchNothingFragment;
import org.talvono.tolearn.fragment.SearchTeacherFragment;
import org.talvono.tolearn.minterface.SearchFragSetdataInter;
import org.talvono.tolearn.request.RetrofitRequestService;
import org.talvono.tolearn.request.SearchParamRequest;
import org.talvono.tolearn.response.SearchResultResponse;
import org.selreza.com.cn.utils.LogUtil;
import org.selreza.com.cn.utils.ShareName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SearchActivity extends BaseActivity {

    @Bind(R.id.act_search_back_img)
    ImageView backImg;

    @Bind(R.id.act_search_keyword_edt)
    EditText keywordEdt;

    @Bind(R.id.act_search_content_fl)
    FrameLayout contentFl;

    @Bind(R.id.act_search_del_img)
    ImageView delImageVIew;

    /**
     * 各页面fragment
     */
    private SearchFirstPageFragment searchFirstPageFragment;

    private SearchAllContentFragment searchAllContentFragment;

    private SearchNothingFragment searchNothingFragment;

    private SearchCourseFragment searchCourseFragment;

    private SearchTeacherFragment searchTeacherFragment;

    /**
     * 当前page
     */
    private int nowPage = 0;


    /**
     * 请求参数
     */
    private SearchParamRequest searchParamRequest;

    /**
     * 搜索结果
     */
    private SearchResultResponse searchResultResponse;

    /**
     * retrofit 相关
     */
    private Retrofit retrofit;
    /**
     * Created in initData from the application's Retrofit instance; every search and loadMore
     * request goes through it.
     */
    private RetrofitRequestService requestService;

    /**
     * 当前设置数据接口
     */
    private SearchFragSetdataInter nowSetDataInterface;

    /**
     * 临时字符串
     */
    private String tempStr;



    /**
     * setContentView has to run before ButterKnife.bind, which looks up the bound views in the
     * inflated layout.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        retrofit = DduApplication.getRetrofit();
        requestService = retrofit.create(RetrofitRequestService.class);
        searchParamRequest = new SearchParamRequest();
        // The request carries the saved user id and register time (0 and an empty string when
        // nothing is saved) and starts at page 1 with 10 items per page.
        searchParamRequest.UserId = (int) shareUtil.getData(ShareName.UserId, 0);
        searchParamRequest.Code = (String) shareUtil.getData(ShareName.RegisterTime, "");
        searchParamRequest.PageNo = 1;
        searchParamRequest.PageSize = 10;

        // The five fragments are created once here, so changePage swaps the same instances each
        // time.
        searchFirstPageFragment = new SearchFirstPageFragment();
        searchAllContentFragment = new SearchAllContentFragment();
        searchNothingFragment = new SearchNothingFragment();
        searchTeacherFragment = new SearchTeacherFragment();
        searchCourseFragment = new SearchCourseFragment();

        // Starts on page 0, which shows the first-page fragment without setting
        // nowSetDataInterface.
        changePage(nowPage);
    }

    @Override
    protected void setOnClickEvent() {
        keywordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box clears the shown results but sends no request; the null check
                // covers the start, since page 0 never sets nowSetDataInterface. Keywords of 20 or
                // more characters match neither branch, so nothing is sent and the shown results
                // stay.
                if (s.length() == 0) {
                    if (nowSetDataInterface != null)
                        nowSetDataInterface.clearData();
                } else if (s.length() > 0 && s.length() < 20) {
                    LogUtil.i("搜索关键字为" + s.toString());
                    // A new keyword restarts paging at page 1, so later loadMore calls count on
                    // from it.
                    searchParamRequest.Keyword = s.toString();
                    searchParamRequest.PageNo = 1;
                    // Maps the page to the request Type: pages 0 and 1 give 1, page 2 gives 2,
                    // page 3 gives 3; on page 4 the Type of the previous search is kept.
                    switch (nowPage) {
                        case 0:
                            searchParamRequest.Type = 1;
                            break;
                        case 1:
                            searchParamRequest.Type = 1;
                            break;
                        case 2:
                            searchParamRequest.Type = 2;
                            break;
                        case 3:
                            searchParamRequest.Type = 3;
                            break;
                    }
                    // Captured so the answer can be compared with the shared request's keyword
                    // when it arrives.
                    final String keyword = s.toString();
                    Call<SearchResultResponse> call = requestService.getSearchResult(searchParamRequest);
                    call.enqueue(new Callback<SearchResultResponse>() {
                        @Override
                        public void onResponse(Call<SearchResultResponse> call, Response<SearchResultResponse> response) {
                            // An answer to a keyword that a later edit has replaced is dropped, so
                            // an older answer arriving late does not cover the newer one.
                            if (response.isSuccessful() && keyword.equals(searchParamRequest.Keyword)) {
                                searchResultResponse = response.body();
                                // Example: typing "ab" on page 0 sends Type 1 and PageNo 1; the
                                // answer switches to page 1, which first points
                                // nowSetDataInterface at the all-content fragment, and then passes
                                // it both teachers and courses. Pages 2 and 3 get only their own
                                // list, and page 4 ignores the answer.
                                switch (nowPage) {
                                    case 0:
                                        changePage(1);
                                        nowSetDataInterface.setData(searchResultResponse.Info.Teachers, searchResultResponse.Info.Courses);
                                        break;
                                    case 1:
                                        nowSetDataInterface.setData(searchResultResponse.Info.Teachers, searchResultResponse.Info.Courses);
                                        break;
                                    case 2:
                                        nowSetDataInterface.setData(searchResultResponse.Info.Teachers);
                                        break;
                                    case 3:
                                        nowSetDataInterface.setData(searchResultResponse.Info.Courses);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<SearchResultResponse> call, Throwable t) {
                            // A failed search only shows a toast and logs the message; the earlier
                            // results stay on screen.
                            Toastors("搜索失败");
                            LogUtil.d("搜索失败,原因=" + t.getMessage());
                        }
                    });

                }

            }
        });
    }

    @OnClick({R.id.act_search_back_img, R.id.act_search_cancel_btn, R.id.act_search_del_img})
    protected void onClick(View v) {
        // Back and cancel act the same: on the teacher or course page they return to page 0, and
        // on any other page they close the screen.
        switch (v.getId()) {
            case R.id.act_search_back_img://返回按钮
                if (nowPage == 2 || nowPage == 3) {
                    changePage(0);
                } else {
                    finish();
                }
                break;
            case R.id.act_search_cancel_btn://取消按钮
                if (nowPage == 2 || nowPage == 3) {
                    changePage(0);
                } else {
                    finish();
                }
                break;
            case R.id.act_search_del_img://清空按钮
                // setText triggers the text watcher, whose empty-text branch also calls clearData.
                keywordEdt.setText("");
                if (nowSetDataInterface != null)
                    nowSetDataInterface.clearData();
                break;
        }
    }

    /**
     * 重写回退键方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns from the teacher or course list to the all-results page
        // (1), not to page 0 as the buttons do. Only the back key is consumed; every other key
        // reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (nowPage == 2 || nowPage == 3) {
                changePage(1);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param flag          目标页面
     * @param searchContent 未使用
     */
    public void changePage(int flag, String searchContent) {
        // Switches first so nowSetDataInterface points at the teacher or course fragment, then
        // fills it from the stored answer, which is read without a check, so a search must have
        // succeeded before. Flags other than 2 and 3 only switch.
        changePage(flag);
        switch (flag) {
            case 2:
                nowSetDataInterface.setData(searchResultResponse.Info.Teachers);
                break;
            case 3:
                nowSetDataInterface.setData(searchResultResponse.Info.Courses);
                break;
        }
    }

    /**
     * 切换当前界面
     */
    public void changePage(int flag) {
        // Each case sets the back image, nowPage, the hint and the fragment in the frame. The back
        // image is visible only on pages 2 and 3. Pages 0 and 4 leave nowSetDataInterface on the
        // fragment it pointed at before, page 4 keeps the previous hint, and flags outside 0 to 4
        // change nothing.
        switch (flag) {
            case 0:
                backImg.setVisibility(View.INVISIBLE);
                nowPage = 0;
                keywordEdt.setHint("搜索");
                getSupportFragmentManager().beginTransaction().
                        replace(R.id.act_search_content_fl, searchFirstPageFragment).
                        commit();
                break;
            case 1:
                backImg.setVisibility(View.INVISIBLE);
                nowPage = 1;
                keywordEdt.setHint("搜索");
                nowSetDataInterface = searchAllContentFragment;
                // A search answer can switch to this page after the screen has been left, once
                // its state is saved.
                getSupportFragmentManager().beginTransaction().
                        replace(R.id.act_search_content_fl, searchAllContentFragment).
                        commitAllowingStateLoss();
                break;
            case 2:
                backImg.setVisibility(View.VISIBLE);
                nowPage = 2;
                keywordEdt.setHint("搜索老师");
                nowSetDataInterface = searchTeacherFragment;
                getSupportFragmentManager().beginTransaction().
                        replace(R.id.act_search_content_fl, searchTeacherFragment).
                        commit();
                break;
            case 3:
                backImg.setVisibility(View.VISIBLE);
                nowPage = 3;
                keywordEdt.setHint("搜索课程");
                nowSetDataInterface = searchCourseFragment;
                getSupportFragmentManager().beginTransaction().
                        replace(R.id.act_search_content_fl, searchCourseFragment).
                        commit();
                break;
            case 4:
                backImg.setVisibility(View.INVISIBLE);
                nowPage = 4;
                getSupportFragmentManager().beginTransaction().
                        replace(R.id.act_search_content_fl, searchNothingFragment).
                        commit();
                break;
        }
    }

    /**
     * 设置teacher和course data
     * @param page  2:teacher,3:course
     */
    public void setData(int page) {
        // Pushes the stored lists straight into the teacher or course fragment, whichever page is
        // showing; other values do nothing.
        switch (page) {
            case 2:
                searchTeacherFragment.setData(searchResultResponse.Info.Teachers);
                break;
            case 3:
                searchCourseFragment.setData(searchResultResponse.Info.Courses);
                break;
        }
    }


    /**********************加载更多部分********************/
    public void loadMore() {
        // Asks for the next page with the current keyword and Type; for example PageNo 1 becomes 2
        // before the request goes out.
        searchParamRequest.PageNo++;
        Call<SearchResultResponse> call = requestService.getSearchResult(searchParamRequest);
        call.enqueue(new Callback<SearchResultResponse>() {
            @Override
            public void onResponse(Call<SearchResultResponse> call, Response<SearchResultResponse> response) {
                if (response.isSuccessful()) {
                    // The stored answer now holds only this page. Pages 2 and 3 append its list to
                    // the shown one, and pages 0, 1 and 4 ignore it.
                    searchResultResponse = response.body();
                    switch (nowPage) {
                        case 2:
                            nowSetDataInterface.loadMore(searchResultResponse.Info.Teachers);
                            break;
                        case 3:
                            nowSetDataInterface.loadMore(searchResultResponse.Info.Courses);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<SearchResultResponse> call, Throwable t) {
                // The page was not loaded, so the next loadMore asks for it again.
                searchParamRequest.PageNo--;
                Toastors("搜索失败");
                LogUtil.d("搜索失败,原因=" + t.getMessage());
            }
        });
    }

}

/*
 * Retrofit generates the implementation; getSearchResult only builds a Call, and no request goes
 * out until that Call is executed or enqueued.
 */
package org.talvono.tolearn.request;

import org.talvono.tolearn.response.SearchResultResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetrofitRequestService {
    //结果反馈的类型为SearchResultResponse,path为"course/getSearchTeacherAndCourse"
    @POST("course/getSearchTeacherAndCourse")
    Call<SearchResultResponse> getSearchResult(@Body SearchParamRequest searchParam);

}

/*
 * Holds one search reply as public fields: a flag, a message and a SearchInfo payload. The
 * constructor creates Info up front, so callers can fill it without a null check.
 */
package org.talvono.tolearn.response;

/**
 * Description : 搜索结果返回类
 */
public class SearchResultResponse {

    public boolean Msg;
    public String Message;
    public SearchInfo Info;

    public SearchResultResponse(){
        Info = new SearchInfo();
    }

    @Override
    public String toString() {
        return "SearchResultResponse{" +
                "Msg=" + Msg +
                ", Message='" + Message + '\'' +
                ", Info=" + Info +
                '}';
    }
}

/*
 * Keeps search parameters in six public fields with no accessors; toString prints all six and
 * quotes the strings, so a null Keyword shows as Keyword='null'.
 */
package org.talvono.tolearn.request;

/**
 * 搜索参数封装实体类
 */
public class SearchParamRequest {
    public int UserId;
    public String Keyword;
    public int PageNo;
    public int PageSize;
    public String Code;
    public int Type;

    @Override
    public String toString() {
        return "SearchParamRequest{" +
                "UserId=" + UserId +
                ", Keyword='" + Keyword + '\'' +
                ", PageNo=" + PageNo +
                ", PageSize=" + PageSize +
                ", Code='" + Code + '\'' +
                ", Type=" + Type +
                '}';
    }
}

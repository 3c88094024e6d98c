/*
 * Adds a search keyword and a page number and size to UserEntity's user id and code. The keyword
 * may stay null, and the page fields are zero until set.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 资料搜索入参: one page of the materials whose title or label holds the keyword.
 */
public class KeywordRequest extends UserEntity implements Serializable {

    private String Keyword;
    private int PageNum;
    private int PageSize;

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public int getPageNum() {
        return PageNum;
    }

    public void setPageNum(int pageNum) {
        PageNum = pageNum;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}

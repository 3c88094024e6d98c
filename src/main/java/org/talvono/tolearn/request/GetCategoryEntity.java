/*
 * Adds a category id and a page number and size to UserEntity's user id and code. The ints are
 * zero until set and are not checked here.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 分类课程入参: the user, the category and the page.
 */
public class GetCategoryEntity extends UserEntity implements Serializable {

    private int CategoryId;
    private int PageNo;
    private int PageSize;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public int getPageNo() {
        return PageNo;
    }

    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }
}

/*
 * Carries UserEntity's user id and code plus a category id and a page number and size for one
 * paged request. All three ints are zero until set, and nothing here checks their ranges.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 资料库分类列表入参: one page of the materials of a category item.
 */
public class DatabaseCateRequest extends UserEntity implements Serializable {

    private int CategoryId;
    private int PageNum;
    private int PageSize;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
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

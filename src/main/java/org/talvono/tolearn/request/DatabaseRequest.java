package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 资料库列表入参: one page of the materials of a type (1 全部, 2 热门, 3 笔记). The user and code are
 * taken as the preferences hand them back (Integer and String) and sent as they are.
 */
public class DatabaseRequest implements Serializable {

    private Object UserId;
    private Object Code;
    private int Type;
    private int PageNum;
    private int PageSize;

    public Object getUserId() {
        return UserId;
    }

    public void setUserId(Object userId) {
        UserId = userId;
    }

    public Object getCode() {
        return Code;
    }

    public void setCode(Object code) {
        Code = code;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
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

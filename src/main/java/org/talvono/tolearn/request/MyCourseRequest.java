/*
 * Adds a learning state and a page number and size to UserEntity's user id and code. LearnType is
 * a plain int, so a value outside 1 to 3 is kept as given.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 我的课程入参: the user, the state asked for (1 学习中, 2 未开始, 3 已完成) and the page.
 */
public class MyCourseRequest extends UserEntity implements Serializable {

    private int LearnType;
    private int PageNo;
    private int PageSize;

    public int getLearnType() {
        return LearnType;
    }

    public void setLearnType(int learnType) {
        LearnType = learnType;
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

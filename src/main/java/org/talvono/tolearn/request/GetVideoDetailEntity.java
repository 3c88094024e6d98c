/*
 * Carries catalog and course IDs plus a user ID and code for fetching video detail. Unlike
 * CollectCourseRequest and PayAttentionRequest, UserId here is a String, so a caller holding an
 * int must convert it. Unset IDs read 0 and strings read null.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 获取视频详情所需要的实体类
 */
public class GetVideoDetailEntity implements Serializable {
    private int CatalogID;
    private int CourseID;
    private String UserId;
    private String Code;

    public int getCatalogID() {
        return CatalogID;
    }

    public void setCatalogID(int CatalogID) {
        this.CatalogID = CatalogID;
    }

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int CourseID) {
        this.CourseID = CourseID;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }
}

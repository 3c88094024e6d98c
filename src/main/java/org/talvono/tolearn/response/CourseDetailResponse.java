/*
 * Pairs BaseResponse's Msg and Message with an Info field holding a CourseInfoEntity; Info is null
 * until set.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.CourseInfoEntity;

/**
 * 课程详情实体类
 */
public class CourseDetailResponse extends BaseResponse implements Serializable {

    private CourseInfoEntity Info;

    public CourseInfoEntity getInfo() {
        return Info;
    }

    public void setInfo(CourseInfoEntity Info) {
        this.Info = Info;
    }
}

/*
 * Adds to BaseResponse an Info field holding one MyCourseListModel, whereas MyCourseResponse holds
 * a list of MyCourseInfoModel.
 */
package org.talvono.tolearn.response;

import java.io.Serializable;

import org.talvono.tolearn.model.MyCourseListModel;

/**
 * 全部课程实体类
 */
public class MyAllCourseResponse extends BaseResponse implements Serializable {

    private MyCourseListModel Info;

    public MyCourseListModel getInfo() {
        return Info;
    }

    public void setInfo(MyCourseListModel info) {
        Info = info;
    }
}

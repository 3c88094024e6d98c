/*
 * Serializable course entry with id, image address, name and a type code; only the id and name
 * appear in the sample.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * 我的必修课程的具体课程信息
 */
public class MainMyCourseModel implements Serializable {

    /**
     * CourseId : 17
     * CourseName : 测试课程
     */

    private int CourseId;
    /**
     * Not among the sample keys; null until set.
     */
    private String CourseImgUrl;
    private String CourseName;
    /**
     * CourseType is an int code with no meanings defined here; 0 until set.
     */
    private int CourseType;

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public String getCourseImgUrl() {
        return CourseImgUrl;
    }

    public void setCourseImgUrl(String courseImgUrl) {
        CourseImgUrl = courseImgUrl;
    }
}

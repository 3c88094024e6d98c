/*
 * Holds id, name, type, hours and learner number for one course entry, each field read and written
 * through a plain getter and setter.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * 专业包中课程列表的数据
 */
public class CourseListSenceEntity implements Serializable {

    /**
     * CourseId : 1
     * CourseName : 21世纪食品行业人员的营养保障课题
     * CourseType : 1
     * Hours : null
     */

    private int CourseId;
    private String CourseName;
    private int CourseType;
    /**
     * Stored as a String, which can hold the null shown in the sample; callers should expect null
     * here.
     */
    private String Hours;
    /**
     * Not among the sample keys; null until set.
     */
    private String LearnNumber;

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int CourseId) {
        this.CourseId = CourseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int CourseType) {
        this.CourseType = CourseType;
    }

    public String getHours() {
        return Hours;
    }

    public void setHours(String Hours) {
        this.Hours = Hours;
    }

    public String getLearnNumber() {
        return LearnNumber;
    }

    public void setLearnNumber(String LearnNumber) {
        this.LearnNumber = LearnNumber;
    }
}

/*
 * Serializable record for one course in a course list: id, name, type, image address, selection
 * flag, learner count, learning time and teacher name, each with a getter and setter.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

public class CourseListEntity implements Serializable {
    /**
     * CourseId : 17
     * CourseName : 测试课程
     * CourseType : 0
     * IsHaveSelect : 1
     * LearnNum : 125
     * LearnTime : 40['jobid=87&uid=115&resourcename=1']
     */

    private int CourseId;
    private String CourseName;
    private int CourseType;
    private String ImgUrl;
    private int IsHaveSelect;
    /**
     * Kept as a String even though the sample value is numeric, so callers must parse it
     * themselves and handle null or non-digit text.
     */
    private String LearnNum;
    /**
     * Also a String; the sample value has bracketed text after the number, so it cannot be assumed
     * to be purely numeric.
     */
    private String LearnTime;
    /**
     * Not among the sample keys above; it is null until set.
     */
    private String TeacherName;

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

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int CourseType) {
        this.CourseType = CourseType;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }

    public int getIsHaveSelect() {
        return IsHaveSelect;
    }

    public void setIsHaveSelect(int IsHaveSelect) {
        this.IsHaveSelect = IsHaveSelect;
    }

    public String getLearnNum() {
        return LearnNum;
    }

    public void setLearnNum(String LearnNum) {
        this.LearnNum = LearnNum;
    }

    public String getLearnTime() {
        return LearnTime;
    }

    public void setLearnTime(String LearnTime) {
        this.LearnTime = LearnTime;
    }
}

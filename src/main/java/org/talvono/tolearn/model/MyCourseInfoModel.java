/*
 * Serializable course entry of MyCourseListModel's course list: id, name, type, hours, learner
 * number, image, teacher, three boolean flags and a learning time, each with a getter and setter.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

public class MyCourseInfoModel implements Serializable {

    /**
     * CourseId : 6
     * CourseName : C++课程
     * CourseType : 0
     * Hours : null
     * LearnNumber : null
     * IsMustLearn : true
     * IsOutTime : false
     */

    private int CourseId;
    private String CourseName;
    private int CourseType;
    /**
     * Hours and LearnNumber are strings, and the sample gives null for both, so callers must
     * handle null.
     */
    private String Hours;
    private String LearnNumber;
    /**
     * CourseImg, TeacherName and LearnTime are not among the sample keys and stay null until set.
     */
    private String CourseImg;
    private String TeacherName;
    /**
     * The sample shows IsMustLearn true and IsOutTime false; both default to false when never set.
     */
    private boolean IsMustLearn;
    private boolean IsOutTime;
    /**
     * IsSelect is absent from the sample, so it starts false and changes only through setSelect.
     */
    private boolean IsSelect;
    private String LearnTime;

    /**
     * Named isSelect, while the other two boolean getters are isIsMustLearn and isIsOutTime.
     */
    public boolean isSelect() {
        return IsSelect;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
    }



    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public String getHours() {
        return Hours;
    }

    public void setHours(String hours) {
        Hours = hours;
    }

    public String getLearnNumber() {
        return LearnNumber;
    }

    public void setLearnNumber(String learnNumber) {
        LearnNumber = learnNumber;
    }

    public String getCourseImg() {
        return CourseImg;
    }

    public void setCourseImg(String courseImg) {
        CourseImg = courseImg;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public boolean isIsMustLearn() {
        return IsMustLearn;
    }

    public void setIsMustLearn(boolean mustLearn) {
        IsMustLearn = mustLearn;
    }

    public boolean isIsOutTime() {
        return IsOutTime;
    }

    public void setIsOutTime(boolean outTime) {
        IsOutTime = outTime;
    }

    public String getLearnTime() {
        return LearnTime;
    }

    public void setLearnTime(String LearnTime) {
        this.LearnTime = LearnTime;
    }

}

/*
 * Groups four lists under one object: hot courses, circle classes, course rankings and student
 * rankings. Unlike most models here it does not implement Serializable, so writing it with Java
 * serialization throws NotSerializableException. Each list is returned by reference and is null
 * until set.
 */
package org.talvono.tolearn.model;

import java.util.List;

public class InfoEntity {

    private List<HotCourseInfosEntity> HotCourseInfos;
    private List<CircleClassInfosEntity> CircleClassInfos;
    private List<CourseRankInfosEntity> CourseRankInfos;
    private List<StudentRankInfosEntity> StudentRankInfos;

    public List<HotCourseInfosEntity> getHotCourseInfos() {
        return HotCourseInfos;
    }

    public void setHotCourseInfos(List<HotCourseInfosEntity> HotCourseInfos) {
        this.HotCourseInfos = HotCourseInfos;
    }

    public List<CircleClassInfosEntity> getCircleClassInfos() {
        return CircleClassInfos;
    }

    public void setCircleClassInfos(List<CircleClassInfosEntity> CircleClassInfos) {
        this.CircleClassInfos = CircleClassInfos;
    }

    public List<CourseRankInfosEntity> getCourseRankInfos() {
        return CourseRankInfos;
    }

    public void setCourseRankInfos(List<CourseRankInfosEntity> CourseRankInfos) {
        this.CourseRankInfos = CourseRankInfos;
    }

    public List<StudentRankInfosEntity> getStudentRankInfos() {
        return StudentRankInfos;
    }

    public void setStudentRankInfos(List<StudentRankInfosEntity> StudentRankInfos) {
        this.StudentRankInfos = StudentRankInfos;
    }
}

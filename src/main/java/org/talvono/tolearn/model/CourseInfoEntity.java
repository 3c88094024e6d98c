/*
 * Serializable holder for a list of CourseListEntity records; the getter and setter store and
 * return the same list reference.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class CourseInfoEntity implements Serializable {

    private List<CourseListEntity> CourseList;

    public List<CourseListEntity> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseListEntity> CourseList) {
        this.CourseList = CourseList;
    }

}

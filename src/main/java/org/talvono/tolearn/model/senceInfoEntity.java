/*
 * Serializable wrapper for a list of CourseListSenceEntity courses. The list is stored and
 * returned by reference and is null until set.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class senceInfoEntity implements Serializable {

    private List<CourseListSenceEntity> CourseList;

    public List<CourseListSenceEntity> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<CourseListSenceEntity> CourseList) {
        this.CourseList = CourseList;
    }


}

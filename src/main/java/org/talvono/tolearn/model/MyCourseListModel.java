/*
 * Serializable wrapper around a list of MyCourseInfoModel entries, stored and returned by
 * reference with no copying.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class MyCourseListModel implements Serializable {

    private List<MyCourseInfoModel> CourseList;

    public List<MyCourseInfoModel> getCourseList() {
        return CourseList;
    }

    public void setCourseList(List<MyCourseInfoModel> courseList) {
        CourseList = courseList;
    }

}

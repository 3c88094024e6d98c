/*
 * Adds a CourseID to the fields inherited from UserEntity; an unset CourseID reads 0.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

public class DelectCourseRequest extends UserEntity implements Serializable{

    private int CourseID;

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

}

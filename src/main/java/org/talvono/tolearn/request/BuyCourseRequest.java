package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 选择(购买)课程入参: the user and the course chosen.
 */
public class BuyCourseRequest extends UserEntity implements Serializable {

    private int CourseId;

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }
}

package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * pdf课程详情入参: the user and the PDF course asked for.
 */
public class PdfInfoRequest extends UserEntity implements Serializable {

    private int CourseId;

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }
}

package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 课程评价列表入参: only the course whose reviews are asked for.
 */
public class PdfEvaluationRequest implements Serializable {

    private int CourseId;

    public int getCourseId() {
        return CourseId;
    }

    public void setCourseId(int courseId) {
        CourseId = courseId;
    }
}

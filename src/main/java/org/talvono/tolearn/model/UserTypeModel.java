/*
 * Serializable holder of a course name, image URL, an int Type and an int drawdle, with plain
 * accessors that store and return values without checks.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

public class UserTypeModel implements Serializable {
    private String CourseName;
    private String CourseImgUrl;
    private int Type;
    /**
     * Like Type, this int reads 0 when never set, so callers cannot tell an unset value from an
     * explicit 0.
     */
    private int drawdle;

    public int getDrawdle() {
        return drawdle;
    }

    public void setDrawdle(int drawdle) {
        this.drawdle = drawdle;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getCourseImgUrl() {
        return CourseImgUrl;
    }

    public void setCourseImgUrl(String courseImgUrl) {
        CourseImgUrl = courseImgUrl;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

}

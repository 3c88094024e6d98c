/*
 * Serializable data holder for one recommended course: an int id and type, plus a name, person
 * count, video length and picture URL, all kept as strings. Accessors pass values through
 * unchanged.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

public class RecommendedCoursesItemModel implements Serializable {
    private int T_CourseID;
    private String CourseName;
    private int Type;
    /**
     * PersonCnt and VideoLong are plain strings, so any parsing into numbers or durations is left
     * to the code that reads them.
     */
    private String PersonCnt;
    private String VideoLong;

    public int getT_CourseID() {
        return T_CourseID;
    }

    public void setT_CourseID(int t_CourseID) {
        T_CourseID = t_CourseID;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        CourseName = courseName;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getPersonCnt() {
        return PersonCnt;
    }

    public void setPersonCnt(String personCnt) {
        PersonCnt = personCnt;
    }

    public String getVideoLong() {
        return VideoLong;
    }

    public void setVideoLong(String videoLong) {
        VideoLong = videoLong;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    /**
     * Declared after its accessors, which Java allows; it is null until set.
     */
    private String PicUrl;
}

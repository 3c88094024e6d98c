/*
 * Serializable entry of a course ranking: a kind code, course id and name, a person's real name, a
 * participant count, a video length and a picture address, each with a getter and setter.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

public class CourseRankInfosEntity implements Serializable {

    /**
     * T_CourseID : 11
     * CourseName : 食品安全与健康
     * PersonCnt : 5
     * VideoLong : 123
     * PicUrl :
     */

    private int Type; // 1，课程，；2，专刊
    private int T_CourseID;
    private String CourseName;
    /**
     * RealName is not among the sample keys and stays null until set.
     */
    private String RealName;
    private int PersonCnt;
    /**
     * Stored as an int with no unit given here; the sample value is 123.
     */
    private int VideoLong;
    /**
     * The sample shows an empty value, so callers should allow an empty or null address.
     */
    private String PicUrl;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getT_CourseID() {
        return T_CourseID;
    }

    public void setT_CourseID(int T_CourseID) {
        this.T_CourseID = T_CourseID;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public int getPersonCnt() {
        return PersonCnt;
    }

    public void setPersonCnt(int PersonCnt) {
        this.PersonCnt = PersonCnt;
    }

    public int getVideoLong() {
        return VideoLong;
    }

    public void setVideoLong(int VideoLong) {
        this.VideoLong = VideoLong;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }
}

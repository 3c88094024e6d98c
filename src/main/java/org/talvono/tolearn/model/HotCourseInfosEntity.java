/*
 * A plain holder of one hot course's id, type, picture address and name, with a getter and a
 * setter for each field. It is Serializable, so it can go into an Intent extra.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * A hot course of the home page (HomeResponse.Info.HotCourseInfos); Type 1 video, 2 PDF.
 */
public class HotCourseInfosEntity implements Serializable {

    private int Id;
    /**
     * An int that is 0 when unset, a value that matches neither the video type nor the PDF type.
     */
    private int Type;
    /**
     * The picture's address, as text.
     */
    private String PicUrl;
    private String CourseName;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String PicUrl) {
        this.PicUrl = PicUrl;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }
}

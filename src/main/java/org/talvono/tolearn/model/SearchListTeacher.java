/*
 * Teacher search result on top of BaseModel. It has public fields and getters but no setters, so
 * values are filled by assigning the fields directly.
 */
package org.talvono.tolearn.model;

/**
 * 搜索老师
 */

public class SearchListTeacher extends BaseModel {
    public int TeacherID;
    public String TeacherImgUrl;
    public String TeacherName;
    public String TeacherTag;

    public int getTeacherID() {
        return TeacherID;
    }

    public String getTeacherImgUrl() {
        return TeacherImgUrl;
    }

    public String getTeacherName() {
        return TeacherName;
    }

    public String getTeacherTag() {
        return TeacherTag;
    }

    @Override
    public String toString() {
        // For example, TeacherID 7 and TeacherName "A" with the other fields null yield
        // SearchListTeacher{TeacherID=7, TeacherImgUrl='null', TeacherName='A',
        // TeacherTag='null'}.
        return "SearchListTeacher{" +
                "TeacherID=" + TeacherID +
                ", TeacherImgUrl='" + TeacherImgUrl + '\'' +
                ", TeacherName='" + TeacherName + '\'' +
                ", TeacherTag='" + TeacherTag + '\'' +
                '}';
    }
}

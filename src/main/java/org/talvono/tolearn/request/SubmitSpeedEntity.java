/*
 * Holds one progress submission: ViewLong, CourseID, CatalogID, UserID and Code, each with a plain
 * getter and setter. The user field is spelled UserID here, so its accessors are getUserID and
 * setUserID, unlike getUserId in the other request classes. Ints default to 0.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 进度条实体类
 */
public class SubmitSpeedEntity implements Serializable {

    private int ViewLong;
    private int CourseID;
    private int CatalogID;
    private int UserID;
    private String Code;

    public int getCatalogID() {
        return CatalogID;
    }

    public void setCatalogID(int catalogID) {
        CatalogID = catalogID;
    }

    public int getCourseID() {
        return CourseID;
    }

    public void setCourseID(int courseID) {
        CourseID = courseID;
    }

    public int getViewLong() {
        return ViewLong;
    }

    public void setViewLong(int viewLong) {
        ViewLong = viewLong;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}

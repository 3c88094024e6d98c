/*
 * Serializable single remark: the commenter's name and image address, a remark number, the text
 * and its time, each with a getter and setter.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

public class EvaluationItemModel implements Serializable{

    /**
     * RemarkNum : 5
     * RemarkContent : 非常不错的讲课
     * RemarkTime : 2016年6月21日
     * RemarkTime2 : 2016年07月12日
     */

    private String PersonName;
    private String PersonImgUrl;
    private int RemarkNum;
    private String RemarkContent;
    /**
     * Time is kept as text; the samples are written in two different date forms, so it cannot be
     * parsed with one fixed pattern. The sample also lists a RemarkTime2 key, which no field here
     * receives.
     */
    private String RemarkTime;

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String PersonName) {
        this.PersonName = PersonName;
    }

    public String getPersonImgUrl() {
        return PersonImgUrl;
    }

    public void setPersonImgUrl(String PersonImgUrl) {
        this.PersonImgUrl = PersonImgUrl;
    }

    public int getRemarkNum() {
        return RemarkNum;
    }

    public void setRemarkNum(int RemarkNum) {
        this.RemarkNum = RemarkNum;
    }

    public String getRemarkContent() {
        return RemarkContent;
    }

    public void setRemarkContent(String RemarkContent) {
        this.RemarkContent = RemarkContent;
    }

    public String getRemarkTime() {
        return RemarkTime;
    }

    public void setRemarkTime(String RemarkTime) {
        this.RemarkTime = RemarkTime;
    }

}

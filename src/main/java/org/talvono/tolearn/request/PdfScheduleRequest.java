/*
 * Extends UserEntity with four int fields for a PDF progress submission: the course and catalog
 * PDF IDs, RestStudyTime and CoursePdfRecordPage. The accessors only store and return values, and
 * an unset field reads 0, which looks the same as a real zero.
 */
package org.talvono.tolearn.request;

import java.io.Serializable;

/**
 * 提交pdf学习进度入参类
 */
public class PdfScheduleRequest extends UserEntity implements Serializable {

    private int CoursePdfID;
    private int CatalogPdfID;
    private int RestStudyTime;
    private int CoursePdfRecordPage;

    public int getCoursePdfID() {
        return CoursePdfID;
    }

    public void setCoursePdfID(int coursePdfID) {
        CoursePdfID = coursePdfID;
    }

    public int getCatalogPdfID() {
        return CatalogPdfID;
    }

    public void setCatalogPdfID(int catalogPdfID) {
        CatalogPdfID = catalogPdfID;
    }

    public int getRestStudyTime() {
        return RestStudyTime;
    }

    public void setRestStudyTime(int restStudyTime) {
        RestStudyTime = restStudyTime;
    }

    public int getCoursePdfRecordPage() {
        return CoursePdfRecordPage;
    }

    public void setCoursePdfRecordPage(int coursePdfRecordPage) {
        CoursePdfRecordPage = coursePdfRecordPage;
    }
}

/*
 * Serializable holder for one catalog entry of a PDF course, the element type of PdfInfoModel's
 * catalog list. It carries a name and id, remaining study time, total and last-read page numbers,
 * a file URL and three boolean flags. Accessors store and return values unchanged. toString
 * reports only the name, id, time and both page numbers, leaving out the URL and the flags.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

public class PdfItemInfoModel implements Serializable {
    private String CatalogPdfName;
    private int CatalogPdfId;
    private int RestStudyTime;
    private boolean IslastStudy;
    private boolean IsStudyComplete;
    private int pdfAllPage; // 总页码
    /**
     * Nothing ties this to pdfAllPage: a record page above the total, or a negative one, is stored
     * as given.
     */
    private int pdfRecordPage; // 上次阅读到的页码
    private String pdfUrl;
    /**
     * The boolean fields default to false, so an entry never updated reads as not playing, not
     * last studied and not complete.
     */
    private boolean isPlaying; //是否正在播放

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setIsPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public int getPdfRecordPage() {
        return pdfRecordPage;
    }

    public void setPdfRecordPage(int pdfRecordPage) {
        this.pdfRecordPage = pdfRecordPage;
    }

    public int getPdfAllPage() {
        return pdfAllPage;
    }

    public void setPdfAllPage(int pdfAllPage) {
        this.pdfAllPage = pdfAllPage;
    }

    public int getRestStudyTime() {
        return RestStudyTime;
    }

    public void setRestStudyTime(int restStudyTime) {
        RestStudyTime = restStudyTime;
    }

    public int getCatalogPdfId() {
        return CatalogPdfId;
    }

    public void setCatalogPdfId(int catalogPdfId) {
        CatalogPdfId = catalogPdfId;
    }

    public String getCatalogPdfName() {
        return CatalogPdfName;
    }

    public void setCatalogPdfName(String catalogPdfName) {
        CatalogPdfName = catalogPdfName;
    }

    public boolean isStudyComplete() {
        return IsStudyComplete;
    }

    public void setIsStudyComplete(boolean isStudyComplete) {
        IsStudyComplete = isStudyComplete;
    }

    public boolean islastStudy() {
        return IslastStudy;
    }

    public void setIslastStudy(boolean islastStudy) {
        IslastStudy = islastStudy;
    }

    @Override
    public String toString() {
        // For example, name "Ch1", id 3, rest time 0, 10 pages and record page 4 produce
        // PdfItemInfoModel{CatalogPdfName='Ch1', CatalogPdfId=3, RestStudyTime=0, pdfAllPage=10,
        // pdfRecordPage=4}; a null name prints as 'null'.
        return "PdfItemInfoModel{" +
                "CatalogPdfName='" + CatalogPdfName + '\'' +
                ", CatalogPdfId=" + CatalogPdfId +
                ", RestStudyTime=" + RestStudyTime +
                ", pdfAllPage=" + pdfAllPage +
                ", pdfRecordPage=" + pdfRecordPage +
                '}';
    }
}

/*
 * Serializable record for one material entry as listed by MaterialsModel: title, label array,
 * category, writer, update and view dates, read count, address, pdf id and a tag, all with getters
 * and setters.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

public class DataBaseEntity implements Serializable {
    /**
     * Title : 小脑梗塞
     * Label : ["安全与防护-防护"]
     * Category : 基础医学
     * UpdateDate : 2016/4/7 18:57
     * ViewDate : 2016/8/1 22:23
     * ReadNum : 56
     * PdfID : 50
     */

    private String Title;
    /**
     * An array rather than a list; the getter returns the stored array itself, so changes made
     * through it alter this object.
     */
    private String[] Label;
    private String Category;
    private String Writer;
    /**
     * Dates are kept as raw strings in the sample's slash-separated form, so sorting or comparing
     * them needs parsing first.
     */
    private String UpdateDate;
    private String ViewDate;
    /**
     * A String although the sample value is numeric.
     */
    private String ReadNum;
    private String Url;
    private int PdfId;
    /**
     * Absent from the sample keys; null until setTag is called.
     */
    private String tag;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String[] getLabel() {
        return Label;
    }

    public void setLabel(String[] label) {
        Label = label;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getWriter() {
        return Writer;
    }

    public void setWriter(String writer) {
        Writer = writer;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String updateDate) {
        UpdateDate = updateDate;
    }

    public String getViewDate() {
        return ViewDate;
    }

    public void setViewDate(String viewDate) {
        ViewDate = viewDate;
    }

    public String getReadNum() {
        return ReadNum;
    }

    public void setReadNum(String readNum) {
        ReadNum = readNum;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public int getPdfId() {
        return PdfId;
    }

    public void setPdfId(int pdfId) {
        PdfId = pdfId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}

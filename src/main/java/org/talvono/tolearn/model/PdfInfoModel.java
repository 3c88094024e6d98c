/*
 * Serializable data holder for one PDF course: its name, teacher details, course text, several int
 * flags and counts, and a catalog of PdfItemInfoModel entries. Each getter returns its field as
 * stored, and each setter overwrites it without checks, so null strings or a null catalog pass
 * straight through to callers. No serialVersionUID is declared, so Java computes one from the
 * class shape. Adding, removing or renaming a field therefore makes previously serialized
 * instances unreadable.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

public class PdfInfoModel implements Serializable {
    /**
     * Every int field here starts at 0 until its setter runs, so an unset flag or count reads as 0
     * rather than as missing.
     */
    private int Type;
    private String CoursePdfName;
    private String TeacherLabel;
    private String TeacherName;
    private String CourseContent;
    private String TeacherDetail;
    /**
     * The list is held by reference: the setter keeps the caller's list and the getter returns
     * that same object. Edits made through either side show up here.
     */
    private List<PdfItemInfoModel> CatalogInfos;
    private String TeacherImgUrl;
    private int IsFavorite;
    private int IslastStudyPdf;
    private int RemarkGrade;
    private int IsXk;
    private int IsFx;

    public String getTeacherDetail() {
        return TeacherDetail;
    }

    public void setTeacherDetail(String teacherDetail) {
        TeacherDetail = teacherDetail;
    }

    public int getIslastStudyPdf() {
        return IslastStudyPdf;
    }

    public void setIslastStudyPdf(int islastStudyPdf) {
        IslastStudyPdf = islastStudyPdf;
    }

    public int getIsXk() {
        return IsXk;
    }

    public void setIsXk(int isXk) {
        IsXk = isXk;
    }

    public int getIsFx() {
        return IsFx;
    }

    public void setIsFx(int isFx) {
        IsFx = isFx;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTeacherImgUrl() {
        return TeacherImgUrl;
    }

    public void setTeacherImgUrl(String teacherImgUrl) {
        TeacherImgUrl = teacherImgUrl;
    }

    public String getTeacherLabel() {
        return TeacherLabel;
    }

    public void setTeacherLabel(String teacherLabel) {
        TeacherLabel = teacherLabel;
    }

    public String getCourseContent() {
        return CourseContent;
    }

    public void setCourseContent(String courseContent) {
        CourseContent = courseContent;
    }

    public int getRemarkGrade() {
        return RemarkGrade;
    }

    public void setRemarkGrade(int remarkGrade) {
        RemarkGrade = remarkGrade;
    }

    public int getLearnStudentNum() {
        return LearnStudentNum;
    }

    public void setLearnStudentNum(int learnStudentNum) {
        LearnStudentNum = learnStudentNum;
    }

    /**
     * Declared after its accessors; field order does not matter in Java, and like the other ints
     * it reads 0 until set.
     */
    private int LearnStudentNum;


    public String getTeacherName() {
        return TeacherName;
    }

    public void setTeacherName(String teacherName) {
        TeacherName = teacherName;
    }

    public String getCoursePdfName() {
        return CoursePdfName;
    }

    public void setCoursePdfName(String coursePdfName) {
        CoursePdfName = coursePdfName;
    }

    public int getIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(int isFavorite) {
        IsFavorite = isFavorite;
    }

    public List<PdfItemInfoModel> getCatalogInfos() {
        return CatalogInfos;
    }

    public void setCatalogInfos(List<PdfItemInfoModel> catalogInfos) {
        CatalogInfos = catalogInfos;
    }
}

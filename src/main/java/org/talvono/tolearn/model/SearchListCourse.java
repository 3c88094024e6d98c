/*
 * Course search result on top of BaseModel; its public fields are read and assigned directly.
 */
package org.talvono.tolearn.model;

public class SearchListCourse extends BaseModel {
    public String CourseSource;
    public int CourseId;
    public String CourseName;
    public String CourseTeacher;
    public int CourseType;
    public String CourseImgUrl;
}

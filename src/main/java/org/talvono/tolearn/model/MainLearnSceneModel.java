/*
 * Serializable scene entry pairing a scene id, an ordering number and a category with a course
 * name and image addresses for both course and scene.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;

/**
 * 专业包子项求的json
 */
public class MainLearnSceneModel implements Serializable {

    /**
     * CourseName : 斯巴达克斯
     * SceneName : 人间天堂
     */

    private int ImgOrderNum;
    private int SceneID;
    private String CourseName;
    /**
     * Spelled ScenceName, as are its getter, setter and ScenceCategory, while SceneID and
     * SceneImgUrl use Scene; keep the exact spelling when renaming.
     */
    private String ScenceName;
    private String CourseImgUrl;
    /**
     * Two separate image addresses are kept: one for the course and one for the scene.
     */
    private String SceneImgUrl;
    private String ScenceCategory;

    public int getSceneID() {
        return SceneID;
    }

    public void setSceneID(int sceneID) {
        SceneID = sceneID;
    }

    public int getImgOrderNum() {
        return ImgOrderNum;
    }

    public void setImgOrderNum(int imgOrderNum) {
        ImgOrderNum = imgOrderNum;
    }

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String CourseName) {
        this.CourseName = CourseName;
    }

    public String getScenceName() {
        return ScenceName;
    }

    public void setScenceName(String scenceName) {
        ScenceName = scenceName;
    }

    public String getCourseImgUrl() {
        return CourseImgUrl;
    }

    public void setCourseImgUrl(String CourseImgUrl) {
        this.CourseImgUrl = CourseImgUrl;
    }

    public String getSceneImgUrl() {
        return SceneImgUrl;
    }

    public void setSceneImgUrl(String SceneImgUrl) {
        this.SceneImgUrl = SceneImgUrl;
    }

    public String getScenceCategory() {
        return ScenceCategory;
    }

    public void setScenceCategory(String scenceCategory) {
        ScenceCategory = scenceCategory;
    }
}

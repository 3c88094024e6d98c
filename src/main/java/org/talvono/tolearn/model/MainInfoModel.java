/*
 * Serializable aggregate of six lists: banners, menu entries, compulsory courses, learning scenes,
 * teachers and recommended courses. Each list is set and returned by reference, and any of them is
 * null until set, so code reading it should check each one before use.
 */
package org.talvono.tolearn.model;

import java.io.Serializable;
import java.util.List;

/** 首页api接口  主体数据
 */
public class MainInfoModel implements Serializable {

    /**
     * Banner items reuse AdverInfosEntity, the same element type that AdverModel holds.
     */
    private List<AdverInfosEntity> BannerInfos;
    /**
     * Menu entries are UserTypeModel items.
     */
    private List<UserTypeModel> MenueInfos;
    private List<MainMyCourseModel> MyCompulsory;
    private List<MainLearnSceneModel> LearnScene;
    /**
     * Teacher entries reuse SearchListTeacher rather than a type of their own.
     */
    private List<SearchListTeacher> TeacherInfos;
    /**
     * Recommended courses are RecommendedCoursesItemModel items.
     */
    private List<RecommendedCoursesItemModel> RecommendCourse;

    public List<AdverInfosEntity> getBannerInfos() {
        return BannerInfos;
    }

    public void setBannerInfos(List<AdverInfosEntity> BannerInfos) {
        this.BannerInfos = BannerInfos;
    }

    public List<UserTypeModel> getMenueInfos() {
        return MenueInfos;
    }

    public void setMenueInfos(List<UserTypeModel> MenueInfos) {
        this.MenueInfos = MenueInfos;
    }

    public List<MainMyCourseModel> getMyCompulsory() {
        return MyCompulsory;
    }

    public void setMyCompulsory(List<MainMyCourseModel> MyCompulsory) {
        this.MyCompulsory = MyCompulsory;
    }

    public List<MainLearnSceneModel> getLearnScene() {
        return LearnScene;
    }

    public void setLearnScene(List<MainLearnSceneModel> LearnScene) {
        this.LearnScene = LearnScene;
    }

    public List<SearchListTeacher> getTeacherInfos() {
        return TeacherInfos;
    }

    public void setTeacherInfos(List<SearchListTeacher> TeacherInfos) {
        this.TeacherInfos = TeacherInfos;
    }

    public List<RecommendedCoursesItemModel> getRecommendCourse() {
        return RecommendCourse;
    }

    public void setRecommendCourse(List<RecommendedCoursesItemModel> RecommendCourse) {
        this.RecommendCourse = RecommendCourse;
    }

}

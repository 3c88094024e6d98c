// Part of the stand-in backend: the home page (the main screen's first tab). The banners, the signed-in
// user's compulsory courses (those the company requires), four scene tiles (the first nodes of the
// learning scenes, each with its first course), the teachers, and the recommended courses (seed
// "recommendCourses") with their learners.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static standin.Api.obj;
import static standin.Api.ok;

class IndexApi {
    private final Store store;
    private final HomeApi home;
    private final MyCourseApi myCourses;

    IndexApi(StandInServer server, HomeApi home, MyCourseApi myCourses) {
        store = server.store;
        this.home = home;
        this.myCourses = myCourses;
        server.route("Course/GetIndexData", this::index);
    }

    private Object index(Req req) {
        JSONObject user = store.signedIn(req);
        List<Object> compulsory = new ArrayList<>();
        if (user != null) {
            for (int id : new TreeSet<>(myCourses.required(user).keySet())) {
                JSONObject course = store.course(id);
                compulsory.add(obj("CourseId", id, "CourseName", course.getString("CourseName"),
                        "CourseType", course.getIntValue("CourseType"), "CourseImgUrl", req.media("img/course" + id + ".png")));
            }
        }
        List<Object> scenes = new ArrayList<>();
        for (Object s : store.list("learnScenes")) {
            for (Object n : ((JSONObject) s).getJSONArray("Nodes")) {
                if (scenes.size() == 4) break;
                JSONObject node = (JSONObject) n;
                JSONObject course = store.course(node.getJSONArray("Courses").getIntValue(0));
                scenes.add(obj("SceneID", node.getIntValue("NodeID"), "ScenceName", node.getString("NodeName"),
                        "ScenceCategory", ((JSONObject) s).getString("SceneName"), "CourseName", course.getString("CourseName"),
                        "ImgOrderNum", scenes.size() + 1, "CourseImgUrl", req.media("img/course" + course.getIntValue("CourseId") + ".png"),
                        "SceneImgUrl", req.media("img/scene" + node.getIntValue("NodeID") + ".png")));
            }
        }
        List<Object> teachers = new ArrayList<>();
        for (Object t : store.list("teachers")) teachers.add(SearchApi.teacher(req, (JSONObject) t));
        List<Object> recommended = new ArrayList<>();
        for (Integer id : store.list("recommendCourses").toJavaList(Integer.class)) {
            recommended.add(home.card(req, store.course(id)));
        }
        return ok("", obj("BannerInfos", home.banners(req), "MenueInfos", new ArrayList<>(), "MyCompulsory", compulsory,
                "LearnScene", scenes, "TeacherInfos", teachers, "RecommendCourse", recommended));
    }
}

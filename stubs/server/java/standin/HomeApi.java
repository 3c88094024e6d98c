// Part of the stand-in backend: the older home page. Its hot courses and interest circles (from the
// seed), every course ranked by its learners and the learners ranked by the courses they took (from
// the purchases), the left menu of course classes, and the banners.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static standin.Api.obj;
import static standin.Api.ok;

class HomeApi {
    private final Store store;
    private final MyCourseApi myCourses;

    HomeApi(StandInServer server, MyCourseApi myCourses) {
        store = server.store;
        this.myCourses = myCourses;
        server.route("course/GetIndexInfoForPdfAndVideo", this::index);
        server.route("course/GetT_CourseClassByUserID", this::leftMenu);
        server.route("Course/GetT_AdvertByTypeUserID", this::adverts);
    }

    private Object index(Req req) {
        List<Object> hot = new ArrayList<>();
        for (Integer id : store.list("hotCourses").toJavaList(Integer.class)) {
            JSONObject course = store.course(id);
            hot.add(obj("Id", id, "Type", course.getIntValue("CourseType"), "CourseName", course.getString("CourseName"),
                    "PicUrl", req.media("img/course" + id + ".png")));
        }
        List<Map<String, Object>> courses = new ArrayList<>();
        for (Object o : store.list("courses")) {
            courses.add(card(req, (JSONObject) o));
        }
        courses.sort(Comparator.comparing(c -> -(Integer) c.get("PersonCnt")));
        List<Map<String, Object>> learners = new ArrayList<>();
        for (JSONObject user : store.users) {
            int taken = store.purchases.getOrDefault(user.getIntValue("ID"), new HashSet<>()).size();
            String name = user.getString("RealName");
            if (taken > 0) {
                learners.add(obj("HeadImg", req.media(user.getString("HeadImg")), "RealName", name.isEmpty() ? null : name,
                        "Cnt", taken, "Signature", (user.getString("CompanyName") + " " + user.getString("PositionName")).trim()));
            }
        }
        learners.sort(Comparator.comparing(l -> -(Integer) l.get("Cnt")));
        return ok("", obj("HotCourseInfos", hot, "CircleClassInfos", store.list("interestCircles"),
                "CourseRankInfos", courses, "StudentRankInfos", learners));
    }

    /** A course as the home pages show it: its learners and its length in minutes. */
    Map<String, Object> card(Req req, JSONObject course) {
        int id = course.getIntValue("CourseId");
        String teacher = course.getString("TeacherName");
        return obj("T_CourseID", id, "Type", course.getIntValue("CourseType"),
                "CourseName", course.getString("CourseName"), "RealName", teacher == null ? "" : teacher,
                "PersonCnt", myCourses.learners(id), "VideoLong", MyCourseApi.minutes(course),
                "PicUrl", req.media("img/course" + id + ".png"));
    }

    /** The course classes (the items of the category tree). */
    private Object leftMenu(Req req) {
        List<Object> classes = new ArrayList<>();
        for (Object c : store.list("courseCategories")) {
            for (Object s : ((JSONObject) c).getJSONArray("SecondItems")) {
                for (Object i : ((JSONObject) s).getJSONArray("ItemsDetail")) {
                    classes.add(obj("Id", ((JSONObject) i).getIntValue("ID"), "Name", ((JSONObject) i).getString("Name")));
                }
            }
        }
        return ok("", obj("LeftMenuInfos", classes));
    }

    /** The banners; a link that is empty or starts with "#" stays as it is (no page). */
    private Object adverts(Req req) {
        return ok("", obj("AdverInfos", banners(req)));
    }

    List<Object> banners(Req req) {
        List<Object> adverts = new ArrayList<>();
        for (Object o : store.list("adverts")) {
            String url = ((JSONObject) o).getString("Url");
            adverts.add(obj("ImageFile", req.media(((JSONObject) o).getString("ImageFile")),
                    "Url", url.isEmpty() || url.startsWith("#") ? url : req.media(url)));
        }
        return adverts;
    }
}

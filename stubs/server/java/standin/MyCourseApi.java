// Part of the stand-in backend: my courses. A user's courses are those chosen (bought) and those the
// user's company requires (seed "requiredCourses", with a deadline); each is learning (1: some
// progress, not finished), not started (2) or finished (3) by the user's video minutes and PDF
// reads. A chosen course can be deleted from the list; a required one cannot.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static standin.Api.fail;
import static standin.Api.obj;
import static standin.Api.ok;

class MyCourseApi {
    private final Store store;

    MyCourseApi(StandInServer server) {
        store = server.store;
        server.route("course/getMyCourse", this::list);
        server.route("course/delectMyCourse", this::delete);
    }

    /** The required courses of the user's company, by course id. */
    Map<Integer, JSONObject> required(JSONObject user) {
        Map<Integer, JSONObject> required = new HashMap<>();
        String company = user.getString("CompanyName");
        for (Object o : store.list("requiredCourses")) {
            JSONObject r = (JSONObject) o;
            if (!company.isEmpty() && company.equals(r.getString("CompanyName"))) required.put(r.getIntValue("CourseId"), r);
        }
        return required;
    }

    /** 3 when every catalogue item is done, else 1 when any was begun, else 2. */
    int state(int userId, JSONObject course) {
        int begun = 0, done = 0, items = course.getJSONArray("Catalogs").size();
        for (Object o : course.getJSONArray("Catalogs")) {
            JSONObject c = (JSONObject) o;
            if (course.getIntValue("CourseType") == 1) {
                int minutes = store.videoMinutes.getOrDefault(userId + ":" + c.getIntValue("CatalogID"), 0);
                if (minutes > 0) begun++;
                if (c.getIntValue("VideoLong") > 0 && minutes >= c.getIntValue("VideoLong")) done++;
            } else {
                int[] read = store.pdfReads.get(userId + ":" + c.getIntValue("CatalogPdfId"));
                if (read != null) begun++;
                if (read != null && read[1] == 0) done++;
            }
        }
        return done == items ? 3 : begun > 0 ? 1 : 2;
    }

    /** A course's length in minutes: its videos', or its PDF items' study time. */
    static int minutes(JSONObject course) {
        int minutes = 0;
        for (Object c : course.getJSONArray("Catalogs")) {
            JSONObject entry = (JSONObject) c;
            minutes += course.getIntValue("CourseType") == 1 ? entry.getIntValue("VideoLong")
                    : (entry.getIntValue("StudyTime") + 59) / 60;
        }
        return minutes;
    }

    /** How many users have chosen a course. */
    int learners(int courseId) {
        int learners = 0;
        for (Set<Integer> bought : store.purchases.values()) {
            if (bought.contains(courseId)) learners++;
        }
        return learners;
    }

    /** The signed-in user's courses in state learnType, by course id, one page of them. */
    private Object list(Req req) {
        JSONObject user = store.signedIn(req);
        if (user == null) return fail("请先登录");
        int userId = user.getIntValue("ID");
        Map<Integer, JSONObject> required = required(user);
        Set<Integer> ids = new TreeSet<>(required.keySet());
        ids.addAll(store.purchases.getOrDefault(userId, new HashSet<>()));
        String today = store.now().substring(0, 10);
        List<Object> courses = new ArrayList<>();
        for (int id : ids) {
            JSONObject course = store.course(id);
            if (state(userId, course) != req.num("learnType")) continue;
            JSONObject must = required.get(id);
            String teacher = course.getString("TeacherName");
            courses.add(obj("CourseId", id, "CourseName", course.getString("CourseName"),
                    "CourseType", course.getIntValue("CourseType"), "Hours", minutes(course) + "分钟",
                    "LearnNumber", learners(id) + "人学习", "CourseImg", req.media("img/course" + id + ".png"),
                    "TeacherName", teacher == null ? "" : teacher, "IsMustLearn", must != null,
                    "IsOutTime", must != null && must.getString("Deadline").compareTo(today) < 0,
                    "LearnTime", must == null ? "" : must.getString("Deadline") + " 前完成", "Select", false));
        }
        int size = Math.max(1, req.num("pageSize")), from = (Math.max(1, req.num("pageNo")) - 1) * size;
        return ok("", obj("CourseList", courses.subList(Math.min(from, courses.size()),
                Math.min(from + size, courses.size()))));
    }

    /** Takes a chosen course off the signed-in user's courses; Info: its id. */
    private Object delete(Req req) {
        JSONObject user = store.signedIn(req);
        if (user == null) return fail("请先登录");
        int id = req.num("courseID");
        if (required(user).containsKey(id)) return fail("必修课程不能删除");
        Set<Integer> bought = store.purchases.get(user.getIntValue("ID"));
        if (bought == null || !bought.remove(id)) return fail("该课程不在我的课程中");
        return ok("删除成功", id);
    }
}

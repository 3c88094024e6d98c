// Part of the stand-in backend: search of the seeded teachers (by name) and courses (by name or
// teacher), a page at a time, with the keys the app's Retrofit classes use (public fields, sent and
// read with these exact names).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static standin.Api.fail;
import static standin.Api.obj;
import static standin.Api.ok;

class SearchApi {
    private final Store store;

    SearchApi(StandInServer server) {
        store = server.store;
        server.route("course/getSearchTeacherAndCourse", this::search);
    }

    private static boolean holds(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }

    /** Type 1: teachers and courses, 2: teachers, 3: courses; totalCount counts all the matches of those kinds. */
    private Object search(Req req) {
        int type = req.num("Type");
        if (type < 1 || type > 3) return fail("类型错误");
        String keyword = req.str("Keyword").toLowerCase(Locale.ROOT);
        List<JSONObject> teachers = new ArrayList<>(), courses = new ArrayList<>();
        if (type != 3) {
            for (Object t : store.list("teachers")) {
                if (holds(((JSONObject) t).getString("TeacherName"), keyword)) teachers.add((JSONObject) t);
            }
        }
        if (type != 2) {
            for (Object c : store.list("courses")) {
                JSONObject course = (JSONObject) c;
                if (holds(course.getString("CourseName"), keyword) || holds(course.getString("TeacherName"), keyword)) {
                    courses.add(course);
                }
            }
            courses.sort(Comparator.comparingInt(c -> c.getIntValue("CourseId")));
        }
        int size = Math.max(1, req.num("PageSize")), from = (Math.max(1, req.num("PageNo")) - 1) * size;
        List<Object> teacherRows = new ArrayList<>(), courseRows = new ArrayList<>();
        for (JSONObject t : teachers.subList(Math.min(from, teachers.size()), Math.min(from + size, teachers.size()))) {
            teacherRows.add(teacher(req, t));
        }
        for (JSONObject c : courses.subList(Math.min(from, courses.size()), Math.min(from + size, courses.size()))) {
            int id = c.getIntValue("CourseId"), courseType = c.getIntValue("CourseType");
            String teacher = c.getString("TeacherName");
            courseRows.add(obj("CourseId", id, "CourseName", c.getString("CourseName"), "CourseType", courseType,
                    "CourseTeacher", teacher == null ? "" : teacher, "CourseSource", courseType == 1 ? "视频课程" : "文档课程",
                    "CourseImgUrl", req.media("img/course" + id + ".png")));
        }
        return ok("", obj("Teachers", teacherRows, "Courses", courseRows, "totalCount", teachers.size() + courses.size()));
    }

    /** A seeded teacher as the app reads one, with its picture's URL. */
    static Object teacher(Req req, JSONObject t) {
        return obj("TeacherID", t.getIntValue("TeacherID"), "TeacherName", t.getString("TeacherName"),
                "TeacherTag", t.getString("TeacherTag"), "TeacherImgUrl", req.media(t.getString("TeacherImgUrl")));
    }
}

// Part of the stand-in backend: PDF courses. A course with its catalogue and this user's reading
// (page, study time left, last item read, items completed), progress reports, and the reviews kept
// by Course/InsertCourseComment. Choosing and favouriting go to CourseApi's endpoints.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.Api.fail;
import static standin.Api.obj;
import static standin.Api.ok;

class PdfApi {
    private final Store store;

    PdfApi(StandInServer server) {
        store = server.store;
        server.route("course/GetCatalogByPdf", this::course);
        server.route("course/UpdateCatalogViewByPdf", this::progress);
        server.route("course/GetCourseCommentByCourseID", this::reviews);
    }

    /** The PDF course id names, or null. */
    private JSONObject pdfCourse(int id) {
        JSONObject course = store.course(id);
        return course != null && course.getIntValue("CourseType") == 2 ? course : null;
    }

    /** Whether userId's set in one of the store's per-user maps holds value (0: no user, none). */
    private static <T> boolean has(Map<Integer, Set<T>> map, int userId, T value) {
        return map.getOrDefault(userId, new HashSet<>()).contains(value);
    }

    private Object course(Req req) {
        JSONObject course = pdfCourse(req.num("courseId"));
        if (course == null) return fail("课程不存在");
        JSONObject user = store.signedIn(req);
        int courseId = course.getIntValue("CourseId");
        int userId = user == null ? 0 : user.getIntValue("ID");
        int last = store.lastPdf.getOrDefault(userId + ":" + courseId, 0);
        List<Object> items = new ArrayList<>();
        for (Object o : course.getJSONArray("Catalogs")) {
            JSONObject c = (JSONObject) o;
            int id = c.getIntValue("CatalogPdfId"), pages = c.getIntValue("Pages");
            int[] read = store.pdfReads.get(userId + ":" + id);
            items.add(obj("CatalogPdfName", c.getString("CatalogPdfName"), "CatalogPdfId", id,
                    "RestStudyTime", read == null ? c.getIntValue("StudyTime") : read[1],
                    "IslastStudy", id == last, "IsStudyComplete", read != null && read[1] == 0,
                    "pdfAllPage", pages, "pdfRecordPage", read == null ? 0 : read[0],
                    "pdfUrl", req.media("pdf/" + id + "-" + pages + ".pdf")));
        }
        int learners = 0;
        for (Set<Integer> bought : store.purchases.values()) {
            if (bought.contains(courseId)) learners++;
        }
        return ok("", obj("Type", 2, "CoursePdfName", course.getString("CourseName"),
                "TeacherName", course.getString("TeacherName"), "TeacherLabel", course.getString("TeacherLabel"),
                "TeacherDetail", course.getString("TeacherDetail"),
                "TeacherImgUrl", req.media(course.getString("TeacherImg")),
                "CourseContent", course.getString("CourseContent"), "RemarkGrade", course.getIntValue("RemarkGrade"),
                "LearnStudentNum", learners, "IsXk", has(store.purchases, userId, courseId) ? 1 : 0,
                "IsFavorite", has(store.favorites, userId, "1:" + courseId) ? 1 : 0,
                "IsFx", 0, "IslastStudyPdf", last, "CatalogInfos", items));
    }

    /**
     * Keeps the page a user of a chosen course reached in an item and the study time left, which
     * only goes down; 0 completes the item. The item becomes the course's last read.
     */
    private Object progress(Req req) {
        JSONObject user = store.signedIn(req);
        JSONObject course = pdfCourse(req.num("coursePdfID"));
        int userId = user == null ? 0 : user.getIntValue("ID");
        if (course == null || !has(store.purchases, userId, course.getIntValue("CourseId"))) return fail("未选择该课程");
        for (Object o : course.getJSONArray("Catalogs")) {
            JSONObject c = (JSONObject) o;
            int id = c.getIntValue("CatalogPdfId");
            if (id != req.num("catalogPdfID")) continue;
            String key = userId + ":" + id;
            int[] read = store.pdfReads.getOrDefault(key, new int[]{0, c.getIntValue("StudyTime")});
            int page = Math.max(0, Math.min(c.getIntValue("Pages"), req.num("coursePdfRecordPage")));
            store.pdfReads.put(key, new int[]{page, Math.max(0, Math.min(read[1], req.num("restStudyTime")))});
            store.lastPdf.put(userId + ":" + course.getIntValue("CourseId"), id);
            return ok("1");
        }
        return fail("章节不存在");
    }

    /** The course's grade and its reviews, newest first. */
    private Object reviews(Req req) {
        JSONObject course = store.course(req.num("courseId"));
        if (course == null) return fail("课程不存在");
        List<Object> reviews = new ArrayList<>();
        for (JSONObject c : store.comments(course.getIntValue("CourseId"))) {
            JSONObject user = store.userById(c.getIntValue("UserId"));
            reviews.add(0, obj("PersonName", user.getString("NickName"),
                    "PersonImgUrl", AccountApi.userInfo(user, req).get("HeadImg"),
                    "RemarkNum", c.getIntValue("Score"), "RemarkContent", c.getString("Comment"),
                    "RemarkTime", c.getString("Time")));
        }
        return ok("", obj("RemarkGrade", course.getIntValue("RemarkGrade"), "RemarkInfos", reviews));
    }
}

// Part of the stand-in backend: video courses. A course's catalogue with this user's state, choosing
// (buying) a course, following and favouriting, video progress, and comments with grades.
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

class CourseApi {
    private final Store store;

    CourseApi(StandInServer server) {
        store = server.store;
        server.route("Course/GetCatalogByID", this::catalog);
        server.route("Course/InsertCourseUserInfo", this::choose);
        server.route("Account/InsertPaAttention", req -> mark(req, store.follows, "attention"));
        server.route("Account/InsertPaFavorite", req -> mark(req, store.favorites, "favorite"));
        server.route("Account/UpdateCatalogView", this::view);
        server.route("Course/InsertCourseComment", this::comment);
    }

    /** A user's set in one of the store's per-user maps; an empty one for no user. */
    private static <T> Set<T> of(Map<Integer, Set<T>> map, JSONObject user) {
        return user == null ? new HashSet<>() : map.computeIfAbsent(user.getIntValue("ID"), id -> new HashSet<>());
    }

    /** The course's catalogue entry catalogId; 0 names its first. */
    private static JSONObject entry(JSONObject course, int catalogId) {
        for (Object c : course.getJSONArray("Catalogs")) {
            if (catalogId == 0 || ((JSONObject) c).getIntValue("CatalogID") == catalogId) return (JSONObject) c;
        }
        return null;
    }

    /** The whole catalogue for catalogID 0, else that entry, with the signed-in user's state. */
    private Object catalog(Req req) {
        JSONObject course = store.course(req.num("courseID"));
        if (course == null) return fail("课程不存在");
        JSONObject user = store.signedIn(req);
        int courseId = course.getIntValue("CourseId");
        List<Object> infos = new ArrayList<>();
        for (Object o : course.getJSONArray("Catalogs")) {
            JSONObject c = (JSONObject) o;
            int id = c.getIntValue("CatalogID"), length = c.getIntValue("VideoLong");
            if (req.num("catalogID") != 0 && id != req.num("catalogID")) continue;
            int viewed = user == null ? 0 : store.videoMinutes.getOrDefault(user.getIntValue("ID") + ":" + id, 0);
            String video = c.getString("VideoUrl");
            infos.add(obj("CatalogID", id, "CourseName", course.getString("CourseName"),
                    "Video", c.getString("Video"), "VideoLong", length, "ViewLong", viewed,
                    "IsViewComplete", length > 0 && viewed >= length,
                    "IsBuy", of(store.purchases, user).contains(courseId),
                    "IsAttention", of(store.follows, user).contains("1:" + courseId),
                    "IsFavorite", of(store.favorites, user).contains("1:" + courseId),
                    "HandOut", "", "HandOutContent", "", "VideoUrl", video.isEmpty() ? "" : req.media(video)));
        }
        return infos.isEmpty() ? fail("章节不存在") : ok("", obj("CatalogInfos", infos));
    }

    /** Chooses a course for a user; the app sends the user id with it, no session code. */
    private Object choose(Req req) {
        JSONObject user = store.userById(req.num("userId"));
        JSONObject course = store.course(req.num("courseId"));
        if (user == null || course == null) return fail("选课失败");
        of(store.purchases, user).add(course.getIntValue("CourseId"));
        return ok("选课成功");
    }

    /** Follows or favourites an item (type 1: a course) for the signed-in user; Message "1" when done. */
    private Object mark(Req req, Map<Integer, Set<String>> marks, String name) {
        JSONObject user = store.signedIn(req);
        int type = req.num(name + "Type"), id = req.num(name + "ID");
        if (user == null) return fail("请先登录");
        if (type == 1 && store.course(id) == null) return fail("课程不存在");
        return of(marks, user).add(type + ":" + id) ? ok("1") : fail("已添加,无需重复添加");
    }

    /**
     * Keeps the furthest minute the user has watched of a chosen course's catalogue entry and answers
     * it; Msg is false once the video is watched to its end (or the course is not the user's).
     */
    private Object view(Req req) {
        JSONObject user = store.signedIn(req);
        JSONObject course = store.course(req.num("courseID"));
        if (user == null || course == null || !of(store.purchases, user).contains(course.getIntValue("CourseId"))) {
            return fail("未选择该课程");
        }
        JSONObject entry = entry(course, req.num("catalogID"));
        if (entry == null) return fail("章节不存在");
        String key = user.getIntValue("ID") + ":" + entry.getIntValue("CatalogID");
        int length = entry.getIntValue("VideoLong");
        int minute = Math.min(length, Math.max(store.videoMinutes.getOrDefault(key, 0), req.num("viewLong")));
        store.videoMinutes.put(key, minute);
        return minute < length ? ok(String.valueOf(minute)) : fail(String.valueOf(minute));
    }

    /** A signed-in user's comment with a grade of 0-5; the course's grade is the mean of its grades. */
    private Object comment(Req req) {
        JSONObject user = store.signedIn(req);
        JSONObject course = store.course(req.num("courseID"));
        int score = req.num("score");
        if (user == null || course == null || score < 0 || score > 5) return fail("0");
        List<JSONObject> comments = store.comments.computeIfAbsent(course.getIntValue("CourseId"), id -> new ArrayList<>());
        comments.add(new JSONObject(obj("UserId", user.getIntValue("ID"), "Score", score,
                "Comment", req.str("comment"), "Time", store.now())));
        int sum = 0;
        for (JSONObject c : comments) sum += c.getIntValue("Score");
        course.put("RemarkGrade", Math.round((float) sum / comments.size()));
        return ok("1");
    }
}

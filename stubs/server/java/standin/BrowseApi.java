// Part of the stand-in backend: course browsing. The category tree and a category's courses page by
// page (chosen or not by this user), the learning scenes (1 common, 2 custom) and their nodes six to
// a page, a scene node's or map node's courses, and the learning maps of the user's company with
// each node's state from the user's progress (as my courses judge it).
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static standin.Api.fail;
import static standin.Api.obj;
import static standin.Api.ok;

class BrowseApi {
    private final Store store;
    private final MyCourseApi myCourses;

    BrowseApi(StandInServer server, MyCourseApi myCourses) {
        store = server.store;
        this.myCourses = myCourses;
        server.route("Course/GetCourseClassByUserID", this::categories);
        server.route("Course/GetCourseByCategory", this::categoryCourses);
        server.route("course/getLearnScene", this::scenes);
        server.route("course/GetNextLearnScene", this::nextScene);
        server.route("course/getCourseForMapOrScence", this::nodeCourses);
        server.route("course/getLearnMap", this::maps);
    }

    /** One page (1-based) of a list; an empty one past its end. */
    private static <T> List<T> page(List<T> list, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize), from = Math.min((Math.max(1, pageNo) - 1) * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }

    /** The tree of categories, second items and items (ID, Name), without the items' courses. */
    private Object categories(Req req) {
        List<Object> categories = new ArrayList<>();
        for (Object c : store.list("courseCategories")) {
            List<Object> seconds = new ArrayList<>();
            for (Object s : ((JSONObject) c).getJSONArray("SecondItems")) {
                List<Object> items = new ArrayList<>();
                for (Object i : ((JSONObject) s).getJSONArray("ItemsDetail")) {
                    items.add(obj("ID", ((JSONObject) i).getIntValue("ID"), "Name", ((JSONObject) i).getString("Name")));
                }
                seconds.add(obj("SecondItemName", ((JSONObject) s).getString("SecondItemName"), "ItemsDetail", items));
            }
            categories.add(obj("Category", ((JSONObject) c).getString("Category"), "SecondItems", seconds));
        }
        return ok("", obj("Categories", categories));
    }

    /** The course ids of item categoryId, or null. */
    private JSONArray itemCourses(int categoryId) {
        for (Object c : store.list("courseCategories")) {
            for (Object s : ((JSONObject) c).getJSONArray("SecondItems")) {
                for (Object i : ((JSONObject) s).getJSONArray("ItemsDetail")) {
                    if (((JSONObject) i).getIntValue("ID") == categoryId) return ((JSONObject) i).getJSONArray("Courses");
                }
            }
        }
        return null;
    }

    /** A page of a category's course cards; IsHaveSelect 1 for those the signed-in user has chosen. */
    private Object categoryCourses(Req req) {
        JSONArray ids = itemCourses(req.num("categoryId"));
        if (ids == null) return fail("分类不存在");
        JSONObject user = store.signedIn(req);
        List<Object> courses = new ArrayList<>();
        for (Integer id : page(ids.toJavaList(Integer.class), req.num("pageNo"), req.num("pageSize"))) {
            JSONObject course = store.course(id);
            String teacher = course.getString("TeacherName");
            boolean chosen = user != null && store.purchases.getOrDefault(user.getIntValue("ID"), new HashSet<>()).contains(id);
            courses.add(obj("CourseId", id, "CourseName", course.getString("CourseName"),
                    "CourseType", course.getIntValue("CourseType"), "ImgUrl", req.media("img/course" + id + ".png"),
                    "IsHaveSelect", chosen ? 1 : 0, "LearnNum", myCourses.learners(id) + "人学习",
                    "LearnTime", MyCourseApi.minutes(course) + "分钟", "TeacherName", teacher == null ? "" : teacher));
        }
        return ok("", obj("CourseList", courses));
    }

    private JSONObject scene(int sceneId) {
        for (Object s : store.list("learnScenes")) {
            if (((JSONObject) s).getIntValue("SceneID") == sceneId) return (JSONObject) s;
        }
        return null;
    }

    /** A page of a scene's nodes (NodeID, NodeName), and whether a further page follows. */
    private static Object scenePage(JSONObject scene, int pageNo, int pageSize) {
        List<Object> nodes = new ArrayList<>();
        JSONArray all = scene.getJSONArray("Nodes");
        for (Object n : page(all, pageNo, pageSize)) {
            nodes.add(obj("NodeID", ((JSONObject) n).getIntValue("NodeID"), "NodeName", ((JSONObject) n).getString("NodeName")));
        }
        return obj("HasNextPage", Math.max(1, pageNo) * pageSize < all.size(), "SceneID", scene.getIntValue("SceneID"),
                "SceneName", scene.getString("SceneName"), "NodeList", nodes);
    }

    /** Both scenes, each with its first six nodes. */
    private Object scenes(Req req) {
        List<Object> scenes = new ArrayList<>();
        for (Object s : store.list("learnScenes")) scenes.add(scenePage((JSONObject) s, 1, 6));
        return ok("", obj("SceneList", scenes));
    }

    private Object nextScene(Req req) {
        JSONObject scene = scene(req.num("sceneID"));
        return scene == null ? fail("场景不存在") : ok("", scenePage(scene, req.num("pageNo"), Math.max(1, req.num("pageSize"))));
    }

    /** The courses of a map node (type 1) or a scene node (type 2); none for an unknown node. */
    private Object nodeCourses(Req req) {
        JSONArray ids = new JSONArray();
        String key = req.num("type") == 1 ? "NodeId" : "NodeID";
        for (Object o : store.list(req.num("type") == 1 ? "learnMaps" : "learnScenes")) {
            for (Object n : ((JSONObject) o).getJSONArray("Nodes")) {
                if (((JSONObject) n).getIntValue(key) == req.num("nodeID")) ids = ((JSONObject) n).getJSONArray("Courses");
            }
        }
        List<Object> courses = new ArrayList<>();
        for (Integer id : ids.toJavaList(Integer.class)) {
            JSONObject course = store.course(id);
            courses.add(obj("CourseId", id, "CourseName", course.getString("CourseName"),
                    "CourseType", course.getIntValue("CourseType"), "Hours", MyCourseApi.minutes(course) + "分钟",
                    "LearnNumber", myCourses.learners(id) + "人学习"));
        }
        return ok("", obj("CourseList", courses));
    }

    /**
     * The maps of the signed-in user's company. A node's Progress is its courses finished of all; its
     * IsFinish 1 when all are finished, 2 for the first node not finished (the one to learn now), 3
     * for those after it, 4 (hidden) for a node with no course.
     */
    private Object maps(Req req) {
        JSONObject user = store.signedIn(req);
        if (user == null) return fail("请先登录");
        String company = user.getString("CompanyName");
        List<Object> maps = new ArrayList<>();
        for (Object o : store.list("learnMaps")) {
            JSONObject map = (JSONObject) o;
            if (company.isEmpty() || !company.equals(map.getString("CompanyName"))) continue;
            List<Object> nodes = new ArrayList<>();
            boolean current = false;
            for (Object n : map.getJSONArray("Nodes")) {
                JSONObject node = (JSONObject) n;
                List<Integer> ids = node.getJSONArray("Courses").toJavaList(Integer.class);
                int done = 0;
                for (int id : ids) {
                    if (myCourses.state(user.getIntValue("ID"), store.course(id)) == 3) done++;
                }
                int state = ids.isEmpty() ? 4 : done == ids.size() ? 1 : current ? 3 : 2;
                current |= state == 2;
                nodes.add(obj("NodeId", node.getIntValue("NodeId"), "NodeName", node.getString("NodeName"),
                        "IsFinish", state, "Progress", done + "/" + ids.size()));
            }
            maps.add(obj("MapId", map.getIntValue("MapId"), "MapName", map.getString("MapName"), "NodeList", nodes));
        }
        return ok("", obj("MapList", maps));
    }
}

// Part of the stand-in backend: the materials library. Its categories, lists of materials by tab
// (all, hot by reads, what this user has read), by category item and by keyword, a page at a time,
// and the reads each material gets and each user makes.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.Api.fail;
import static standin.Api.obj;
import static standin.Api.ok;

class MaterialApi {
    private final Store store;

    MaterialApi(StandInServer server) {
        store = server.store;
        server.route("course/getMeterialCategory", req -> ok("", obj("Categories", store.list("materialCategories"))));
        server.route("course/getMaterialListByType", this::byType);
        server.route("course/getMaterialListByCategory", this::byCategory);
        server.route("course/getSearchMeterial", this::search);
        server.route("course/submitMaterialStudy", this::study);
    }

    private List<JSONObject> materials() {
        List<JSONObject> all = new ArrayList<>();
        for (Object m : store.list("materials")) all.add((JSONObject) m);
        return all;
    }

    private JSONObject material(int pdfId) {
        for (JSONObject m : materials()) {
            if (m.getIntValue("PdfId") == pdfId) return m;
        }
        return null;
    }

    private int reads(JSONObject m) {
        return m.getIntValue("ReadNum") + store.materialReads.getOrDefault(m.getIntValue("PdfId"), 0);
    }

    /** The materials a signed-in user has read, each with when it was last read; empty for no user. */
    private Map<Integer, String> viewed(Req req) {
        JSONObject user = store.signedIn(req);
        return user == null ? new LinkedHashMap<>()
                : store.materialViews.computeIfAbsent(user.getIntValue("ID"), id -> new LinkedHashMap<>());
    }

    /** The name of the category item id, which a material's category is. */
    private String itemName(int id) {
        for (Object c : store.list("materialCategories")) {
            for (Object item : ((JSONObject) c).getJSONArray("Items")) {
                if (((JSONObject) item).getIntValue("Id") == id) return ((JSONObject) item).getString("Name");
            }
        }
        return "";
    }

    /** Page pageNum (from 1) of pageSize of the list, as the app reads it. */
    private Object page(Req req, List<JSONObject> list) {
        int size = Math.max(0, req.num("pageSize")), from = Math.max(0, req.num("pageNum") - 1) * size;
        Map<Integer, String> viewed = viewed(req);
        List<Object> rows = new ArrayList<>();
        for (JSONObject m : list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))) {
            int id = m.getIntValue("PdfId");
            rows.add(obj("PdfId", id, "Title", m.getString("Title"), "Label", m.getJSONArray("Label"),
                    "Category", itemName(m.getIntValue("CategoryId")), "Writer", m.getString("Writer"), "UpdateDate", m.getString("UpdateDate"),
                    "ViewDate", viewed.getOrDefault(id, ""), "ReadNum", String.valueOf(reads(m)),
                    "Url", req.media("pdf/m" + id + "-" + m.getIntValue("Pages") + ".pdf")));
        }
        return ok("", obj("Materials", rows));
    }

    /** Type 1: all, newest first; 2: the most read first; 3: what this user has read, last read first. */
    private Object byType(Req req) {
        List<JSONObject> list = materials();
        switch (req.num("type")) {
            case 1:
                break;
            case 2:
                list.sort((a, b) -> reads(b) - reads(a));
                break;
            case 3:
                list.clear();
                for (int id : viewed(req).keySet()) list.add(0, material(id));
                break;
            default:
                return fail("类型错误");
        }
        return page(req, list);
    }

    private Object byCategory(Req req) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : materials()) {
            if (m.getIntValue("CategoryId") == req.num("categoryId")) list.add(m);
        }
        return page(req, list);
    }

    /** The materials whose title or one of whose labels holds the keyword. */
    private Object search(Req req) {
        String keyword = req.str("keyword").toLowerCase(Locale.ROOT);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : materials()) {
            boolean found = m.getString("Title").toLowerCase(Locale.ROOT).contains(keyword);
            for (Object label : m.getJSONArray("Label")) {
                found |= label.toString().toLowerCase(Locale.ROOT).contains(keyword);
            }
            if (found) list.add(m);
        }
        return page(req, list);
    }

    /** Counts a read of the material and, for a signed-in user, records it as read now. */
    private Object study(Req req) {
        JSONObject m = material(req.num("pdfId"));
        if (m == null) return fail("资料不存在");
        int id = m.getIntValue("PdfId");
        store.materialReads.merge(id, 1, Integer::sum);
        if (store.signedIn(req) != null) {
            Map<Integer, String> viewed = viewed(req);
            viewed.remove(id);
            viewed.put(id, store.now());
        }
        return ok("1");
    }
}

/*
 * Stand-in for the radio backend's operation endpoints (tests and the example only, not shipped): the
 * home page's column tree and category tree with their members, read from catalogue.json "operation".
 */
package com.pelvolio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * 运营位: 栏目树 (POST /v2/operation/column/list), 分类树 (POST /v2/operation/category/list),
 * 单个分类 (GET /v2/operation/category/{code}) 和分类成员 (GET /v2/operation/category/member/list, 可分页)。
 * 成员只记目录里的 id, 标题、图片和收听数由目录算出。
 */
final class OperationRoutes implements Backend.Routes {

    private static final String PATH = "/v2/operation/";

    @Override
    public MockResponse route(Backend backend, Backend.Received r) {
        if (!Backend.OPEN_HOSTS.contains(r.host) || !r.path.startsWith(PATH)) {
            return null;
        }
        String key = r.method + " " + r.path;
        MockResponse refused;
        if ("POST /v2/operation/column/list".equals(key)) {
            refused = backend.checkOpen(r);
            return refused != null ? refused : columnList(backend, r);
        } else if ("POST /v2/operation/category/list".equals(key)) {
            refused = backend.checkOpen(r);
            return refused != null ? refused : categoryList(backend, r);
        } else if ("GET /v2/operation/category/member/list".equals(key)) {
            refused = backend.checkOpen(r);
            return refused != null ? refused : memberList(backend, r);
        } else if ("GET".equals(r.method) && r.path.startsWith(PATH + "category/")) {
            refused = backend.checkOpen(r);
            return refused != null ? refused : categoryInfo(backend, Backend.decode(r.path.substring((PATH + "category/").length())));
        }
        return null;
    }

    // ---------------------------------------------------------------- columns

    private MockResponse columnList(Backend backend, Backend.Received r) {
        JsonObject query = body(r);
        if (query == null) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "参数不是 json", null);
        }
        boolean recursive = intOf(query, "isRecursive", 0) == 1;
        String zone = stringOf(query, "zone", null);
        return Backend.answer(Backend.CODE_OK, "success",
                columns(backend, stringOf(query, "parentCode", ""), recursive, zone));
    }

    /** parentCode 的下一级栏目; 带城市的栏目只给同一城市 */
    private JsonArray columns(Backend backend, String parentCode, boolean recursive, String zone) {
        JsonArray result = new JsonArray();
        for (JsonElement element : operation(backend).getAsJsonArray("columns")) {
            JsonObject column = element.getAsJsonObject();
            String columnZone = stringOf(column, "zone", null);
            if (!parentCode.equals(stringOf(column, "parentCode", "")) || (columnZone != null && !columnZone.equals(zone))) {
                continue;
            }
            JsonObject out = new JsonObject();
            for (String name : new String[]{"type", "code", "title", "forwardToMore"}) {
                if (column.has(name)) {
                    out.add(name, column.get(name));
                }
            }
            if (column.has("members")) {
                JsonArray members = new JsonArray();
                for (JsonElement member : column.getAsJsonArray("members")) {
                    members.add(member(backend, member.getAsJsonObject(), false));
                }
                out.add("columnMembers", members);
            }
            if (recursive) {
                out.add("childColumns", columns(backend, stringOf(column, "code", ""), true, zone));
            }
            result.add(out);
        }
        return result;
    }

    // ---------------------------------------------------------------- categories

    private MockResponse categoryList(Backend backend, Backend.Received r) {
        JsonObject query = body(r);
        if (query == null) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "参数不是 json", null);
        }
        boolean withMembers = intOf(query, "withMembers", 0) == 1;
        int pageNum = intOf(query, "pageNum", 1);
        int pageSize = intOf(query, "pageSize", 10);
        if (withMembers && (pageNum < 1 || pageSize < 1)) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "pageNum/pageSize 不对", null);
        }
        return Backend.answer(Backend.CODE_OK, "success", categories(backend, stringOf(query, "parentCode", ""),
                intOf(query, "isRecursive", 0) == 1, intOf(query, "contentType", 0),
                withMembers ? pageNum : 0, pageSize));
    }

    /** parentCode 的下一级分类 (contentType 大于 0 时只给这种内容); pageNum 大于 0 时叶子分类带一页成员 */
    private JsonArray categories(Backend backend, String parentCode, boolean recursive, int contentType,
                                 int pageNum, int pageSize) {
        JsonArray result = new JsonArray();
        for (JsonObject category : allCategories(backend)) {
            if (!parentCode.equals(stringOf(category, "parentCode", ""))
                    || (contentType > 0 && contentType != intOf(category, "contentType", 0))) {
                continue;
            }
            JsonObject out = categoryJson(backend, category);
            if (pageNum > 0 && category.has("members")) {
                out.add("categoryMembers", page(backend, category, pageNum, pageSize).get("dataList"));
            }
            if (recursive && !isLeaf(backend, category)) {
                out.add("childCategories", categories(backend, stringOf(category, "code", ""), true, contentType,
                        pageNum, pageSize));
            }
            result.add(out);
        }
        return result;
    }

    private MockResponse categoryInfo(Backend backend, String code) {
        JsonObject category = category(backend, code);
        if (category == null) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "没有分类 " + code, null);
        }
        return Backend.answer(Backend.CODE_OK, "success", categoryJson(backend, category));
    }

    private MockResponse memberList(Backend backend, Backend.Received r) {
        JsonObject category = category(backend, r.query.get("code"));
        if (category == null || !category.has("members")) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "没有叶子分类 " + r.query.get("code"), null);
        }
        int all = category.getAsJsonArray("members").size();
        int pageNum;
        int pageSize;
        try {
            pageNum = r.query.containsKey("pageNum") ? Integer.parseInt(r.query.get("pageNum")) : 1;
            pageSize = r.query.containsKey("pageSize") ? Integer.parseInt(r.query.get("pageSize")) : Math.max(all, 1);
        } catch (NumberFormatException e) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "pageNum/pageSize 不是数字", null);
        }
        if (pageNum < 1 || pageSize < 1) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "pageNum/pageSize 不对", null);
        }
        return Backend.answer(Backend.CODE_OK, "success", page(backend, category, pageNum, pageSize));
    }

    /** 分类成员的一页: dataList, pageNum, pageSize, count, sumPage, haveNext, havePre */
    private JsonObject page(Backend backend, JsonObject category, int pageNum, int pageSize) {
        JsonArray members = category.getAsJsonArray("members");
        JsonArray dataList = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(members.size(), pageNum * pageSize); i++) {
            dataList.add(member(backend, members.get(i).getAsJsonObject(), true));
        }
        int sumPage = (members.size() + pageSize - 1) / pageSize;
        JsonObject page = new JsonObject();
        page.add("dataList", dataList);
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("count", members.size());
        page.addProperty("sumPage", sumPage);
        page.addProperty("haveNext", pageNum < sumPage ? 1 : 0);
        page.addProperty("havePre", pageNum > 1 ? 1 : 0);
        return page;
    }

    private JsonObject categoryJson(Backend backend, JsonObject category) {
        JsonObject out = new JsonObject();
        out.addProperty("type", isLeaf(backend, category) ? "LeafCategory" : "Category");
        for (String name : new String[]{"code", "name"}) {
            out.add(name, category.get(name));
        }
        return out;
    }

    private boolean isLeaf(Backend backend, JsonObject category) {
        for (JsonObject other : allCategories(backend)) {
            if (stringOf(category, "code", "").equals(stringOf(other, "parentCode", ""))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject category(Backend backend, String code) {
        for (JsonObject category : allCategories(backend)) {
            if (stringOf(category, "code", "").equals(code)) {
                return category;
            }
        }
        return null;
    }

    private List<JsonObject> allCategories(Backend backend) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : operation(backend).getAsJsonArray("categories")) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    // ---------------------------------------------------------------- members

    /**
     * 成员的 json: 记下的字段, 加上目录里的标题、图片 (icon 和 cover) 和收听数 (分类成员才有 playTimes)
     */
    private JsonObject member(Backend backend, JsonObject ref, boolean inCategory) {
        JsonObject out = ref.deepCopy();
        JsonObject item = null;
        String title = null;
        String img = null;
        long playTimes = 0;
        if (ref.has("albumId")) {
            item = find(backend.catalogue(), "albums", "id", ref.get("albumId").getAsLong());
        } else if (ref.has("radioId")) {
            item = find(backend.catalogue(), "radios", "id", ref.get("radioId").getAsLong());
        } else if (ref.has("broadcastId")) {
            item = find(backend.catalogue(), "broadcasts", "broadcastId", ref.get("broadcastId").getAsLong());
        } else if (ref.has("radioQQMusicId")) {
            item = find(operation(backend), "qqMusicRadios", "radioQQMusicId", ref.get("radioQQMusicId").getAsLong());
            if (item != null) {
                out.add("oldId", item.get("oldId"));
                out.add("radioQQMusicType", item.get("radioQQMusicType"));
            }
        } else if (ref.has("audioId")) {
            JsonObject audio = find(backend.catalogue(), "audios", "audioId", ref.get("audioId").getAsLong());
            if (audio != null) {
                title = audio.get("audioName").getAsString();
                playTimes = audio.get("listenNum").getAsLong();
                JsonObject album = find(backend.catalogue(), "albums", "id", audio.get("albumId").getAsLong());
                img = album == null ? null : album.get("img").getAsString();
            }
        } else if (ref.has("liveProgramId")) {
            for (JsonElement broadcast : backend.catalogue().getAsJsonArray("broadcasts")) {
                JsonObject programme = find(broadcast.getAsJsonObject(), "programmes", "programId",
                        ref.get("liveProgramId").getAsLong());
                if (programme != null) {
                    title = programme.get("title").getAsString();
                    img = broadcast.getAsJsonObject().get("img").getAsString();
                }
            }
        } else if (ref.has("categoryCode")) {
            JsonObject category = category(backend, ref.get("categoryCode").getAsString());
            title = category == null ? null : category.get("name").getAsString();
        } else if (ref.has("keyword")) {
            title = ref.get("keyword").getAsString();
        }
        if (item != null) {
            title = item.get("name").getAsString();
            img = item.get("img").getAsString();
            playTimes = item.has("listenNum") ? item.get("listenNum").getAsLong() : 0;
        }
        if (title != null) {
            out.addProperty("title", title);
        }
        if (img != null) {
            JsonObject imageFiles = new JsonObject();
            imageFiles.add("icon", image(img));
            imageFiles.add("cover", image(img.replace(".jpg", "_cover.jpg")));
            out.add("imageFiles", imageFiles);
        }
        if (inCategory) {
            out.addProperty("playTimes", playTimes);
        }
        return out;
    }

    private static JsonObject image(String url) {
        JsonObject image = new JsonObject();
        image.addProperty("url", url);
        return image;
    }

    private static JsonObject find(JsonObject owner, String list, String idName, long id) {
        if (!owner.has(list)) {
            return null;
        }
        for (JsonElement element : owner.getAsJsonArray(list)) {
            JsonObject item = element.getAsJsonObject();
            if (item.has(idName) && item.get(idName).getAsLong() == id) {
                return item;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject operation(Backend backend) {
        return backend.catalogue().getAsJsonObject("operation");
    }

    private static JsonObject body(Backend.Received r) {
        try {
            JsonElement body = new JsonParser().parse(r.body);
            return body.isJsonObject() ? body.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String stringOf(JsonObject object, String name, String fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static int intOf(JsonObject object, String name, int fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }
}

/*
 * Stand-in for the radio backend (tests and the example only, not shipped): search, personalised and
 * scene recommendation, brand page, listening history and subscriptions, answered from the catalogue
 * and from per-user state kept here.
 */
package com.pelvolio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * 发现相关的接口: 搜索, 个性化推荐, 场景推荐, 品牌, 收听历史, 订阅。状态按用户(uid, 没有时按设备)保存。
 */
final class DiscoverRoutes implements Backend.Routes {

    /** Hosts of the search service (domain voice_search), one per copy that names it. */
    static final List<String> SEARCH_HOSTS = Arrays.asList("api.search.example", "api.search.pelvolio.com");
    /** Host of the subscription service (domain kradio_subscribe). */
    static final List<String> SUBSCRIBE_HOSTS = Arrays.asList("api.kradio.top");

    /** Content types of the SDK's search results. */
    static final int TYPE_ALBUM = 0;
    static final int TYPE_AUDIO = 1;
    static final int TYPE_RADIO = 3;
    static final int TYPE_BROADCAST = 11;

    /** Subscribe answers (SubscribeStatus.STATE_*). */
    static final int SUBSCRIBE_FAILURE = 0;
    static final int SUBSCRIBE_SUCCESS = 1;
    static final int SUBSCRIBE_HAD = 2;

    /** How long a token from the device binding lasts (ms). */
    static final long TOKEN_LIFETIME_MS = 2 * 3600 * 1000L;

    /** Users made by the device binding, by phone number. */
    private final Map<String, String> mUsersByPhone = new HashMap<>();
    private long mNextUserId = 700001;
    /** Per user: subscribed ids in subscription order. */
    private final Map<String, Set<Long>> mSubscriptions = new HashMap<>();
    /** Per user: listening history, newest last, one entry per audio. */
    private final Map<String, Map<Long, JsonObject>> mHistories = new HashMap<>();
    /** Per user: chosen interest tag ids. */
    private final Map<String, Set<Integer>> mTags = new HashMap<>();
    /** Per user: birth year and gender. */
    private final Map<String, JsonObject> mAttributes = new HashMap<>();
    /** The one registered in the running backend (one-key listen reads its subscriptions). */
    private static DiscoverRoutes sInstance;

    DiscoverRoutes() {
        sInstance = this;
    }

    /** The ids the request's user (or device) subscribed, in subscription order. */
    static Set<Long> subscriptions(Backend.Received r) {
        Set<Long> ids = sInstance.mSubscriptions.get(user(r));
        return ids != null ? ids : new LinkedHashSet<Long>();
    }

    @Override
    public MockResponse route(Backend backend, Backend.Received r) {
        String key = r.method + " " + r.path;
        if (SEARCH_HOSTS.contains(r.host)) {
            switch (key) {
                case "GET /resource/voice/searchall":
                    return voiceSearch(backend, r);
                case "GET /resource/searchall":
                    return searchAll(backend, r);
                case "GET /resource/searchtype":
                    return searchByType(backend, r);
                case "GET /resource/autoSuggestionall":
                    return suggestions(backend, r);
                default:
                    return null;
            }
        }
        if (SUBSCRIBE_HOSTS.contains(r.host)) {
            switch (key) {
                case "POST /v2/kradio/user/subscribelist":
                    return subscribeList(backend, r);
                case "POST /v2/kradio/user/subscribe":
                case "POST /v2/kradio/user/unsubscribe":
                case "POST /v2/kradio/user/issubscribe":
                    return subscribe(backend, r, r.path.substring(r.path.lastIndexOf('/') + 1));
                default:
                    return null;
            }
        }
        if (Backend.OPEN_HOSTS.contains(r.host)) {
            switch (key) {
                case "POST /v2/kradio/user/historylist":
                case "POST /v2/kradio/user/savehistory":
                case "POST /v2/kradio/user/clearhistory":
                    return history(backend, r, r.path.substring(r.path.lastIndexOf('/') + 1));
                case "GET /v2/recommend/rectag/list":
                case "POST /v2/recommend/user/attribute":
                case "POST /v2/recommend/user/tag":
                    return personalise(backend, r);
                case "POST /v2/kradio/recommend/scene":
                    return scene(backend, r);
                case "POST /v2/bind/deviceId":
                    return bindDevice(backend, r);
                default:
                    return null;
            }
        }
        if (Backend.USER_HOSTS.contains(r.host) && "GET /thirdpart/activate/mainpage".equals(key)) {
            return brand(backend, r);
        }
        return null;
    }

    /** The user the request speaks for: its uid when logged in, else its device. */
    private static String user(Backend.Received r) {
        String uid = r.query.get("uid");
        return uid != null && !uid.isEmpty() ? "uid:" + uid : "device:" + r.query.get("deviceid");
    }

    // ---------------------------------------------------------------- search

    /** Semantic search: word = Uri-encoded JSON (encoded once more as a query value); a bare answer, not wrapped. */
    private MockResponse voiceSearch(Backend backend, Backend.Received r) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        String wordText = r.query.get("word");
        JsonObject word;
        try {
            word = new JsonParser().parse(Backend.decode(wordText == null ? "" : wordText)).getAsJsonObject();
        } catch (RuntimeException e) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "word 不是 JSON", null);
        }
        String keyword = string(word, "keyword");
        if (keyword.isEmpty()) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "keyword 为空", null);
        }
        String artist = string(word, "artist");
        String albumName = string(word, "albumName");
        String audioName = string(word, "audioName");
        JsonArray found = new JsonArray();
        for (JsonObject item : programs(backend)) {
            if (matches(item, keyword)
                    && (artist.isEmpty() || contains(item.get("_people").getAsString(), artist))
                    && (albumName.isEmpty() || contains(string(item, "albumName") + " " + string(item, "name"), albumName))
                    && (audioName.isEmpty() || (item.get("type").getAsInt() == TYPE_AUDIO
                    && contains(string(item, "name"), audioName)))) {
                found.add(strip(item));
            }
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", Backend.CODE_OK);
        body.addProperty("message", "success");
        body.add("dataList", found);
        body.addProperty("delayTime", 0);
        body.addProperty("playIndex", 0);
        body.addProperty("playType", found.size() > 0 ? 1 : 0);
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString());
    }

    private MockResponse searchAll(Backend backend, Backend.Received r) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        String q = r.query.get("q");
        if (q == null || q.trim().isEmpty()) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "q 为空", null);
        }
        JsonArray found = new JsonArray();
        for (JsonObject item : programs(backend)) {
            if (matches(item, q)) {
                found.add(strip(item));
            }
        }
        return Backend.answer(Backend.CODE_OK, "success", found);
    }

    /** rtype: 20000 albums, 30000 audios, 10000 radios, 50000 broadcasts (SearchRequest.getType). */
    private MockResponse searchByType(Backend backend, Backend.Received r) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        String q = r.query.get("q");
        Integer type = typeOf(r.query.get("rtype"));
        if (q == null || q.trim().isEmpty() || type == null) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "q 为空或 rtype 不支持", null);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : programs(backend)) {
            if (item.get("type").getAsInt() == type && matches(item, q)) {
                found.add(strip(item));
            }
        }
        return Backend.answer(Backend.CODE_OK, "success", page(found, r));
    }

    private MockResponse suggestions(Backend backend, Backend.Received r) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        String word = r.query.get("word");
        JsonArray names = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject item : programs(backend)) {
            String name = string(item, "name");
            if (word != null && !word.trim().isEmpty() && contains(name, word) && seen.add(name)) {
                names.add(name);
            }
        }
        return Backend.answer(Backend.CODE_OK, "success", names);
    }

    private static Integer typeOf(String rtype) {
        if (rtype == null) {
            return null;
        }
        switch (rtype) {
            case "20000":
                return TYPE_ALBUM;
            case "30000":
                return TYPE_AUDIO;
            case "10000":
                return TYPE_RADIO;
            case "50000":
                return TYPE_BROADCAST;
            default:
                return null;
        }
    }

    /** Every catalogue entry as a search result (SearchProgramBean fields), with the words it is found by. */
    private static List<JsonObject> programs(Backend backend) {
        JsonObject catalogue = backend.catalogue();
        Map<Long, JsonObject> albums = new HashMap<>();
        List<JsonObject> programs = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("albums")) {
            JsonObject album = e.getAsJsonObject();
            albums.put(album.get("id").getAsLong(), album);
            JsonObject item = program(album.get("id").getAsLong(), string(album, "name"), string(album, "img"),
                    TYPE_ALBUM, string(album, "name"));
            item.addProperty("_people", people(album));
            item.addProperty("_words", join(album.getAsJsonArray("keyWords")) + " " + string(album, "desc"));
            item.add("comperes", comperes(album));
            programs.add(item);
        }
        for (JsonElement e : catalogue.getAsJsonArray("audios")) {
            JsonObject audio = e.getAsJsonObject();
            JsonObject album = albums.get(audio.get("albumId").getAsLong());
            JsonObject item = program(audio.get("audioId").getAsLong(), string(audio, "audioName"),
                    album == null ? "" : string(album, "img"), TYPE_AUDIO, album == null ? "" : string(album, "name"));
            item.addProperty("duration", audio.get("duration").getAsLong());
            item.addProperty("_people", album == null ? "" : people(album));
            item.addProperty("_words", album == null ? "" : join(album.getAsJsonArray("keyWords")));
            programs.add(item);
        }
        for (JsonElement e : catalogue.getAsJsonArray("radios")) {
            JsonObject radio = e.getAsJsonObject();
            JsonObject item = program(radio.get("id").getAsLong(), string(radio, "name"), string(radio, "img"),
                    TYPE_RADIO, "");
            item.addProperty("_people", "");
            item.addProperty("_words", string(radio, "desc"));
            programs.add(item);
        }
        for (JsonElement e : catalogue.getAsJsonArray("broadcasts")) {
            JsonObject broadcast = e.getAsJsonObject();
            JsonObject item = program(broadcast.get("broadcastId").getAsLong(), string(broadcast, "name"),
                    string(broadcast, "img"), TYPE_BROADCAST, "");
            item.addProperty("freq", string(broadcast, "freq"));
            item.addProperty("playUrl", string(broadcast, "playUrl"));
            StringBuilder comperes = new StringBuilder();
            for (JsonElement p : broadcast.getAsJsonArray("programmes")) {
                comperes.append(string(p.getAsJsonObject(), "comperes")).append(' ');
            }
            item.addProperty("_people", comperes.toString());
            item.addProperty("_words", string(broadcast, "desc") + " " + string(broadcast, "freq"));
            programs.add(item);
        }
        return programs;
    }

    private static JsonObject program(long id, String name, String img, int type, String albumName) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("name", name);
        item.addProperty("img", img);
        item.addProperty("type", type);
        item.addProperty("albumName", albumName);
        item.addProperty("source", 1);
        item.addProperty("sourceName", "pelvolio");
        return item;
    }

    private static boolean matches(JsonObject item, String words) {
        String text = string(item, "name") + " " + string(item, "albumName") + " " + string(item, "_people") + " "
                + string(item, "_words");
        for (String word : words.trim().split("\\s+")) {
            if (!contains(text, word)) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject strip(JsonObject item) {
        JsonObject copy = item.deepCopy();
        copy.remove("_people");
        copy.remove("_words");
        return copy;
    }

    private static String people(JsonObject album) {
        StringBuilder names = new StringBuilder();
        for (JsonElement host : album.getAsJsonArray("host")) {
            names.append(string(host.getAsJsonObject(), "name")).append(' ');
        }
        return names.toString();
    }

    private static JsonArray comperes(JsonObject album) {
        JsonArray comperes = new JsonArray();
        for (JsonElement host : album.getAsJsonArray("host")) {
            JsonObject compere = new JsonObject();
            compere.addProperty("name", string(host.getAsJsonObject(), "name"));
            compere.addProperty("img", string(host.getAsJsonObject(), "img"));
            comperes.add(compere);
        }
        return comperes;
    }

    // ---------------------------------------------------------------- subscriptions

    private MockResponse subscribeList(Backend backend, Backend.Received r) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        List<JsonObject> items = new ArrayList<>();
        Set<Long> ids = mSubscriptions.get(user(r));
        if (ids != null) {
            for (long id : ids) {
                JsonObject info = findSubscribable(backend, id);
                if (info != null) {
                    items.add(info);
                }
            }
        }
        return Backend.answer(Backend.CODE_OK, "success", page(items, r));
    }

    private MockResponse subscribe(Backend backend, Backend.Received r, String action) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        long id;
        try {
            id = Long.parseLong(r.query.get("id"));
        } catch (RuntimeException e) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "缺少参数 id", null);
        }
        if (findSubscribable(backend, id) == null) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "没有 id 为 " + id + " 的专辑或电台", null);
        }
        Set<Long> ids = mSubscriptions.get(user(r));
        if (ids == null) {
            ids = new LinkedHashSet<>();
            mSubscriptions.put(user(r), ids);
        }
        int status;
        if ("subscribe".equals(action)) {
            status = ids.add(id) ? SUBSCRIBE_SUCCESS : SUBSCRIBE_HAD;
        } else if ("unsubscribe".equals(action)) {
            status = ids.remove(id) ? SUBSCRIBE_SUCCESS : SUBSCRIBE_FAILURE;
        } else {
            status = ids.contains(id) ? SUBSCRIBE_SUCCESS : SUBSCRIBE_FAILURE;
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        return Backend.answer(Backend.CODE_OK, "success", result);
    }

    /** Albums and radios can be subscribed; the answer holds SubscribeInfo fields. */
    private static JsonObject findSubscribable(Backend backend, long id) {
        for (String kind : new String[] {"albums", "radios"}) {
            for (JsonElement e : backend.catalogue().getAsJsonArray(kind)) {
                JsonObject entry = e.getAsJsonObject();
                if (entry.get("id").getAsLong() == id) {
                    JsonObject info = new JsonObject();
                    info.addProperty("id", id);
                    info.addProperty("name", string(entry, "name"));
                    info.addProperty("img", string(entry, "img"));
                    info.addProperty("type", "albums".equals(kind) ? TYPE_ALBUM : TYPE_RADIO);
                    return info;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- history

    private MockResponse history(Backend backend, Backend.Received r, String action) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        Map<Long, JsonObject> history = mHistories.get(user(r));
        if (history == null) {
            history = new LinkedHashMap<>();
            mHistories.put(user(r), history);
        }
        JsonObject status = new JsonObject();
        switch (action) {
            case "historylist": {
                List<JsonObject> newestFirst = new ArrayList<>(history.values());
                java.util.Collections.reverse(newestFirst);
                JsonObject page = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonObject entry : newestFirst) {
                    list.add(entry);
                }
                page.add("dataList", list);
                page.addProperty("count", list.size());
                return Backend.answer(Backend.CODE_OK, "success", page);
            }
            case "savehistory": {
                JsonObject entry = new JsonObject();
                try {
                    entry.addProperty("type", r.query.get("type"));
                    entry.addProperty("radioId", Long.parseLong(r.query.get("radioId")));
                    entry.addProperty("audioId", Long.parseLong(r.query.get("audioId")));
                    entry.addProperty("playedTime", Long.parseLong(r.query.get("playedTime")));
                    entry.addProperty("duration", Long.parseLong(r.query.get("duration")));
                    entry.addProperty("timeStamp", Long.parseLong(r.query.get("timeStamp")));
                } catch (RuntimeException e) {
                    status.addProperty("status", 0);
                    return Backend.answer(Backend.CODE_OK, "success", status);
                }
                long audioId = entry.get("audioId").getAsLong();
                for (JsonElement e : backend.catalogue().getAsJsonArray("audios")) {
                    if (e.getAsJsonObject().get("audioId").getAsLong() == audioId) {
                        entry.addProperty("audioTitle", string(e.getAsJsonObject(), "audioName"));
                    }
                }
                history.remove(audioId);
                history.put(audioId, entry);
                status.addProperty("status", 1);
                return Backend.answer(Backend.CODE_OK, "success", status);
            }
            default:
                history.clear();
                status.addProperty("status", 1);
                return Backend.answer(Backend.CODE_OK, "success", status);
        }
    }

    // ---------------------------------------------------------------- personalised recommendation

    private MockResponse personalise(Backend backend, Backend.Received r) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        String user = user(r);
        Set<Integer> known = new LinkedHashSet<>();
        for (JsonElement e : backend.catalogue().getAsJsonArray("interestTags")) {
            known.add(e.getAsJsonObject().get("id").getAsInt());
        }
        if (r.path.endsWith("/user/tag")) {
            Set<Integer> chosen = new LinkedHashSet<>();
            JsonObject status = new JsonObject();
            try {
                for (String id : r.query.get("interestTag").split(",")) {
                    chosen.add(Integer.parseInt(id.trim()));
                }
            } catch (RuntimeException e) {
                chosen.clear();
            }
            if (chosen.isEmpty() || !known.containsAll(chosen)) {
                status.addProperty("status", 0);
            } else {
                mTags.put(user, chosen);
                status.addProperty("status", 1);
            }
            return Backend.answer(Backend.CODE_OK, "success", status);
        }
        if (r.path.endsWith("/user/attribute")) {
            String year = r.query.get("year");
            String gender = r.query.get("gender");
            if (year == null || !year.matches("(19|20)\\d\\d") || gender == null || !gender.matches("[0-2]")) {
                return Backend.answer(Backend.CODE_PARAMS_ERROR, "year 或 gender 不对", null);
            }
            JsonObject attribute = new JsonObject();
            attribute.addProperty("year", year);
            attribute.addProperty("gender", Integer.parseInt(gender));
            mAttributes.put(user, attribute);
        }
        JsonArray tags = new JsonArray();
        Set<Integer> chosen = mTags.get(user);
        for (JsonElement e : backend.catalogue().getAsJsonArray("interestTags")) {
            JsonObject tag = e.getAsJsonObject().deepCopy();
            tag.addProperty("selected", chosen != null && chosen.contains(tag.get("id").getAsInt()) ? 1 : 0);
            tags.add(tag);
        }
        return Backend.answer(Backend.CODE_OK, "success", tags);
    }

    // ---------------------------------------------------------------- scenes and brands

    /** Body {"scenes":[{"code","type"}...], "extInfo"}: the first scene the data file has an answer for. */
    private MockResponse scene(Backend backend, Backend.Received r) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        JsonArray scenes;
        try {
            scenes = new JsonParser().parse(r.body).getAsJsonObject().getAsJsonArray("scenes");
        } catch (RuntimeException e) {
            scenes = null;
        }
        if (scenes == null || scenes.size() == 0) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "scenes 为空", null);
        }
        for (JsonElement asked : scenes) {
            String code = string(asked.getAsJsonObject(), "code");
            String type = string(asked.getAsJsonObject(), "type");
            for (JsonElement e : backend.catalogue().getAsJsonArray("scenes")) {
                JsonObject known = e.getAsJsonObject();
                if (code.equals(string(known, "code")) && type.equals(string(known, "type"))) {
                    return Backend.answer(Backend.CODE_OK, "success", known);
                }
            }
        }
        return Backend.answer(Backend.CODE_PARAMS_ERROR, "没有这些场景的推荐", null);
    }

    private MockResponse brand(Backend backend, Backend.Received r) {
        MockResponse refused = backend.checkKradio(r);
        if (refused != null) {
            return refused;
        }
        for (JsonElement e : backend.catalogue().getAsJsonArray("brands")) {
            JsonObject brand = e.getAsJsonObject();
            if (string(brand, "appid").equals(r.query.get("appid"))) {
                JsonObject result = brand.deepCopy();
                result.remove("appid");
                return Backend.answer(Backend.CODE_OK, "success", result);
            }
        }
        return Backend.answer(Backend.CODE_PARAMS_ERROR, "应用没有品牌信息", null);
    }

    // ---------------------------------------------------------------- Ecarx device binding

    /** Binds the device to the user of the phone number; answers the user id and a new token pair. */
    private MockResponse bindDevice(Backend backend, Backend.Received r) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        String phone;
        try {
            phone = string(new JsonParser().parse(r.body).getAsJsonObject(), "phone");
        } catch (RuntimeException e) {
            phone = "";
        }
        if (!phone.matches("1\\d{10}")) {
            return Backend.answer(Backend.CODE_PARAMS_ERROR, "手机号不对", null);
        }
        String userId = mUsersByPhone.get(phone);
        if (userId == null) {
            userId = String.valueOf(mNextUserId++);
            mUsersByPhone.put(phone, userId);
        }
        Backend.Device device = backend.deviceFor(r);
        device.userId = userId;
        device.token = Backend.newId();
        JsonObject info = new JsonObject();
        info.addProperty("userId", userId);
        info.addProperty("accessToken", device.token);
        info.addProperty("refreshToken", Backend.newId());
        info.addProperty("refreshTime", TOKEN_LIFETIME_MS);
        return Backend.answer(Backend.CODE_OK, "success", info);
    }

    // ---------------------------------------------------------------- helpers

    /** pagenum (from 1) and pagesize: BasePageResult fields. */
    private static JsonObject page(List<JsonObject> all, Backend.Received r) {
        int pageNum = number(r.query.get("pagenum"), 1);
        int pageSize = number(r.query.get("pagesize"), 10);
        JsonArray list = new JsonArray();
        int from = Math.max(0, (pageNum - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("dataList", list);
        page.addProperty("count", all.size());
        page.addProperty("pageNum", pageNum);
        page.addProperty("haveNext", from + pageSize < all.size() ? 1 : 0);
        page.addProperty("nextPage", from + pageSize < all.size() ? pageNum + 1 : pageNum);
        page.addProperty("havePre", pageNum > 1 ? 1 : 0);
        page.addProperty("prePage", pageNum > 1 ? pageNum - 1 : pageNum);
        return page;
    }

    private static int number(String text, int otherwise) {
        try {
            int value = Integer.parseInt(text);
            return value > 0 ? value : otherwise;
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String join(JsonArray words) {
        StringBuilder text = new StringBuilder();
        if (words != null) {
            for (JsonElement word : words) {
                text.append(word.getAsString()).append(' ');
            }
        }
        return text.toString();
    }

    private static boolean contains(String text, String word) {
        return text.toLowerCase(Locale.ROOT).contains(word.trim().toLowerCase(Locale.ROOT));
    }
}

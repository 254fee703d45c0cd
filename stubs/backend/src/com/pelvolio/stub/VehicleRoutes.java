/*
 * Stand-in for the radio backend (tests and the example only, not shipped): the old open API of the
 * vehicle SDK's Volley DAOs (errcode/errmsg/serverTime/result) and its statistics collector.
 */
package com.pelvolio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;

/**
 * 车载 SDK 旧接口: 分类与配置、订阅与用户(要 OAuth 换来的 access_token)、收听历史、OAuth 扫码登录、搜索、
 * 专辑与音频、广播; 以及统计上报(c.gif / e.gif), 收到的事件留着供测试读回。
 */
public final class VehicleRoutes implements Backend.Routes {

    /** The hosts the DAOs name (Album/Audio, Broadcast, Common, History/OAuth/search/init). */
    static final List<String> HOSTS = Arrays.asList("open.radio.example", "open.pelvolio.com",
            "api.radio-platform.example", "open.radio-api.example");
    /** The hosts of the old DAOs' user calls (CommonDao, ListenHistoryDao, OauthDao); the new API has its own. */
    static final List<String> USER_HOSTS = Arrays.asList("api.radio-platform.example", "open.radio-api.example");
    static final String STATISTICS_HOST = "msg.radio-stats.example";

    static final int TYPE_ALBUM = 20000;
    static final int TYPE_AUDIO = 30000;
    static final int TYPE_BROADCAST = 50000;
    /** A search result's type, as the player reads it (PlayerManager.playByResourceId): 0 album, 1 audio, 11 broadcast. */
    static final int RESOURCE_ALBUM = 0;
    static final int RESOURCE_AUDIO = 1;
    static final int RESOURCE_BROADCAST = 11;

    /** A broadcast's type in the catalogue: a national station, or a city's (local) one. */
    static final int TYPE_NATIONAL = 1;
    static final int TYPE_LOCAL = 2;

    private static VehicleRoutes sInstance;

    /** Statistics events received, each as its decoded parameters. */
    private final List<Map<String, String>> mStatistics = new ArrayList<>();
    private boolean mStatisticsDown;
    /** QR code id -> user who scanned it (null while not scanned). */
    private final Map<String, User> mQrCodes = new HashMap<>();
    /** Authorisation code -> user, usable once. */
    private final Map<String, User> mCodes = new HashMap<>();
    private final Map<String, User> mByAccessToken = new HashMap<>();
    private final Map<String, User> mByRefreshToken = new HashMap<>();

    VehicleRoutes() {
        sInstance = this;
    }

    /** The routes registered in the backend (for tests: statistics read back, the phone side of the QR login). */
    public static VehicleRoutes get() {
        return sInstance;
    }

    // ---------------------------------------------------------------- the test's side

    /** Statistics events received so far, oldest first. */
    public synchronized List<Map<String, String>> statistics() {
        return new ArrayList<>(mStatistics);
    }

    /** While down, the statistics collector answers 503 and keeps nothing. */
    public synchronized void setStatisticsDown(boolean down) {
        mStatisticsDown = down;
    }

    /** A user scans the QR code with the phone app and agrees: the code becomes authorised for that user. */
    public synchronized void scanQRCode(String qrCode, String nickName) {
        if (!mQrCodes.containsKey(qrCode)) {
            throw new IllegalArgumentException("no QR code " + qrCode);
        }
        mQrCodes.put(qrCode, new User(nickName));
    }

    // ---------------------------------------------------------------- routing

    @Override
    public synchronized MockResponse route(Backend backend, Backend.Received r) {
        if (STATISTICS_HOST.equals(r.host)) {
            return statistics(r);
        }
        if (!HOSTS.contains(r.host) || "/v2/app/init".equals(r.path) || "/v2/app/active".equals(r.path)) {
            return null;
        }
        if ("/v2/resource/voice/searchall".equals(r.path)) {
            return semanticSearch(backend, r);
        }
        if (!r.path.startsWith("/v2/category") && !r.path.startsWith("/v2/config") && !r.path.startsWith("/v2/authuser")
                && !r.path.startsWith("/v2/oauth2") && !r.path.startsWith("/v2/resource") && !r.path.startsWith("/v2/album")
                && !r.path.startsWith("/v2/audio") && !r.path.startsWith("/v2/broadcast") && !r.path.startsWith("/v2/radio")
                && !r.path.startsWith("/v2/appradio") && !r.path.startsWith("/v2/typeradio")
                && !r.path.startsWith("/v2/program")) {
            return null;
        }
        if ((r.path.startsWith("/v2/authuser") || r.path.startsWith("/v2/oauth2")) && !USER_HOSTS.contains(r.host)) {
            return null;
        }
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        if (r.path.startsWith("/v2/authuser/")) {
            User user = mByAccessToken.get(r.form.get("access_token"));
            if (user == null || !user.openUid.equals(r.form.get("open_uid"))) {
                return Backend.openAnswer(Backend.CODE_AUTH_NOT_PASSED, "access_token 无效", null);
            }
            return authUser(backend, r, user);
        }
        switch (r.path) {
            case "/v2/category":
                return ok(categories(backend, null));
            case "/v2/category/sublist":
                JsonArray sub = categories(backend, r.query.get("cid"));
                return sub == null ? notFound() : ok(sub);
            case "/v2/category/radio":
                return ok(radioCategories(backend));
            case "/v2/category/broadcast":
                return ok(broadcastClassifies(backend, intOf(r.query.get("type"), 0)));
            case "/v2/config/switchs":
                return ok(backend.catalogue().get("configSwitchs"));
            case "/v2/oauth2/qrcode":
                return qrCode();
            case "/v2/oauth2/qrcheck":
                return qrCheck(r);
            case "/v2/oauth2/fetchcode":
                return fetchCode(r);
            case "/v2/oauth2/token":
            case "/v2/oauth2/refreshtoken":
                return token(r);
            case "/v2/resource/searchall":
                return ok(search(backend, r.query.get("q"), 0));
            case "/v2/resource/searchtype":
                return ok(page(search(backend, r.query.get("q"), intOf(r.query.get("rtype"), 0)),
                        intOf(r.query.get("pagenum"), 1), intOf(r.query.get("pagesize"), 10)));
            case "/v2/audio/detail":
                JsonObject audio = audio(backend, longOf(r.query.get("id")));
                return audio == null ? notFound() : ok(audio);
            case "/v2/album/list":
                JsonArray inCategory = categoryAlbums(backend, r.query.get("cid"));
                return inCategory == null ? notFound() : ok(page(inCategory, intOf(r.query.get("pagenum"), 1),
                        intOf(r.query.get("pagesize"), 10)));
            case "/v2/album/top":
                return ok(page(byListens(backend, "albums"), intOf(r.query.get("pagenum"), 1),
                        intOf(r.query.get("pagesize"), 10)));
            case "/v2/album/related":
                return relatedAlbums(backend, longOf(r.query.get("aid")), intOf(r.query.get("length"), 10));
            case "/v2/typeradio/list":
                JsonArray ofType = typeRadios(backend, intOf(r.query.get("cid"), -1));
                return ofType == null ? notFound() : ok(ofType);
            case "/v2/appradio/app/list":
                return ok(page(backend.catalogue().getAsJsonArray("radios"), 1, 100));
            case "/v2/broadcast/list":
                return ok(page(broadcasts(backend, intOf(r.query.get("type"), 0), intOf(r.query.get("classifyid"), 0),
                        intOf(r.query.get("area"), 0)), intOf(r.query.get("pagenum"), 1), intOf(r.query.get("pagesize"), 10)));
            case "/v2/broadcast/getCityBroadcast/list":
                return ok(page(broadcasts(backend, TYPE_LOCAL, 0, intOf(r.query.get("citycode"), -1)),
                        intOf(r.query.get("pagenum"), 1), intOf(r.query.get("pagesize"), 10)));
            case "/v2/broadcast/getCityBroadcast/topList":
                return ok(page(byOnline(broadcasts(backend, TYPE_LOCAL, 0, 0)), 1, 10));
            case "/v2/broadcast/arealist":
                return ok(backend.catalogue().get("areas"));
            case "/v2/broadcast/getarea":
                return nearestArea(backend, r);
            case "/v2/broadcast/date":
                return ok(dates());
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- statistics

    private MockResponse statistics(Backend.Received r) {
        if (mStatisticsDown) {
            return new MockResponse().setResponseCode(503).setBody("statistics collector down");
        }
        if ("GET".equals(r.method) && "/c.gif".equals(r.path)) {
            mStatistics.add(new LinkedHashMap<>(r.query));
        } else if ("POST".equals(r.method) && "/e.gif".equals(r.path) && !r.form.isEmpty()) {
            mStatistics.add(new LinkedHashMap<>(r.form));
        } else {
            return new MockResponse().setResponseCode(404).setBody("no " + r.method + " " + r.path);
        }
        return new MockResponse().setHeader("Content-Type", "image/gif").setBody("GIF89a");
    }

    // ---------------------------------------------------------------- categories, user, history

    /** The top categories (cid null) or the children of one; null when that category does not exist. */
    private static JsonArray categories(Backend backend, String cid) {
        JsonArray all = backend.catalogue().getAsJsonArray("categories");
        JsonArray found = new JsonArray();
        for (JsonElement element : all) {
            JsonObject category = element.getAsJsonObject();
            JsonArray children = category.has("sub") ? category.getAsJsonArray("sub") : new JsonArray();
            if (cid == null) {
                JsonObject item = category.deepCopy();
                item.remove("sub");
                item.addProperty("hasSub", children.size() > 0 ? 1 : 0);
                found.add(item);
            } else if (cid.equals(category.get("cid").getAsString())) {
                for (JsonElement child : children) {
                    JsonObject item = child.getAsJsonObject().deepCopy();
                    item.remove("albumIds");
                    item.addProperty("hasSub", 0);
                    found.add(item);
                }
                return found;
            }
        }
        return cid == null ? found : null;
    }

    private MockResponse authUser(Backend backend, Backend.Received r, User user) {
        switch (r.path) {
            case "/v2/authuser/subscribe":
            case "/v2/authuser/unsubscribe":
            case "/v2/authuser/issubscribe":
                long id = longOf(r.form.get("id"));
                if (resource(backend, id) == null) {
                    return notFound();
                }
                boolean status = r.path.endsWith("/issubscribe") ? user.subscriptions.contains(id)
                        : r.path.endsWith("/unsubscribe") ? user.subscriptions.remove(id) : user.subscriptions.add(id);
                return ok(status(status));
            case "/v2/authuser/subscribelist":
                JsonArray subscribed = new JsonArray();
                for (long each : user.subscriptions) {
                    subscribed.add(resource(backend, each));
                }
                return ok(page(subscribed, intOf(r.form.get("pagenum"), 1), intOf(r.form.get("pagesize"), 10)));
            case "/v2/authuser/userinfo":
                JsonObject info = new JsonObject();
                info.addProperty("nickName", user.nickName);
                info.addProperty("avatar", "http://media.radio.example/avatar/" + user.openUid + ".jpg");
                return ok(info);
            case "/v2/authuser/savehistory":
                JsonObject item = new JsonObject();
                for (String name : Arrays.asList("type", "radioId", "audioId", "playedTime", "duration", "timeStamp")) {
                    if (r.form.get(name) == null || r.form.get(name).isEmpty()) {
                        return Backend.openAnswer(Backend.CODE_PARAMS_ERROR, "缺少参数 " + name, null);
                    }
                    item.addProperty(name, r.form.get(name));
                }
                user.history.add(0, item);
                return ok(status(true));
            case "/v2/authuser/listhistory":
                JsonArray history = new JsonArray();
                for (JsonObject each : user.history) {
                    history.add(each);
                }
                JsonObject list = new JsonObject();
                list.add("dataList", history);
                list.addProperty("count", history.size());
                return ok(list);
            case "/v2/authuser/clearhistory":
                user.history.clear();
                return ok(status(true));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- OAuth (QR login)

    private MockResponse qrCode() {
        String code = Backend.newId();
        mQrCodes.put(code, null);
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("qrCodePath", "http://media.radio.example/qr/" + code + ".png");
        return ok(result);
    }

    private MockResponse qrCheck(Backend.Received r) {
        String code = r.form.get("code");
        if (!mQrCodes.containsKey(code)) {
            return notFound();
        }
        return ok(status(mQrCodes.get(code) != null));
    }

    private MockResponse fetchCode(Backend.Received r) {
        User user = mQrCodes.get(r.form.get("code"));
        if (user == null) {
            return Backend.openAnswer(Backend.CODE_AUTH_NOT_PASSED, "二维码未授权", null);
        }
        mQrCodes.remove(r.form.get("code"));
        String code = Backend.newId();
        mCodes.put(code, user);
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        return ok(result);
    }

    /** token: an authorisation code (once); refreshtoken: a refresh token. Both need the app key as secretkey. */
    private MockResponse token(Backend.Received r) {
        if (!Backend.APP_KEY.equals(r.form.get("secretkey"))) {
            return Backend.openAnswer(Backend.CODE_AUTH_NOT_PASSED, "secretkey 不符", null);
        }
        User user = r.path.endsWith("/token") ? mCodes.remove(r.form.get("code"))
                : mByRefreshToken.remove(r.form.get("refresh_token"));
        if (user == null) {
            return Backend.openAnswer(Backend.CODE_AUTH_NOT_PASSED, "code 或 refresh_token 无效", null);
        }
        mByAccessToken.remove(user.accessToken);
        user.accessToken = Backend.newId();
        user.refreshToken = Backend.newId();
        mByAccessToken.put(user.accessToken, user);
        mByRefreshToken.put(user.refreshToken, user);
        JsonObject result = new JsonObject();
        result.addProperty("access_token", user.accessToken);
        result.addProperty("refresh_token", user.refreshToken);
        result.addProperty("open_uid", user.openUid);
        result.addProperty("expires_in", 7200);
        return ok(result);
    }

    // ---------------------------------------------------------------- search

    /** Albums, audios and broadcasts whose name or key words hold q, as {id, type} (resource type); rtype 0 = all types. */
    private static JsonArray search(Backend backend, String q, int rtype) {
        JsonArray found = new JsonArray();
        if (q == null || q.isEmpty()) {
            return found;
        }
        String word = q.toLowerCase(Locale.ROOT);
        for (JsonElement element : backend.catalogue().getAsJsonArray("albums")) {
            JsonObject album = element.getAsJsonObject();
            String text = album.get("name").getAsString() + " " + album.get("keyWords").toString();
            addIfMatches(found, rtype, TYPE_ALBUM, RESOURCE_ALBUM, album.get("id").getAsLong(), text, word);
        }
        for (JsonElement element : backend.catalogue().getAsJsonArray("audios")) {
            JsonObject audio = element.getAsJsonObject();
            addIfMatches(found, rtype, TYPE_AUDIO, RESOURCE_AUDIO, audio.get("audioId").getAsLong(), audio.get("audioName").getAsString(), word);
        }
        for (JsonElement element : backend.catalogue().getAsJsonArray("broadcasts")) {
            JsonObject broadcast = element.getAsJsonObject();
            addIfMatches(found, rtype, TYPE_BROADCAST, RESOURCE_BROADCAST, broadcast.get("broadcastId").getAsLong(),
                    broadcast.get("name").getAsString(), word);
        }
        return found;
    }

    private static void addIfMatches(JsonArray found, int rtype, int filter, int type, long id, String text, String word) {
        if ((rtype == 0 || rtype == filter) && text.toLowerCase(Locale.ROOT).contains(word)) {
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("type", type);
            found.add(item);
        }
    }

    /** voice/searchall: signed with md5(secretkey + deviceid) by the DAO itself; q is JSON with the keyword. */
    private MockResponse semanticSearch(Backend backend, Backend.Received r) {
        String deviceId = r.query.get("deviceid");
        String sign = r.query.get("sign");
        if (deviceId == null || sign == null || !Backend.APP_ID.equals(r.query.get("appid"))) {
            return Backend.openAnswer(Backend.CODE_PARAMS_ERROR, "缺少参数 appid/deviceid/sign", null);
        }
        if (!sign.equalsIgnoreCase(md5(Backend.APP_KEY + deviceId))) {
            return Backend.openAnswer(Backend.CODE_AUTH_NOT_PASSED, "签名错误", null);
        }
        JsonObject q;
        try {
            q = new com.google.gson.JsonParser().parse(r.query.get("q")).getAsJsonObject();
        } catch (RuntimeException e) {
            return Backend.openAnswer(Backend.CODE_PARAMS_ERROR, "q 不是 JSON", null);
        }
        JsonObject result = new JsonObject();
        result.add("dataList", search(backend, q.get("keyword").getAsString(), 0));
        return ok(result);
    }

    // ---------------------------------------------------------------- albums and audios

    /** The albums of a sub-category (by its albumIds), null when there is no such sub-category. */
    private static JsonArray categoryAlbums(Backend backend, String cid) {
        for (JsonElement top : backend.catalogue().getAsJsonArray("categories")) {
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("sub")) {
                if (child.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                    JsonArray albums = new JsonArray();
                    for (JsonElement id : child.getAsJsonObject().getAsJsonArray("albumIds")) {
                        albums.add(find(backend, "albums", "id", id.getAsLong()));
                    }
                    return albums;
                }
            }
        }
        return null;
    }

    /** A list of the catalogue, most listened first. */
    private static JsonArray byListens(Backend backend, String list) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : backend.catalogue().getAsJsonArray(list)) {
            items.add(element.getAsJsonObject());
        }
        Collections.sort(items, (a, b) -> Long.compare(b.get("listenNum").getAsLong(), a.get("listenNum").getAsLong()));
        JsonArray sorted = new JsonArray();
        for (JsonObject item : items) {
            sorted.add(item);
        }
        return sorted;
    }

    /** Up to length other albums of the same top category, most listened first; unknown album: not found. */
    private static MockResponse relatedAlbums(Backend backend, long albumId, int length) {
        if (find(backend, "albums", "id", albumId) == null) {
            return notFound();
        }
        Set<Long> sameCategory = new LinkedHashSet<>();
        for (JsonElement top : backend.catalogue().getAsJsonArray("categories")) {
            Set<Long> ids = new LinkedHashSet<>();
            for (JsonElement child : top.getAsJsonObject().getAsJsonArray("sub")) {
                for (JsonElement id : child.getAsJsonObject().getAsJsonArray("albumIds")) {
                    ids.add(id.getAsLong());
                }
            }
            if (ids.contains(albumId)) {
                sameCategory.addAll(ids);
            }
        }
        JsonArray related = new JsonArray();
        for (JsonElement album : byListens(backend, "albums")) {
            long id = album.getAsJsonObject().get("id").getAsLong();
            if (id != albumId && sameCategory.contains(id) && related.size() < length) {
                related.add(album);
            }
        }
        return ok(related);
    }

    /** The PGC radio categories {cid, name}. */
    private static JsonArray radioCategories(Backend backend) {
        JsonArray categories = new JsonArray();
        for (JsonElement element : backend.catalogue().getAsJsonArray("radioCategories")) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            category.remove("radioIds");
            categories.add(category);
        }
        return categories;
    }

    /** The PGC radios of a radio category, null when there is no such category. */
    private static JsonArray typeRadios(Backend backend, int cid) {
        JsonObject category = find(backend, "radioCategories", "cid", cid);
        if (category == null) {
            return null;
        }
        JsonArray radios = new JsonArray();
        for (JsonElement id : category.getAsJsonArray("radioIds")) {
            JsonObject radio = find(backend, "radios", "id", id.getAsLong()).deepCopy();
            radio.remove("audioIds");
            radios.add(radio);
        }
        return radios;
    }

    /** An audio with its album's name and picture. */
    private static JsonObject audio(Backend backend, long id) {
        JsonObject audio = find(backend, "audios", "audioId", id);
        if (audio == null) {
            return null;
        }
        audio = audio.deepCopy();
        JsonObject album = find(backend, "albums", "id", audio.get("albumId").getAsLong());
        if (album != null) {
            audio.addProperty("albumName", album.get("name").getAsString());
            audio.addProperty("albumPic", album.get("img").getAsString());
        }
        audio.addProperty("mp3PlayUrl", "http://media.radio.example/audio/" + id + ".mp3");
        audio.addProperty("aacPlayUrl", "http://media.radio.example/audio/" + id + ".aac");
        return audio;
    }

    // ---------------------------------------------------------------- broadcasts

    /** The stations of a type, classification and area (0 for any of them), in catalogue order. */
    private static JsonArray broadcasts(Backend backend, int type, int classifyId, int area) {
        JsonArray all = new JsonArray();
        for (JsonElement element : backend.catalogue().getAsJsonArray("broadcasts")) {
            JsonObject broadcast = element.getAsJsonObject();
            if ((type == 0 || broadcast.get("type").getAsInt() == type)
                    && (classifyId == 0 || broadcast.get("classifyId").getAsInt() == classifyId)
                    && (area == 0 || broadcast.get("area").getAsInt() == area)) {
                all.add(broadcast(backend, broadcast.get("broadcastId").getAsLong()));
            }
        }
        return all;
    }

    /** Stations, most listeners online first. */
    private static JsonArray byOnline(JsonArray broadcasts) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : broadcasts) {
            items.add(element.getAsJsonObject());
        }
        Collections.sort(items, (a, b) -> b.get("onLineNum").getAsInt() - a.get("onLineNum").getAsInt());
        JsonArray sorted = new JsonArray();
        for (JsonObject item : items) {
            sorted.add(item);
        }
        return sorted;
    }

    /** The classifications {id, name}; with a type, only those that stations of that type have. */
    private static JsonArray broadcastClassifies(Backend backend, int type) {
        Set<Integer> used = new LinkedHashSet<>();
        for (JsonElement broadcast : broadcasts(backend, type, 0, 0)) {
            used.add(broadcast.getAsJsonObject().get("classifyId").getAsInt());
        }
        JsonArray classifies = new JsonArray();
        for (JsonElement classify : backend.catalogue().getAsJsonArray("broadcastClassifies")) {
            if (used.contains(classify.getAsJsonObject().get("id").getAsInt())) {
                classifies.add(classify);
            }
        }
        return classifies;
    }

    private static JsonObject broadcast(Backend backend, long id) {
        JsonObject broadcast = find(backend, "broadcasts", "broadcastId", id);
        if (broadcast == null) {
            return null;
        }
        broadcast = broadcast.deepCopy();
        broadcast.remove("programmes");
        JsonObject classify = find(backend, "broadcastClassifies", "id", broadcast.get("classifyId").getAsLong());
        broadcast.addProperty("classifyName", classify.get("name").getAsString());
        return broadcast;
    }

    /** The area nearest to lat/lon. */
    private static MockResponse nearestArea(Backend backend, Backend.Received r) {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(r.query.get("lat"));
            lon = Double.parseDouble(r.query.get("lon"));
        } catch (RuntimeException e) {
            return Backend.openAnswer(Backend.CODE_PARAMS_ERROR, "缺少参数 lat/lon", null);
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonElement element : backend.catalogue().getAsJsonArray("areas")) {
            JsonObject area = element.getAsJsonObject();
            double distance = Math.hypot(area.get("lat").getAsDouble() - lat, area.get("lon").getAsDouble() - lon);
            if (distance < best) {
                best = distance;
                nearest = area;
            }
        }
        return nearest == null ? notFound() : ok(nearest);
    }

    /** The dates that have programme lists: the last six days and today (yyyy-MM-dd). */
    private static JsonArray dates() {
        JsonArray dates = new JsonArray();
        java.time.LocalDate today = java.time.LocalDate.now();
        for (int i = 6; i >= 0; i--) {
            JsonObject date = new JsonObject();
            date.addProperty("date", today.minusDays(i).toString());
            dates.add(date);
        }
        return dates;
    }

    // ---------------------------------------------------------------- helpers

    /** An album, audio or broadcast by id, as {id, name, img, type}, or null. */
    private static JsonObject resource(Backend backend, long id) {
        JsonObject album = find(backend, "albums", "id", id);
        JsonObject audio = find(backend, "audios", "audioId", id);
        JsonObject broadcast = find(backend, "broadcasts", "broadcastId", id);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        if (album != null) {
            item.addProperty("name", album.get("name").getAsString());
            item.addProperty("img", album.get("img").getAsString());
            item.addProperty("type", TYPE_ALBUM);
        } else if (audio != null) {
            item.addProperty("name", audio.get("audioName").getAsString());
            item.addProperty("type", TYPE_AUDIO);
        } else if (broadcast != null) {
            item.addProperty("name", broadcast.get("name").getAsString());
            item.addProperty("img", broadcast.get("img").getAsString());
            item.addProperty("type", TYPE_BROADCAST);
        } else {
            return null;
        }
        return item;
    }

    private static JsonObject find(Backend backend, String list, String key, long id) {
        for (JsonElement element : backend.catalogue().getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(key).getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** {dataList, count, haveNext, nextPage} for page pageNum (from 1) of size pageSize. */
    private static JsonObject page(JsonArray all, int pageNum, int pageSize) {
        pageSize = Math.max(1, pageSize);
        pageNum = Math.max(1, pageNum);
        JsonArray data = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            data.add(all.get(i));
        }
        boolean haveNext = pageNum * pageSize < all.size();
        JsonObject page = new JsonObject();
        page.add("dataList", data);
        page.addProperty("count", all.size());
        page.addProperty("haveNext", haveNext ? 1 : 0);
        page.addProperty("nextPage", haveNext ? pageNum + 1 : pageNum);
        return page;
    }

    private static JsonObject status(boolean yes) {
        JsonObject result = new JsonObject();
        result.addProperty("status", yes ? 1 : 0);
        return result;
    }

    private static MockResponse ok(JsonElement result) {
        return Backend.openAnswer(Backend.CODE_OK, "success", result);
    }

    private static MockResponse notFound() {
        return Backend.openAnswer(40400, "资源不存在", null);
    }

    private static long longOf(String text) {
        try {
            return Long.parseLong(text);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static int intOf(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user who logged in by scanning a QR code. */
    private static final class User {
        final String nickName;
        final String openUid = Backend.newId();
        String accessToken;
        String refreshToken;
        final Set<Long> subscriptions = new LinkedHashSet<>();
        final List<JsonObject> history = new ArrayList<>();

        User(String nickName) {
            this.nickName = nickName;
        }
    }
}

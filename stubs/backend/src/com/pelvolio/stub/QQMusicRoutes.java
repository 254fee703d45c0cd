/*
 * Stand-in for QQ Music's open API (open.music.qq.com; tests and the example only, not shipped): users
 * who log in with a QQ or WeChat authorisation code (or a WeChat QR code), their tokens with an expiry, their
 * song menus, feedback and VIP term, and the public charts, menus, radios, categories, albums and lyrics of the
 * catalogue's "qqmusic" part.
 */
package com.pelvolio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;

/**
 * QQ 音乐开放接口的替身。应答用 QQ 音乐的 {@code ret}（0 成功）；用户接口按请求带的登录参数
 * （user_login_type 2: open_id/open_app_id/access_token，3: music_id/music_key）找到用户，
 * 令牌过期（替身的时钟越过到期时间）时用户接口回答 {@link #RET_TOKEN_EXPIRED}，刷新之后恢复。
 */
public final class QQMusicRoutes implements Backend.Routes {

    public static final String HOST = "open.music.qq.com";
    public static final int RET_OK = 0;
    /** 没有这个接口。 */
    public static final int RET_NO_SUCH_API = 10001;
    /** 签名或公共参数不对。 */
    public static final int RET_SIGN_ERROR = 10002;
    /** 授权码无效或已用过。 */
    public static final int RET_CODE_REFUSED = 10100;
    /** 未登录。 */
    public static final int RET_NOT_LOGIN = 10200;
    /** 登录态过期（TokenInterceptor 认的过期码之一）。 */
    public static final int RET_TOKEN_EXPIRED = 10300;
    /** 刷新令牌或 secret 不对。 */
    public static final int RET_REFRESH_REFUSED = 10400;
    /** 令牌的有效期（秒）。 */
    public static final long TOKEN_LIFETIME = 7200;
    /** 用户在 QQ 上授权的 QQ 互联应用（qq_open_app_id）。 */
    public static final String QQ_OPEN_APP_ID = "100497308";

    private static QQMusicRoutes sInstance;

    /** 用户, 按 openid。 */
    private final Map<String, User> mUsers = new LinkedHashMap<>();
    /** 发出、还没扫过的微信登录二维码的 uuid。 */
    private final Set<String> mQrCodes = new HashSet<>();
    /** 用户在 QQ/微信上授权后发出、还没用过的授权码。 */
    private final Map<String, Integer> mCodes = new HashMap<>();
    /** 用过的授权码登录的用户。 */
    private final Map<String, User> mLogins = new HashMap<>();
    private long mClockOffset;
    private long mNextMusicId = 880001;
    private long mNextDissId = 9001;

    public QQMusicRoutes() {
        sInstance = this;
    }

    /** The instance the stand-in answers with. */
    public static synchronized QQMusicRoutes get() {
        Backend.start();
        return sInstance;
    }

    /** A user authorises on QQ (loginType 2) or WeChat (3): a one-time code for the SDK's login. */
    public synchronized String authorize(int loginType) {
        String code = (loginType == 2 ? "qq_" : "wx_") + Backend.newId();
        mCodes.put(code, loginType);
        return code;
    }

    /** Moves the stand-in's clock (the Date of its answers and the tokens' expiry) forward. */
    public synchronized void passTime(long millis) {
        mClockOffset += millis;
    }

    /** A user scans the SDK's WeChat login QR code and agrees: the one-time code for the SDK's login, or null. */
    public synchronized String scan(String qrCode) {
        return mQrCodes.remove(qrCode.substring(qrCode.indexOf("uuid=") + 5)) ? authorize(3) : null;
    }

    /** Pays for the VIP term of a user: {@code days} more from now or from its end. */
    public synchronized void payVip(String openId, int days) {
        User user = mUsers.get(openId);
        user.vipEnds = Math.max(user.vipEnds, now()) + days * 86400000L;
    }

    /** The user who logged in with an authorisation code, or null. */
    public synchronized User loggedInWith(String code) {
        return mLogins.get(code);
    }

    private long now() {
        return System.currentTimeMillis() + mClockOffset;
    }

    @Override
    public MockResponse route(Backend backend, Backend.Received r) {
        if (!HOST.equals(r.host) || !r.path.startsWith("/fcgi-bin/")) {
            return null;
        }
        synchronized (this) {
            return withDate(answer(backend.catalogue().getAsJsonObject("qqmusic"), r));
        }
    }

    private MockResponse answer(JsonObject catalogue, Backend.Received r) {
        Map<String, String> q = r.query;
        String sign = q.get("sign");
        // app_id/app_key: the SDK sends them bare (nothing in it sets them) and signs the text "null"
        if (!q.containsKey("app_id") || !q.containsKey("app_key") || sign == null || q.get("timestamp") == null
                || q.get("device_id") == null
                || !sign.equalsIgnoreCase(md5("SIGN_SALT_PREFIX_" + q.get("app_id") + "_" + q.get("app_key")
                + "_SIGN_SALT_SUFFIX_" + q.get("timestamp")))) {
            return ret(RET_SIGN_ERROR, "sign error");
        }
        String name = r.path.substring("/fcgi-bin/".length());
        switch (name) {
            case "fcg_music_custom_qq_connect_login.fcg":
                return qqConnect(q);
            case "fcg_music_custom_wx_login.fcg":
                return "1".equals(q.get("refresh_key")) ? wxRefresh(q) : wxLogin(q);
            case "fcg_music_custom_get_wx_two_dimension_code.fcg": {
                String uuid = Backend.newId();
                mQrCodes.add(uuid);
                JsonObject body = retBody(RET_OK, "ok").body;
                body.addProperty("wx_two_dimension_code", "https://open.weixin.qq.com/connect/confirm?uuid=" + uuid);
                return json(body);
            }
            case "fcg_music_custom_get_lyric.fcg": {
                JsonObject song = find(catalogue.getAsJsonArray("songs"), "song_id", q.get("song_id"));
                if (song == null) {
                    return ret(RET_SIGN_ERROR, "no such song_id");
                }
                JsonObject body = retBody(RET_OK, "ok").body;
                int seconds = song.get("song_play_time").getAsInt();
                body.addProperty("song_lyric", String.format(Locale.US, "[ti:%s]\n[ar:%s]\n[al:%s]\n[length:%02d:%02d]\n",
                        song.get("song_name").getAsString(), song.get("singer_name").getAsString(),
                        song.get("album_name").getAsString(), seconds / 60, seconds % 60));
                return json(body);
            }
            case "fcg_music_custom_get_toplist.fcg":
                return list("data", named(catalogue.getAsJsonArray("charts"), "top_id", "top_name"));
            case "fcg_music_custom_get_toplist_info.fcg": {
                JsonObject chart = find(catalogue.getAsJsonArray("charts"), "top_id", q.get("top_id"));
                if (chart == null) {
                    return ret(RET_SIGN_ERROR, "no such top_id");
                }
                JsonObject body = listBody("songlist", songs(catalogue, chart.getAsJsonArray("songs")));
                body.addProperty("top_id", chart.get("top_id").getAsLong());
                body.addProperty("top_name", chart.get("top_name").getAsString());
                return json(body);
            }
            case "fcg_music_custom_get_songlist_square.fcg": {
                JsonArray menus = named(catalogue.getAsJsonArray("menus"), "diss_id", "diss_name");
                int start = Integer.parseInt(q.get("start"));
                int size = Integer.parseInt(q.get("size"));
                JsonArray page = new JsonArray();
                for (int i = start; i < Math.min(menus.size(), start + size); i++) {
                    page.add(menus.get(i));
                }
                return list("data", page);
            }
            case "fcg_music_custom_get_songlist_detail.fcg": {
                JsonObject menu = find(catalogue.getAsJsonArray("menus"), "diss_id", q.get("dissid"));
                User owner = ownerOf(Long.parseLong(q.get("dissid")));
                if (owner != null) {
                    return list("songlist", songs(catalogue, owner.myLike));
                }
                return menu == null ? ret(RET_SIGN_ERROR, "no such dissid")
                        : list("songlist", songs(catalogue, menu.getAsJsonArray("songs")));
            }
            case "fcg_music_custom_get_radio_list.fcg":
                return list("data", named(catalogue.getAsJsonArray("radios"), "radio_id", "radio_name"));
            case "fcg_music_custom_get_radio_songlist.fcg": {
                JsonObject radio = find(catalogue.getAsJsonArray("radios"), "radio_id", q.get("radio_id"));
                return radio == null ? ret(RET_SIGN_ERROR, "no such radio_id")
                        : list("songlist", songs(catalogue, radio.getAsJsonArray("songs")));
            }
            case "fcg_music_custom_get_song_info_batch.fcg": {
                JsonArray ids = new JsonArray();
                String mids = q.get("song_mid");
                for (String mid : mids == null ? new String[0] : mids.split(",")) {
                    JsonObject song = find(catalogue.getAsJsonArray("songs"), "song_mid", mid);
                    if (song != null) {
                        ids.add(song.get("song_id"));
                    }
                }
                return list("songlist", songs(catalogue, ids));
            }
            case "fcg_music_custom_library_category.fcg":
                return category(catalogue, q);
            default:
                break;
        }
        // 以下是用户的接口: 要带登录参数, 令牌未过期
        User user = userOf(q);
        if (user == null) {
            return ret(RET_NOT_LOGIN, "not login");
        }
        if (now() >= user.expires) {
            return ret(RET_TOKEN_EXPIRED, "login expired");
        }
        switch (name) {
            case "fcg_music_custom_get_songlist_self.fcg": {
                JsonArray menus = new JsonArray();
                menus.add(menu(user.myLikeId, "我喜欢"));
                return list("data", menus);
            }
            case "fcg_music_custom_oper_song_of_songlist.fcg": {
                if (Long.parseLong(q.get("dissid")) != user.myLikeId) {
                    return ret(RET_SIGN_ERROR, "not your dissid");
                }
                for (String id : q.get("song_ids").split(",")) {
                    JsonElement songId = new com.google.gson.JsonPrimitive(Long.parseLong(id));
                    if ("1".equals(q.get("cmd")) && !user.myLike.contains(songId)) {
                        user.myLike.add(songId);
                    } else if ("2".equals(q.get("cmd"))) {
                        user.myLike.remove(songId);
                    }
                }
                return ret(RET_OK, "ok");
            }
            case "fcg_music_custom_oper_songlist_square.fcg": {
                String cmd = q.get("cmd");
                if ("1".equals(cmd) || "2".equals(cmd)) {
                    JsonObject menu = find(catalogue.getAsJsonArray("menus"), "diss_id", q.get("dissid"));
                    if (menu == null) {
                        return ret(RET_SIGN_ERROR, "no such dissid");
                    }
                    if ("1".equals(cmd)) {
                        user.collected.add(menu.get("diss_id").getAsLong());
                    } else {
                        user.collected.remove(menu.get("diss_id").getAsLong());
                    }
                }
                JsonArray collected = new JsonArray();
                for (JsonElement menu : named(catalogue.getAsJsonArray("menus"), "diss_id", "diss_name")) {
                    if (user.collected.contains(menu.getAsJsonObject().get("diss_id").getAsLong())) {
                        collected.add(menu);
                    }
                }
                return list("data", collected);
            }
            case "fcg_music_custom_rc_songs.fcg":
                return list("songlist", songs(catalogue, catalogue.getAsJsonArray("recommend")));
            case "fcg_music_custom_individual_radio.fcg": {
                String operation = q.get("oper_type");
                if ("get_recommand_song".equals(operation)) {
                    JsonArray songs = songs(catalogue, catalogue.getAsJsonArray("recommend"));
                    for (JsonElement song : songs) {
                        song.getAsJsonObject().addProperty("pingpong", "pp" + song.getAsJsonObject().get("song_id"));
                    }
                    return list("songlist", songs);
                }
                if (operation == null || !operation.startsWith("report_") || q.get("repo_song_id") == null) {
                    return ret(RET_SIGN_ERROR, "bad oper_type");
                }
                user.feedback.add(operation + ":" + q.get("repo_song_id"));
                return ret(RET_OK, "ok");
            }
            case "fcg_music_custom_user_vip_info.fcg": {
                JsonObject vip = new JsonObject();
                vip.addProperty("vip_flag", now() < user.vipEnds ? 1 : 0);
                vip.addProperty("vip_end_time", user.vipEnds / 1000);
                JsonObject body = retBody(RET_OK, "ok").body;
                body.add("vip_info", vip);
                return json(body);
            }
            default:
                return ret(RET_NO_SUCH_API, "no such api: " + name);
        }
    }

    /** The user whose login the call carries (user_login_type 2: QQ, 3: WeChat), or null. */
    private User userOf(Map<String, String> q) {
        if (!"5".equals(q.get("login_type"))) {
            return null;
        }
        for (User user : mUsers.values()) {
            if (user.loginType == 2 && "2".equals(q.get("user_login_type")) && user.openId.equals(q.get("open_id"))
                    && QQ_OPEN_APP_ID.equals(q.get("open_app_id")) && user.token.equals(q.get("access_token"))) {
                return user;
            }
            if (user.loginType == 3 && "3".equals(q.get("user_login_type"))
                    && String.valueOf(user.musicId).equals(q.get("music_id")) && user.musicKey.equals(q.get("music_key"))) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- login

    private MockResponse qqConnect(Map<String, String> q) {
        String cmd = q.get("cmd");
        if ("1".equals(cmd)) {
            Integer type = mCodes.remove(q.get("qq_code"));
            if (type == null || type != 2) {
                return ret(RET_CODE_REFUSED, "invalid qq_code");
            }
            return json(newUser(2, q.get("qq_code")).loginJson());
        }
        User user = mUsers.get(q.get("qq_openid"));
        if (user == null || user.loginType != 2) {
            return ret(RET_NOT_LOGIN, "unknown qq_openid");
        }
        if ("2".equals(cmd)) {
            if (!user.refreshToken.equals(q.get("qq_refresh_token"))
                    || !md5(user.openId + "music_opi_qqconnet_login").toLowerCase(Locale.US).equals(q.get("secret"))) {
                return ret(RET_REFRESH_REFUSED, "refresh refused");
            }
            user.renew();
            return json(user.loginJson());
        }
        if ("3".equals(cmd)) {
            if (!user.token.equals(q.get("qq_access_token"))) {
                return ret(RET_NOT_LOGIN, "bad qq_access_token");
            }
            if (now() >= user.expires) {
                return ret(RET_TOKEN_EXPIRED, "login expired");
            }
            JsonObject body = retBody(RET_OK, "ok").body;
            body.add("user_info", user.info());
            return json(body);
        }
        return ret(RET_SIGN_ERROR, "bad cmd");
    }

    private MockResponse wxLogin(Map<String, String> q) {
        Integer type = mCodes.remove(q.get("wx_code"));
        if (type == null || type != 3 || !"5".equals(q.get("login_type"))) {
            return ret(RET_CODE_REFUSED, "invalid wx_code");
        }
        return json(newUser(3, q.get("wx_code")).loginJson());
    }

    private MockResponse wxRefresh(Map<String, String> q) {
        User user = mUsers.get(q.get("wx_openid"));
        if (user == null || user.loginType != 3 || !String.valueOf(user.musicId).equals(q.get("music_id"))
                || !user.refreshToken.equals(q.get("wx_refresh_token"))
                || !md5(user.musicId + "pc_music_wxlogin").toLowerCase(Locale.US).equals(q.get("secret"))) {
            return ret(RET_REFRESH_REFUSED, "refresh refused");
        }
        user.renew();
        return json(user.loginJson());
    }

    private User newUser(int loginType, String code) {
        User user = new User(loginType, Backend.newId(), mNextMusicId++, mNextDissId++);
        user.renew();
        mUsers.put(user.openId, user);
        mLogins.put(code, user);
        return user;
    }

    private User ownerOf(long dissId) {
        for (User user : mUsers.values()) {
            if (user.myLikeId == dissId) {
                return user;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- library

    private MockResponse category(JsonObject catalogue, Map<String, String> q) {
        JsonArray groups = catalogue.getAsJsonArray("categories");
        String operation = q.get("oper_type");
        if ("get_category_group".equals(operation)) {
            return list("data", named(groups, "group_id", "group_name"));
        }
        if ("get_category_detail".equals(operation)) {
            JsonObject group = find(groups, "group_id", q.get("category_id"));
            return group == null ? ret(RET_SIGN_ERROR, "no such category_id")
                    : list("category_detail", named(group.getAsJsonArray("labels"), "category_id", "category_name"));
        }
        if ("get_category_song".equals(operation) || "get_category_album".equals(operation)) {
            for (JsonElement group : groups) {
                JsonObject label = find(group.getAsJsonObject().getAsJsonArray("labels"), "category_id", q.get("category_id"));
                if (label != null && "get_category_song".equals(operation)) {
                    return list("songlist", songs(catalogue, label.getAsJsonArray("songs")));
                }
                if (label != null) {
                    return list("category_ablum", albums(songs(catalogue, label.getAsJsonArray("songs")),
                            Integer.parseInt(q.get("pagenum")), Integer.parseInt(q.get("pagesize"))));
                }
            }
            return ret(RET_SIGN_ERROR, "no such category_id");
        }
        return ret(RET_SIGN_ERROR, "bad oper_type");
    }

    /** The albums of the songs, each once, page {@code pageNum} (from 0) of {@code pageSize}. */
    private static JsonArray albums(JsonArray songs, int pageNum, int pageSize) {
        JsonArray albums = new JsonArray();
        Set<Long> seen = new HashSet<>();
        for (JsonElement song : songs) {
            JsonObject album = new JsonObject();
            album.add("album_id", song.getAsJsonObject().get("album_id"));
            album.add("album_name", song.getAsJsonObject().get("album_name"));
            if (seen.add(album.get("album_id").getAsLong()) && seen.size() > pageNum * pageSize
                    && seen.size() <= (pageNum + 1) * pageSize) {
                albums.add(album);
            }
        }
        return albums;
    }

    private static JsonArray songs(JsonObject catalogue, JsonArray ids) {
        JsonArray songs = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject song = find(catalogue.getAsJsonArray("songs"), "song_id", id.getAsString());
            if (song != null) {
                songs.add(song.deepCopy());
            }
        }
        return songs;
    }

    /** The items with only their id and name (the lists of charts, menus, radios, labels). */
    private static JsonArray named(JsonArray items, String id, String name) {
        JsonArray list = new JsonArray();
        for (JsonElement item : items) {
            JsonObject entry = new JsonObject();
            entry.add(id, item.getAsJsonObject().get(id));
            entry.add(name, item.getAsJsonObject().get(name));
            list.add(entry);
        }
        return list;
    }

    private static JsonObject menu(long dissId, String name) {
        JsonObject menu = new JsonObject();
        menu.addProperty("diss_id", dissId);
        menu.addProperty("diss_name", name);
        return menu;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement item : items) {
            if (value.equals(item.getAsJsonObject().get(key).getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- answers

    private static final class Ret {
        final JsonObject body;

        Ret(JsonObject body) {
            this.body = body;
        }
    }

    private static Ret retBody(int ret, String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("ret", ret);
        body.addProperty("sub_ret", 0);
        body.addProperty("msg", msg);
        return new Ret(body);
    }

    private static MockResponse ret(int ret, String msg) {
        return json(retBody(ret, msg).body);
    }

    private static MockResponse list(String key, JsonArray items) {
        return json(listBody(key, items));
    }

    private static JsonObject listBody(String key, JsonArray items) {
        JsonObject body = retBody(RET_OK, "ok").body;
        body.add(key, items);
        return body;
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString());
    }

    private MockResponse withDate(MockResponse response) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return response.setHeader("Date", format.format(new Date(now())));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- users

    /** A QQ Music user as the stand-in knows it. */
    public final class User {
        public final int loginType;
        public final String openId;
        public final long musicId;
        final long myLikeId;
        String token;
        String refreshToken;
        String musicKey;
        long expires;
        long vipEnds;
        final JsonArray myLike = new JsonArray();
        final Set<Long> collected = new HashSet<>();
        /** Received feedback on recommended songs, "oper_type:song_id". */
        public final List<String> feedback = new ArrayList<>();

        User(int loginType, String openId, long musicId, long myLikeId) {
            this.loginType = loginType;
            this.openId = openId;
            this.musicId = musicId;
            this.myLikeId = myLikeId;
        }

        public String getToken() {
            return token;
        }

        void renew() {
            token = Backend.newId();
            refreshToken = Backend.newId();
            musicKey = Backend.newId();
            expires = now() + TOKEN_LIFETIME * 1000;
        }

        JsonObject info() {
            JsonObject info = new JsonObject();
            info.addProperty("nick_name", "user" + musicId);
            info.addProperty("avatar", "http://media.radio.example/qq/user/" + musicId + ".jpg");
            return info;
        }

        JsonObject loginJson() {
            JsonObject body = retBody(RET_OK, "ok").body;
            String prefix = loginType == 2 ? "qq_" : "wx_";
            body.addProperty(prefix + "access_token", token);
            body.addProperty(prefix + "openid", openId);
            body.addProperty(prefix + "refresh_token", refreshToken);
            if (loginType == 3) {
                body.addProperty("wx_unionid", "u" + openId);
            } else {
                body.addProperty("qq_open_app_id", QQ_OPEN_APP_ID);
            }
            body.addProperty("music_id", musicId);
            body.addProperty("music_key", musicKey);
            body.addProperty("expires_in", TOKEN_LIFETIME);
            body.add("user_info", info());
            return body;
        }
    }
}

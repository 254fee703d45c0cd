/*
 * Stand-in for the radio backend's login endpoints (tests and the example only, not shipped): phone users
 * and the SMS codes "sent" to them, login QR codes and their states, auth codes, K-radio bindings and
 * linked accounts, all in memory.
 */
package com.pelvolio.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.mockwebserver.MockResponse;

/**
 * 登录与账号: 手机号注册/登录/登出 (kradio_user), 二维码授权登录与账号关联 (open_kaola),
 * K-radio 绑定 (kradio_user), 用户 token 的过期与刷新 (open_kaola)。每个回答由请求和这里的状态算出。
 */
public final class LoginRoutes implements Backend.Routes {

    /** 手机号注册/登录类接口成功时 result.code 的值 (LoginRequest.AUTHOR_SUCCESS_CODE)。 */
    static final String AUTHOR_SUCCESS = "20000";
    /** 验证码不对, 手机号未注册, token 不认识。 */
    static final String AUTHOR_FAILED = "20001";
    /** 账号关联通过时 result.code 的值。 */
    static final String LINK_PASSED = "10000";

    /** 二维码状态: 等待扫码, 已失效 (过期或已用过), 已授权。 */
    public static final int QR_WAITING = 0;
    public static final int QR_INVALID = 1;
    public static final int QR_AUTHORIZED = 2;
    /** 二维码有效期。 */
    static final long QR_LIFETIME_MS = 2 * 60 * 1000;
    /** 用户 token 有效期; 过期的 token 在 open_kaola 上答 40432 (要刷新), 认不出的 refresh_token 答 40431 (要重新登录)。 */
    static final long TOKEN_LIFETIME_MS = 2 * 3600 * 1000L;
    static final int CODE_TOKEN_EXPIRED = 40432;
    static final int CODE_TOKEN_INVALID = 40431;
    static final String REFRESH_PATH = "/v2/oauth2/refreshtoken";

    private static LoginRoutes sInstance;

    private final Random mRandom = new Random();
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final Map<String, User> mUsers = new HashMap<>();
    private final Map<String, QrCode> mQrCodes = new HashMap<>();
    /** 授权码 -> 扫码同意的听伴用户 uid, 用一次即失效。 */
    private final Map<String, String> mAuthCodes = new HashMap<>();
    /** 设备 id -> 绑定的听伴用户 uid。 */
    private final Map<String, String> mBindings = new HashMap<>();
    /** 关联的外部账号: userId -> 请求体。 */
    private final Map<String, JsonObject> mLinked = new HashMap<>();

    /** 一个手机号用户。 */
    public static final class User {
        public final String phone;
        public final String userId;
        public final String sex;
        public final String age;
        String token;
        String refreshToken;
        long tokenExpiresAt;

        User(String phone, String userId, String sex, String age) {
            this.phone = phone;
            this.userId = userId;
            this.sex = sex;
            this.age = age;
        }

        public String getToken() {
            return token;
        }
    }

    private static final class QrCode {
        final String uuid;
        long expiresAt = System.currentTimeMillis() + QR_LIFETIME_MS;
        String code;
        boolean used;

        QrCode(String uuid) {
            this.uuid = uuid;
        }

        int status() {
            if (used || System.currentTimeMillis() > expiresAt) {
                return QR_INVALID;
            }
            return code != null ? QR_AUTHORIZED : QR_WAITING;
        }
    }

    LoginRoutes() {
        sInstance = this;
    }

    /** The login endpoints registered in the running backend. */
    public static LoginRoutes get() {
        return sInstance;
    }

    // ---------------------------------------------------------------- what a test reads or does

    /** The SMS code last "sent" to this phone number, or null. */
    public synchronized String smsCode(String phone) {
        return mSmsCodes.get(phone);
    }

    public synchronized User user(String phone) {
        return mUsers.get(phone);
    }

    /** A user of the listening app scans the QR code on his phone and agrees: the code gets an auth code. */
    public synchronized void scan(String uuid, String uid) {
        QrCode qr = mQrCodes.get(uuid);
        qr.code = Backend.newId();
        mAuthCodes.put(qr.code, uid);
    }

    /** The QR code's lifetime runs out. */
    public synchronized void expire(String uuid) {
        mQrCodes.get(uuid).expiresAt = System.currentTimeMillis() - 1;
    }

    /** The user's token runs out (his refresh token stays good). */
    public synchronized void expireToken(String phone) {
        mUsers.get(phone).tokenExpiresAt = System.currentTimeMillis() - 1;
    }

    /** The listening-app uid bound to this device, or null. */
    public synchronized String binding(String deviceId) {
        return mBindings.get(deviceId);
    }

    public synchronized JsonObject linked(String userId) {
        return mLinked.get(userId);
    }

    // ---------------------------------------------------------------- routing

    @Override
    public synchronized MockResponse route(Backend backend, Backend.Received r) {
        String key = r.method + " " + r.path;
        if (Backend.USER_HOSTS.contains(r.host)) {
            switch (key) {
                case "GET /thirdpart/register/isregistered":
                case "GET /thirdpart/register/validatecode":
                case "POST /thirdpart/register/register":
                case "POST /thirdpart/user/login":
                case "POST /thirdpart/user/loginout":
                case "POST /thirdpart/kaola/bind":
                case "POST /thirdpart/kaola/unbind":
                case "POST /thirdpart/kaola/isbind":
                    MockResponse refused = backend.checkKradio(r);
                    return refused != null ? refused : kradio(key, r);
                default:
                    return null;
            }
        }
        if (Backend.OPEN_HOSTS.contains(r.host)) {
            switch (key) {
                case "POST " + REFRESH_PATH:
                    if (VehicleRoutes.USER_HOSTS.contains(r.host)) {
                        // the vehicle SDK's refresh: VehicleRoutes answers it
                        return null;
                    }
                case "GET /v2/oauth2/qrcode":
                case "GET /v2/oauth2/qrcheck":
                case "GET /v2/oauth2/fetchcode":
                case "POST /v2/oauth2/kradio":
                case "POST /v2/api/checkUidAndToken":
                    MockResponse refused = backend.checkOpen(r);
                    return refused != null ? refused : open(backend, key, r);
                default:
                    return null;
            }
        }
        return null;
    }

    private MockResponse kradio(String key, Backend.Received r) {
        String phone = r.query.get("phoneNumber");
        switch (key) {
            case "GET /thirdpart/register/isregistered":
                if (isEmpty(phone)) {
                    return noParam("phoneNumber");
                }
                return success(mUsers.containsKey(phone) ? AUTHOR_SUCCESS : AUTHOR_FAILED);
            case "GET /thirdpart/register/validatecode":
                if (isEmpty(phone)) {
                    return noParam("phoneNumber");
                }
                mSmsCodes.put(phone, String.format("%06d", mRandom.nextInt(1000000)));
                return success(AUTHOR_SUCCESS);
            case "POST /thirdpart/register/register":
                return register(r, phone);
            case "POST /thirdpart/user/login":
                return login(r, phone);
            case "POST /thirdpart/user/loginout": {
                User user = userByToken(r);
                if (user == null) {
                    return success(AUTHOR_FAILED);
                }
                user.token = null;
                user.refreshToken = null;
                return success(AUTHOR_SUCCESS);
            }
            case "POST /thirdpart/kaola/bind": {
                String uid = mAuthCodes.remove(r.query.get("code"));
                if (uid == null) {
                    return Backend.answer(Backend.CODE_PARAMS_ERROR, "授权码无效", null);
                }
                mBindings.put(r.query.get("deviceid"), uid);
                return Backend.answer(Backend.CODE_OK, "success", userInfo(uid, 1));
            }
            case "POST /thirdpart/kaola/unbind": {
                String uid = mBindings.remove(r.query.get("deviceid"));
                // 没有绑定时解绑不成功
                return Backend.answer(Backend.CODE_OK, "success", userInfo(uid, uid != null ? 0 : 1));
            }
            default: {
                String uid = mBindings.get(r.query.get("deviceid"));
                return Backend.answer(Backend.CODE_OK, "success", userInfo(uid, uid != null ? 1 : 0));
            }
        }
    }

    private MockResponse register(Backend.Received r, String phone) {
        String code = r.query.get("validateCode");
        if (isEmpty(phone) || isEmpty(code)) {
            return noParam("phoneNumber/validateCode");
        }
        if (mUsers.containsKey(phone) || !code.equals(mSmsCodes.get(phone))) {
            return success(AUTHOR_FAILED);
        }
        mSmsCodes.remove(phone);
        User user = new User(phone, String.valueOf(200000 + mUsers.size() + 1), r.query.get("sex"), r.query.get("age"));
        mUsers.put(phone, user);
        return authorInfo(user);
    }

    private MockResponse login(Backend.Received r, String phone) {
        String code = r.query.get("validateCode");
        if (isEmpty(phone) || isEmpty(code)) {
            return noParam("phoneNumber/validateCode");
        }
        User user = mUsers.get(phone);
        if (user == null || !code.equals(mSmsCodes.get(phone))) {
            return success(AUTHOR_FAILED);
        }
        mSmsCodes.remove(phone);
        return authorInfo(user);
    }

    private MockResponse authorInfo(User user) {
        issueToken(user);
        JsonObject result = new JsonObject();
        result.addProperty("code", AUTHOR_SUCCESS);
        result.addProperty("token", user.token);
        result.addProperty("userId", user.userId);
        result.addProperty("refreshToken", user.refreshToken);
        return Backend.answer(Backend.CODE_OK, "success", result);
    }

    /** A new token and refresh token for the user; the old ones are no longer good. */
    private static void issueToken(User user) {
        user.token = Backend.newId();
        user.refreshToken = Backend.newId();
        user.tokenExpiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
    }

    /** open_kaola: a user's token past its expiry is refused with 40432, except on the refresh itself. */
    synchronized MockResponse checkToken(Backend.Received r) {
        String token = r.query.get("token");
        for (User user : mUsers.values()) {
            if (token != null && token.equals(user.token) && user.tokenExpiresAt < System.currentTimeMillis()
                    && !REFRESH_PATH.equals(r.path)) {
                return Backend.openAnswer(CODE_TOKEN_EXPIRED, "token 已过期", null);
            }
        }
        return null;
    }

    /** Refresh: the app's key as secretkey and the user's refresh token give a new token (KaolaAccessToken fields). */
    private MockResponse refresh(Backend backend, Backend.Received r) {
        if (!Backend.APP_KEY.equals(r.query.get("secretkey"))) {
            return Backend.openAnswer(Backend.CODE_AUTH_NOT_PASSED, "secretkey 不符", null);
        }
        String refreshToken = r.query.get("refresh_token");
        for (User user : mUsers.values()) {
            if (refreshToken != null && refreshToken.equals(user.refreshToken)) {
                issueToken(user);
                Backend.Device device = backend.device(r.query.get("deviceid"));
                JsonObject result = new JsonObject();
                result.addProperty("autoId", device == null ? null : device.getAutoId());
                result.addProperty("userId", user.userId);
                result.addProperty("token", user.token);
                result.addProperty("refresh_token", user.refreshToken);
                result.addProperty("expires_in", TOKEN_LIFETIME_MS);
                return Backend.openAnswer(Backend.CODE_OK, "success", result);
            }
        }
        return Backend.openAnswer(CODE_TOKEN_INVALID, "refresh_token 无效", null);
    }

    private User userByToken(Backend.Received r) {
        String token = r.query.get("token");
        for (User user : mUsers.values()) {
            if (token != null && token.equals(user.token) && user.userId.equals(r.query.get("kradioUid"))) {
                return user;
            }
        }
        return null;
    }

    private MockResponse open(Backend backend, String key, Backend.Received r) {
        switch (key) {
            case "GET /v2/oauth2/qrcode": {
                if (!"code".equals(r.query.get("response_type"))) {
                    return Backend.openAnswer(Backend.CODE_PARAMS_ERROR, "response_type 只能是 code", null);
                }
                QrCode qr = new QrCode(Backend.newId());
                mQrCodes.put(qr.uuid, qr);
                JsonObject result = new JsonObject();
                result.addProperty("uuid", qr.uuid);
                result.addProperty("qrCodePath", "http://" + r.host + "/v2/oauth2/qrimage?uuid=" + qr.uuid);
                result.addProperty("status", qr.status());
                return Backend.openAnswer(Backend.CODE_OK, "success", result);
            }
            case "GET /v2/oauth2/qrcheck":
            case "GET /v2/oauth2/fetchcode": {
                QrCode qr = mQrCodes.get(r.query.get("uuid"));
                if (qr == null) {
                    return Backend.openAnswer(Backend.CODE_PARAMS_ERROR, "二维码不存在", null);
                }
                JsonObject result = new JsonObject();
                result.addProperty("status", qr.status());
                if (key.endsWith("fetchcode") && qr.status() == QR_AUTHORIZED) {
                    result.addProperty("code", qr.code);
                }
                return Backend.openAnswer(Backend.CODE_OK, "success", result);
            }
            case "POST /v2/oauth2/kradio": {
                String code = r.query.get("code");
                String uid = mAuthCodes.remove(code);
                if (uid == null) {
                    return Backend.openAnswer(Backend.CODE_PARAMS_ERROR, "授权码无效", null);
                }
                for (QrCode qr : mQrCodes.values()) {
                    if (code.equals(qr.code)) {
                        qr.used = true;
                    }
                }
                return Backend.openAnswer(Backend.CODE_OK, "success", userInfo(uid, 0));
            }
            case "POST " + REFRESH_PATH:
                return refresh(backend, r);
            default:
                return link(r);
        }
    }

    /** 账号关联: 应用对得上, userId 和 token 都有, token 未到期才通过。 */
    private MockResponse link(Backend.Received r) {
        JsonObject body = new JsonParser().parse(r.body).getAsJsonObject();
        boolean passed = Backend.APP_ID.equals(string(body, "appId"))
                && !isEmpty(string(body, "userId")) && !isEmpty(string(body, "userToken"))
                && body.has("tokenActiveTime") && body.get("tokenActiveTime").getAsLong() > System.currentTimeMillis();
        if (passed) {
            mLinked.put(string(body, "userId"), body);
        }
        JsonObject result = new JsonObject();
        result.addProperty("code", passed ? LINK_PASSED : String.valueOf(Backend.CODE_AUTH_NOT_PASSED));
        return Backend.openAnswer(Backend.CODE_OK, "success", result);
    }

    private static JsonObject userInfo(String uid, int status) {
        JsonObject result = new JsonObject();
        if (uid != null) {
            result.addProperty("uid", uid);
        }
        result.addProperty("status", status);
        return result;
    }

    private static MockResponse success(String code) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        return Backend.answer(Backend.CODE_OK, "success", result);
    }

    private static MockResponse noParam(String name) {
        return Backend.answer(Backend.CODE_PARAMS_ERROR, "缺少参数 " + name, null);
    }

    private static String string(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}

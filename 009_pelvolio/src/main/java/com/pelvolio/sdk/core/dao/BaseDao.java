/*
 * Builds, signs and queues Volley HTTP requests for the SDK's API, then turns each JSON reply into
 * a callback result. A call first checks connectivity, then needs a non-empty openid
 * (init/activate URLs are exempt), then appends common query parameters and an MD5 sign to the
 * URL. The reply is parsed with Gson into the callback's TypeToken type, and verifyResponse
 * unwraps it or reports an error code. Calls made without an openid are parked in a static map
 * keyed by URL, and manageUnSendRequest replays them. GET calls can also read and write a
 * CacheManager entry keyed by the signed URL.
 */
package com.pelvolio.sdk.core.dao;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.util.MD5;
import com.pelvolio.base.util.NetworkUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.base.util.UrlUtil;
import com.pelvolio.sdk.core.http.JsonStringRequest;
import com.pelvolio.sdk.core.http.VolleyManager;
import com.pelvolio.sdk.core.response.BaseResponse;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.CacheManager;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.Log;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class BaseDao {

    private static final String TAG = BaseDao.class.getCanonicalName();
    /**
     * Used by toHttpsApiUrl to rewrite plain-HTTP API URLs to HTTPS, and by isInitOrActiveUrl for
     * prefix matching.
     */
    private static final String API_HTTP_PREFIX = "http://open.pelvolio.com/";
    private static final String API_HTTPS_PREFIX = "https://open.pelvolio.com/";
    // 是否使用签名
    private boolean canUseSign = true;
    //服务器时间
    private String mServerTime = String.valueOf(System.currentTimeMillis());
    /**
     * Compared with errcode in verifyResponse; any other value goes to callback.onError.
     */
    public static final int STATUS_CODE_SUCC = 0;
    /**
     * Static and shared by all DAOs; every constructor sets it back to false.
     */
    public static boolean isTokenInvalid;
    private static final boolean DEBUG_MODE = false;

    // 按顺序获取到参数中的包名
    private static String mPackageName;

    // 默认的超时时间
    public static final int DEFAULT_TIMEOUT_MS = 2500;
    // 默认的重试次数
    public static final int DEFAULT_MAX_RETRIES = 3;

    /**
     * With Volley's DefaultRetryPolicy, each retry adds timeout × multiplier, so timeouts run
     * 2500, 5000, 10000 and 20000 ms over the first try and 3 retries.
     */
    public static final float DEFAULT_BACKOFF_MULT = 1f;

    /**
     * Applied to every request this class queues, including when a caller passes a null policy.
     */
    private static DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
            DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    /**
     * Set as the Volley tag on each request so a module's requests can be found or cancelled
     * together through the queue.
     */
    private String mTag; // 本类的标示头
    /**
     * Returned by each request's getPriority override; subclasses raise it to IMMEDIATE in their
     * constructors.
     */
    private Request.Priority mPriority = Request.Priority.NORMAL;

    public void setPriority(Request.Priority priority) {
        mPriority = priority;
    }

    /**
     * Keyed by the raw URL, so a second parked call to the same URL replaces the first, and only
     * the later callback is replayed.
     */
    private static Map<String, BadRequest> mUnSendRequests = new HashMap<>();

    /**
     * Holds what is needed to redo a call once an openid exists: the target DAO, URL, callback,
     * method, form data and cache mode.
     */
    static class BadRequest {

        /**
         * Mode 2 makes the GET path neither read nor write the cache.
         */
        public int cached = 2;
        public String url;
        public JsonResultCallback jsonResultCallback;
        public BaseDao baseDao;
        /**
         * On replay, 1 goes through the POST overload and any other value goes through the GET
         * overload with the saved cache mode.
         */
        public int method; //0：GET，1：POST
        public Map<String, String> data;
    }

    /**
     * 外部通过实例化对象，然后调用外块的方法构造request的时候调用本方法传入该模块的标示头 利于外部管理请求队列。
     */
    public BaseDao(String tag) {
        this.mTag = tag;
        isTokenInvalid = false;
    }

    /**
     * Plain GET with cache mode 2, so no cache is used.
     */
    public void addRequest(String url, JsonResultCallback jsonResultCallback) {
        addRequest(url, jsonResultCallback, 2);
    }

    /**
     * Cache modes work like this. Mode 4 delivers any cached reply at once, then fetches and only
     * stores the network reply. On a cache miss, mode 4 becomes 8, which stores and delivers.
     * Modes of 2 or less never touch the cache.
     */
    public void addRequest(final String url, final JsonResultCallback callback, int cached) {
        final Context context = KlSdkVehicle.getInstance().getContext();
        // Offline calls fail with -1 before the parking step, so they are never replayed.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.onError(-1);
            return;
        }

        String openID = InitManager.getInstance().getOpenId();

        // Init/activate calls must pass without an openid because they are how one is obtained.
        if ((openID != null && openID.length() != 0) || isInitOrActiveUrl(url)) {

            final String getUrl = getChargedCommonParamsUrl(url, null);

            Log.d(TAG, getUrl);

            // 如果支持缓存就先读缓存，否则反之
            if (cached == 4) {
                // Keyed by the full URL with openid, device id and sign, so a changed openid reads
                // as a cache miss.
                String json = CacheManager.getInstance(context).read(getUrl);
                if (json != null) {
                    try {
                        TypeToken typeToken = callback.getTypeToken();
                        BaseResponse entity = (BaseResponse) parseObject(json, typeToken);
                        Object obj = verifyResponse(getUrl, entity, callback);
                        if (obj != null) {
                            callback.onResult(obj);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                } else {
                    // Example: cached=4 with nothing stored becomes 8, so onResponse both writes
                    // (8 > 2) and delivers (8 != 4).
                    cached = 8;
                }
            }
            final int cachedMode = cached;
            JsonStringRequest jsonRequest = new JsonStringRequest(getUrl, new Response.Listener<String>() {

                @Override
                public void onResponse(String string) {

                    Log.d(TAG, "onResponse-------->get = " + string);
                    try {

                        // The raw string is written before parsing, so replies with a non-zero
                        // errcode are cached too.
                        if (cachedMode > 2) {
                            CacheManager.getInstance(context).write(getUrl, string);
                        }
                        // In mode 4 the caller already got the cached data, so the fresh reply
                        // only refreshes the cache for the next call.
                        if (cachedMode != 4) {
                            TypeToken typeToken = callback.getTypeToken();
                            BaseResponse entity = (BaseResponse) parseObject(string, typeToken);

                            Object obj = verifyResponse(getUrl, entity, callback);
                            if (obj != null) {
                                callback.onResult(obj);
                            }

                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        // onResult runs inside this try, so an exception thrown by the callback
                        // itself also ends here as -2.
                        callback.onError(-2);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.d(TAG, "onErrorResponse-------->get = " + volleyError);
                    // A real HTTP status is passed on when the server answered; timeouts and
                    // connection failures become -2.
                    if (volleyError.networkResponse != null) {
                        callback.onError(volleyError.networkResponse.statusCode);
                    } else {
                        callback.onError(-2);
                    }
                }
            }) {
                @Override
                public Request.Priority getPriority() {
                    return mPriority;
                }
            };

            boolean reqeustHttps = hasHttps(Uri.parse(getUrl));
            addRequest(jsonRequest, mDefaultRetryPolicy, reqeustHttps, callback);

        } else {
            // Parked with method left at 0, so replay goes back through this GET overload with the
            // same cache mode.
            BadRequest badRequest = new BadRequest();
            badRequest.url = url;
            badRequest.cached = cached;
            badRequest.jsonResultCallback = callback;
            badRequest.baseDao = this;
            mUnSendRequests.put(url, badRequest);
        }
    }

    /**
     * In Volley, method 1 is POST. The params map is sent as form fields via getParams, and the
     * sign covers only the common query parameters, not these fields.
     */
    public void addRequest(final int method, final Map<String, String> params, final String url, final JsonResultCallback callback) {

        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            callback.onError(-1);
            return;
        }
        // A POST without params fails with 40000 before any network or openid handling.
        if (params == null && method == 1) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }

        // Null or empty values in the caller's map are replaced with "", so form encoding never
        // meets a null.
        if (method == 1) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = entry.getValue(); // 获得每个key的value值
                if (TextUtils.isEmpty(value)) {
                    entry.setValue("");
                }
            }
        }

        String openID = InitManager.getInstance().getOpenId();

        if ((openID != null && openID.length() != 0) || isInitOrActiveUrl(url)) {

            // Volley builds no body from an empty params map, so a placeholder pair makes the POST
            // body non-empty.
            if (method == 1 && params.size() == 0) {
                params.put("temp", "temp");
            }

            final String getUrl = getChargedCommonParamsUrl(url, params);

            Log.d(TAG, getUrl);

            JsonStringRequest jsonRequest = new JsonStringRequest(method, getUrl, "", new Response.Listener<String>() {

                @Override
                public void onResponse(String string) {

                    Log.d(TAG, "onResponse-------->post = " + string);
                    try {
                        TypeToken typeToken = callback.getTypeToken();
                        BaseResponse entity = (BaseResponse) parseObject(string, typeToken);

                        Object obj = verifyResponse(getUrl, entity, callback);
                        if (obj != null) {
                            callback.onResult(obj);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        callback.onError(-2);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    Log.d(TAG, "onErrorResponse-------->post = " + volleyError);

                    if (volleyError.networkResponse != null) {
                        callback.onError(volleyError.networkResponse.statusCode);
                    } else {
                        callback.onError(-2);
                    }
                }
            }) {
                @Override
                public Request.Priority getPriority() {
                    return mPriority;
                }

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    //在这里设置需要post的参数

                    return params;
                }
            };

            boolean reqeustHttps = hasHttps(Uri.parse(getUrl));
            addRequest(jsonRequest, mDefaultRetryPolicy, reqeustHttps, callback);
        } else {

            // The form data is saved with the call so the replay can post it again.
            BadRequest badRequest = new BadRequest();
            badRequest.method = method;
            badRequest.data = params;
            badRequest.url = url;
            badRequest.jsonResultCallback = callback;
            badRequest.baseDao = this;
            mUnSendRequests.put(url, badRequest);
        }
    }

    /**
     * Normalizes the URL to HTTPS first, so both the http and https forms of the init/activate
     * paths match.
     */
    private static boolean isInitOrActiveUrl(String url) {
        String u = toHttpsApiUrl(url);
        return u.startsWith(API_HTTPS_PREFIX + "v2/app/init") ||
                u.startsWith(API_HTTPS_PREFIX + "v2/app/active");
    }

    /**
     * Only the exact HTTP prefix of the API host is rewritten; any other URL, or null, is returned
     * unchanged.
     */
    private static String toHttpsApiUrl(String url) {
        if (url != null && url.startsWith(API_HTTP_PREFIX)) {
            return API_HTTPS_PREFIX + url.substring(API_HTTP_PREFIX.length());
        }
        return url;
    }

    /**
     * Scheme comparison ignores case; a URL without a scheme counts as not HTTPS.
     */
    private boolean hasHttps(Uri url) {
        if (url.getScheme() == null) {
            return false;
        }
        return "https".equals(url.getScheme().toLowerCase());
    }

    /**
     * A null request is ignored; a null policy falls back to the shared default.
     */
    public void addRequest(Request req, DefaultRetryPolicy defaultRetryPolicy, boolean isHttps, JsonResultCallback callback) {
        if (req != null) {
            if (defaultRetryPolicy != null) {
                req.setRetryPolicy(defaultRetryPolicy);
            } else {
                req.setRetryPolicy(mDefaultRetryPolicy);
            }
            req.setTag(mTag);
            VolleyManager.getInstance().getRequestQueue().add(req);
        }
    }

    /**
     * 重新发送因缺少openId而暂存的请求
     */
    protected static void manageUnSendRequest() {
        // Returns early when there is no queue or nothing is parked, leaving the map as it is.
        RequestQueue queue = VolleyManager.getInstance().getRequestQueue();
        int requestCount = mUnSendRequests.size();
        if (queue == null || requestCount == 0) {
            //实例化queue或者http请求都为0不执行此方法
            return;
        }
        // Each parked call re-enters the public addRequest on the DAO that parked it, so the
        // network and openid checks run again.
        for (Object key : mUnSendRequests.keySet()) {
            BadRequest badRequest = mUnSendRequests.get(key);
            if (badRequest != null && badRequest.baseDao != null) {
                if (badRequest.method == 1) {
                    badRequest.baseDao.addRequest(1, badRequest.data, badRequest.url, badRequest.jsonResultCallback);
                } else {
                    badRequest.baseDao.addRequest(badRequest.url, badRequest.jsonResultCallback, badRequest.cached);
                }
            }
        }
        mUnSendRequests.clear();
    }

    /**
     * Gson returns null for empty input, and verifyResponse then returns null without calling the
     * callback at all.
     */
    private final <T> T parseObject(String string, TypeToken<T> typeToken) {
        Gson gson = new Gson();
        return gson.fromJson(string, typeToken.getType());
    }

    private final <T> Object verifyResponseUnsafely(String url, BaseResponse<T> entity, JsonResultCallback callback) {

        if (null != entity) {
            int statusCode = entity.getErrcode();
            if (statusCode == 0) {

                if (entity instanceof CommonResponse) {
                    CommonResponse<T> r = (CommonResponse<T>) entity;
                    T t = r.getResult();
                    if (null != t) {
                        mServerTime = r.getServerTime();
                        return t;
                    }
                } else if (entity instanceof CommonListResponse) {
                    CommonListResponse r = (CommonListResponse) entity;
                    mServerTime = r.getServerTime();
                    ArrayList t = r.getResult();
                    if (null != t && t.size() > 0) {
                        return t;
                    }
                } else {
                    return entity.getErrmsg();
                }
                return null;
            } else {
                callback.onError(statusCode);
                // openId 失效，清除本地保存的值
                if (statusCode == 40300) {
                    InitManager.getInstance().saveOpenId(null);
                }

            }
        }
        return null;
    }

    /**
     * With errcode 0, a CommonResponse yields its result, or onError(-2) if that is null. A
     * CommonListResponse yields its list even when empty, or -2 if it is null. Any other response
     * type yields its errmsg. A non-zero errcode goes to onError, and null is returned so callers
     * skip onResult.
     */
    private final <T> Object verifyResponse(String url, BaseResponse<T> entity, JsonResultCallback callback) throws Throwable {

        if (null != entity) {
            int statusCode = entity.getErrcode();
            if (statusCode == STATUS_CODE_SUCC) {
                if (entity instanceof CommonResponse) {
                    CommonResponse<T> r = (CommonResponse<T>) entity;
                    T t = r.getResult();
                    if (null != t) {
                        mServerTime = r.getServerTime();
                        return t;
                    } else {
                        callback.onError(-2);
                    }
                } else if (entity instanceof CommonListResponse) {
                    CommonListResponse r = (CommonListResponse) entity;
                    mServerTime = r.getServerTime();
                    ArrayList t = r.getResult();
                    if (null != t) {
                        return t;
                    } else if (t == null) {
                        callback.onError(-2);
                    }
                } else {
                    return entity.getErrmsg();
                }
                return null;
            } else {
                callback.onError(statusCode);
                // openId 失效，清除本地保存的值
                if (statusCode == 40300) {
                    // Clearing the openid makes later non-init calls park until a new openid is
                    // saved and the parked calls are replayed.
                    InitManager.getInstance().saveOpenId(null);
                }

            }
        }
        return null;
    }

    /**
     * Example: a URL without "?" gets "?"; one with "?" that does not end in "&" gets "&"; the
     * common parameters follow either way.
     */
    public String getChargedCommonParamsUrl(String getUrl, Map<String, String> postParam) {

        if (TextUtils.isEmpty(getUrl)) {
            return "";
        }

        getUrl = toHttpsApiUrl(getUrl);

        if (getUrl.contains("?")) {
            if (!getUrl.endsWith("&")) {
                getUrl = StringUtils.join(getUrl, "&");
            }
        } else {
            getUrl = StringUtils.join(getUrl, "?");
        }

        StringBuilder result = getCommonParams();
        return StringUtils.join(getUrl, result);
    }

    private StringBuilder getCommonParams() {

        // Order matters. The sign is computed over appid, openid, deviceid, os and packagename;
        // channel is added after it and is not covered.
        StringBuilder builder = new StringBuilder();

        KlSdkVehicle klSdkCar = KlSdkVehicle.getInstance();

        UrlUtil.appendValue(builder, "appid", klSdkCar.getAppId());

        String openId = InitManager.getInstance().getOpenId();
        UrlUtil.appendValue(builder, "openid", openId);

        String udid = DeviceUtil.getUdid(klSdkCar.getContext());
        UrlUtil.appendValue(builder, "deviceid", udid);
        UrlUtil.appendValue(builder, "os", "android");
        // Prefers the SDK-supplied package name and falls back to the Context's package; the
        // static field is overwritten on every call.
        mPackageName = klSdkCar.getPackageName();
        if (TextUtils.isEmpty(mPackageName)) {
            mPackageName = klSdkCar.getContext().getPackageName();
        }
        UrlUtil.appendValue(builder, "packagename", mPackageName);

        // 用已拼好的参数和appKey生成sign参数
        if (canUseSign) {
            String paramsStr = builder.toString();
            try {
                // The "&"-separated pairs built so far and the app key go to UrlUtil.madeUrlSign,
                // and its output is MD5-hashed into the sign parameter.
                String[] kv = paramsStr.split("&");

                int length = kv == null ? 0 : kv.length;

                String[] res = new String[length];

                int cursor = 0;

                if (res.length > 0 && kv != null && kv.length > 0) {

                    for (String str : kv) {
                        res[cursor++] = str;
                    }
                    String sign = UrlUtil.madeUrlSign(res, KlSdkVehicle.getInstance().getAppKey());
                    // 编码签名
                    UrlUtil.appendValue(builder, "sign", MD5.getMD5Str(sign));
                }
            } catch (Exception e) {
                // If signing throws, the URL is sent without a sign parameter.
                e.printStackTrace();
            }
        }

        UrlUtil.appendValue(builder, "channel", KlSdkVehicle.getInstance().getChannel());

        // 返回公共参数
        return builder;
    }

    /**
     * Reflects this instance's last successful unwrap; before any, it holds the construction-time
     * device clock.
     */
    public String getServerTime() {
        return mServerTime;
    }

}

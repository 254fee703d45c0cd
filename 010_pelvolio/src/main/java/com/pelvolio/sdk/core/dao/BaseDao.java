/*
 * Builds Volley HTTP requests, parses their JSON bodies with fastjson into BaseResponse
 * subclasses, and hands either a result or an integer error code to a JsonResultCallback. Each URL
 * gets a query string of common parameters: appid, openid, deviceid, os, packagename, an MD5 sign
 * over those, and channel. When no open id is stored, requests other than the init and activate
 * URLs are parked in a static map shared by all instances, and manageUnSendRequest later resubmits
 * them. GET requests can read from and write to CacheManager depending on a cache mode. Successful
 * responses update a server time kept per instance.
 */
package com.pelvolio.sdk.core.dao;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pelvolio.sdk.core.http.JsonStringRequest;
import com.pelvolio.sdk.core.http.VolleyManager;
import com.pelvolio.sdk.core.response.BaseResponse;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.CacheManager;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.MD5;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.core.util.UrlUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@Deprecated
public class BaseDao {
    private static final String TAG = BaseDao.class.getCanonicalName();
    private static final boolean DEBUG_MODE = false;

    /**
     * This is the timeout for the first attempt. Together with the retry count and backoff
     * multiplier below, it builds the shared default retry policy.
     */
    public static final int DEFAULT_TIMEOUT_MS = 2500;
    /* 默认超时重试次数 */
    public static final int DEFAULT_MAX_RETRIES = 3;
    /* 默认超时重试补偿机制 */
    public static final float DEFAULT_BACKOFF_MULT = 1.0f;
    /**
     * verifyResponse treats this errcode as success and passes any other value to
     * callback.onError.
     */
    public static final int STATUS_CODE_SUCC = 0;

    //  错误码：
    //  0       成功
    //  -1    手机网络不可用
    //  -2     数据解析异常
    // 40300    用户Openid不存在或已失效

    private String mTag;
    /**
     * Starts as the local clock in milliseconds, as a string, and is overwritten by verifyResponse
     * with the server time of successful responses.
     */
    private String mServerTime;//请求成功后，由服务器返回
    /**
     * Shared by every instance, and applied to each queued request unless another policy is passed
     * to the four-argument addRequest.
     */
    private static DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    /**
     * The anonymous request subclasses read this field each time Volley asks for their priority,
     * so setPriority also affects requests already built.
     */
    private Request.Priority mPriority = Request.Priority.NORMAL;
    /**
     * When true, getCommonParams appends a sign parameter computed over the common parameters.
     */
    private boolean canUseSign = true;
    /**
     * Filled once for all instances from the SDK context. It stays null until an instance is
     * created while that context is non-null, and null is then passed for packagename.
     */
    private static String mPackageName;

    public void setPriority(Request.Priority priority) {
        this.mPriority = priority;
    }

    /**
     * Keeps the tag that every queued request gets, seeds mServerTime with the local clock, and
     * resets the static isTokenInvalid flag for all instances.
     */
    public BaseDao(String tag) {
        mServerTime = String.valueOf(System.currentTimeMillis());
        mTag = tag;
        isTokenInvalid = false;
        Context context = KlSdkVehicle.getInstance().getContext();
        if (mPackageName == null && context != null) {
            mPackageName = context.getPackageName();
        }
    }

    /**
     * 获取指定url的请求，默认只从网络获取
     *
     * @param url
     * @param callback
     */
    public void addRequest(final String url, final JsonResultCallback callback) {
        // 0x2 is the network-only mode described on the three-argument overload.
        int cachedDefault = 0x00000002;
        addRequest(url, callback, cachedDefault);
    }

    /**
     * 获取指定url的请求，根据cacheMode参数来确定如何处理缓存
     * |__0x2  只从网络获取数据
     * |__0x4  优先从缓存获取，有缓存则网络数据只写入缓存，无缓存则按0x8处理
     * |__0x8  从网络获取数据并写入缓存
     *
     * @param requestUrl 请求url
     * @param callback   回调接口
     * @param cacheMode  处理缓存的方式(详情请看以上说明)
     */
    public void addRequest(final String requestUrl, final JsonResultCallback callback, int cacheMode) {
        final Context context = KlSdkVehicle.getInstance().getContext();
        // With no network nothing is queued, and the callback gets -1 directly on the calling
        // thread.
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.onError(-1);
            return;
        }
        // Without a stored open id the request is deferred. The init and activate URLs, matched by
        // prefix, still go ahead.
        String openId = InitManager.getInstance().getOpenId();
        if (openId == null || openId.length() == 0) {
            if (requestUrl.startsWith("https://open.radio-api.example/v2/app/init") || requestUrl.startsWith("https://open.radio-api.example/v2/app/active")) {
                //初始化接口 和 激活接口 不需要openid
            } else {
                BadRequest badRequest = new BadRequest();
                badRequest.url = requestUrl;
                badRequest.cached = cacheMode;
                badRequest.jsonResultCallback = callback;
                badRequest.baseDao = this;
                // The key appends the current map size, so the same URL parked twice gets distinct
                // keys, e.g. url#0 then url#1. The callback hears nothing until
                // manageUnSendRequest resends the request.
                mUnSendRequests.put(requestUrl + "#" + mUnSendRequests.size(), badRequest);
                return;
            }
        }
        // The cache key is this full URL, so a cached entry only matches while openid, deviceid,
        // sign and the other common parameters are unchanged.
        final String url = getChargedCommonParamsUrl(requestUrl, null);
        Log.d(TAG, url);
        //优先读缓存
        if (cacheMode == 0x4) {
            // In mode 0x4 a cache hit is delivered at once. The network request below still goes
            // out, but its listener then only refreshes the cache.
            String cacheValue = CacheManager.getInstance(context).read(url);
            if (cacheValue != null) {
                try {
                    BaseResponse baseResponse = parseObject(cacheValue, callback.getTypeReference());
                    Object result = verifyResponse(url, baseResponse, callback);
                    if (result != null) {
                        callback.onResult(result);
                    }
                } catch (Throwable throwable) {
                    // A cached entry that fails to parse, or an exception from onResult, is only
                    // logged; no error reaches the callback and the network request still runs.
                    throwable.printStackTrace();
                }
            } else {
                // On a cache miss, mode 0x8 makes the network response both delivered and written
                // to the cache.
                cacheMode = 8;
            }
        }
        // The parameter is reassigned above, so a final copy is needed for the anonymous listener
        // to capture it.
        final int finalCacheMode = cacheMode;
        JsonStringRequest request = new JsonStringRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String objectStr) {
                try {
                    // Modes 0x4 and 0x8 are both greater than 0x2, so they write the raw text to
                    // the cache before parsing; a body with a non-zero errcode is cached too.
                    if (finalCacheMode > 0x2) {
                        CacheManager.getInstance(context).write(url, objectStr);
                    }
                    // 优先读缓存，则不需要再处理返回值了
                    if (finalCacheMode != 0x4) {
                        TypeReference<BaseResponse> typeReference = callback.getTypeReference();
                        BaseResponse response = parseObject(objectStr, typeReference);
                        Object result = verifyResponse(url, response, callback);
                        if (result != null) {
                            callback.onResult(result);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // A parse failure and an exception thrown by the callback's own onResult both
                    // end up here as -2.
                    callback.onError(-2);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // An HTTP error status such as 404 is passed through as the code. Failures with no
                // response, such as timeouts, become -2.
                if (error.networkResponse != null) {
                    callback.onError(error.networkResponse.statusCode);
                } else {
                    callback.onError(-2);
                }
            }
        }) {

            @Override
            public Priority getPriority() {
                return BaseDao.this.mPriority;
            }
        };
        boolean hasHttps = hasHttps(Uri.parse(url));
        addRequest(request, mDefaultRetryPolicy, hasHttps, callback);
    }

    /**
     * Holds what is needed to replay a deferred call: the owning instance, method, cache mode,
     * URL, POST params and callback. A GET deferral leaves method at 0.
     */
    static class BadRequest {
        public BaseDao baseDao;
        public int method;
        public int cached = 0x00000002;
        public String url;
        public Map<String, String> data;
        public JsonResultCallback jsonResultCallback;
    }

    /**
     * Filled by both addRequest overloads when no open id is stored, and emptied by
     * manageUnSendRequest.
     */
    private static Map<String, BadRequest> mUnSendRequests = new HashMap<>();

    /**
     * Resends each parked request through the instance that parked it, then clears the map, and
     * does nothing if the queue is null or the map is empty. POST entries go back through the
     * params overload; any other method goes through the cache-mode overload. Each resend runs all
     * the checks again, so if the network is down at that point the callback gets -1.
     */
    protected static void manageUnSendRequest() {
        RequestQueue requestQueue = VolleyManager.getInstance().getRequestQueue();
        final int size = mUnSendRequests.size();
        if (requestQueue == null || size == 0) return;
        Set<String> keySet = mUnSendRequests.keySet();
        for (Object key : keySet) {
            BadRequest badRequest = mUnSendRequests.get(key);
            if (badRequest == null || badRequest.baseDao == null) continue;
            if (badRequest.method == Request.Method.POST) {
                badRequest.baseDao.addRequest(Request.Method.POST, badRequest.data, badRequest.url, badRequest.jsonResultCallback);
            } else {
                badRequest.baseDao.addRequest(badRequest.url, badRequest.jsonResultCallback, badRequest.cached);
            }
        }
        mUnSendRequests.clear();
    }

    /**
     * Sends a request with the given Volley method, supplies params as the form body through
     * getParams, and does no cache handling. The response path matches the GET overload.
     */
    public void addRequest(final int method, final Map<String, String> params, final String requestUrl, final JsonResultCallback callback) {
        final Context context = KlSdkVehicle.getInstance().getContext();
        if (!NetworkUtil.isNetworkAvailable(context)) {
            callback.onError(-1);
            return;
        }
        // A POST with null params is rejected with 40000 before the open-id check. Other methods
        // may pass null.
        if (params == null && method == Request.Method.POST) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }
        // Null and empty values are replaced with empty strings in the caller's own map.
        if (method == Request.Method.POST) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getValue())) {
                    entry.setValue("");
                }
            }
        }
        String openId = InitManager.getInstance().getOpenId();
        if (openId == null || openId.length() == 0) {
            if (requestUrl.startsWith("https://open.radio-api.example/v2/app/init") || requestUrl.startsWith("https://open.radio-api.example/v2/app/active")) {
                //初始化接口 和 激活接口 不需要openid
            } else {
                BadRequest badRequest = new BadRequest();
                badRequest.method = method;
                badRequest.data = params;
                badRequest.url = requestUrl;
                badRequest.jsonResultCallback = callback;
                badRequest.baseDao = this;
                // Same deferral as the GET overload. The map is kept by reference, so changes the
                // caller makes to it later show up when the request is resent.
                mUnSendRequests.put(requestUrl + "#" + mUnSendRequests.size(), badRequest);
                return;
            }
        }
        // An empty POST map gets a placeholder temp=temp pair, so the form body is never empty.
        if (method == Request.Method.POST && params.size() == 0) {
            params.put("temp", "temp");
        }
        // Only the common parameters go into the query string; params travel in the body.
        final String url = getChargedCommonParamsUrl(requestUrl, params);
        Log.d(TAG, url);
        JsonStringRequest request = new JsonStringRequest(method, url, "", new Response.Listener<String>() {

            @Override
            public void onResponse(String objectStr) {
                try {
                    TypeReference<BaseResponse> typeReference = callback.getTypeReference();
                    BaseResponse response = parseObject(objectStr, typeReference);
                    Object result = verifyResponse(url, response, callback);
                    if (result != null) {
                        callback.onResult(result);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    callback.onError(-2);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse != null) {
                    callback.onError(error.networkResponse.statusCode);
                } else {
                    callback.onError(-2);
                }
            }
        }) {

            // Volley calls this to build the form-encoded body for POST and PUT requests.
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Priority getPriority() {
                return BaseDao.this.mPriority;
            }
        };
        boolean hasHttps = hasHttps(Uri.parse(url));
        addRequest(request, mDefaultRetryPolicy, hasHttps, callback);
    }

    /**
     * Lowercases the scheme before comparing, so HTTPS counts too. A URL with no scheme, such as a
     * relative path, gives false.
     */
    private boolean hasHttps(Uri uri) {
        if (uri.getScheme() == null) {
            return false;
        }
        return "https".equals(uri.getScheme().toLowerCase());
    }

    /**
     * Static, so shared by all instances. Each constructor resets it to false.
     */
    public static boolean isTokenInvalid;

    /**
     * Applies the given retry policy or the shared default, tags the request with this instance's
     * tag, and enqueues it on the shared Volley queue. A null request is skipped without calling
     * the callback.
     */
    public void addRequest(Request request, DefaultRetryPolicy retryPolicy, boolean hasHttps, final JsonResultCallback callback) {
        if (request != null) {
            if (retryPolicy != null) {
                request.setRetryPolicy(retryPolicy);
            } else {
                request.setRetryPolicy(mDefaultRetryPolicy);
            }
            request.setTag(mTag);
            RequestQueue queue = VolleyManager.getInstance().getRequestQueue();
            queue.add(request);
        }
    }

    @SuppressWarnings("unchecked")
    private final <T> T parseObject(String str, TypeReference typeReference) {
        // Parses into the generic type carried by the callback's TypeReference. The unchecked cast
        // means a type mismatch only shows where the result is used.
        return (T) JSON.parseObject(str, typeReference, new Feature[0]);
    }

    @SuppressWarnings("unchecked")
    private final <T> Object verifyResponseUnsafely(String url, BaseResponse<T> response, JsonResultCallback callback) {
        Object result = null;
        if (response != null) {
            int errcode = response.getErrcode();
            if (errcode != STATUS_CODE_SUCC) {
                callback.onError(errcode);
                if (errcode == 40300) {
                    InitManager.getInstance().saveOpenId(null);
                }
            } else {
                if (response instanceof CommonResponse) {
                    CommonResponse<T> commonResponse = (CommonResponse<T>) response;
                    result = commonResponse.getResult();
                    if (result != null) {
                        mServerTime = commonResponse.getServerTime();
                    }
                } else if (response instanceof CommonListResponse) {
                    CommonListResponse<T> commonListResponse = (CommonListResponse<T>) response;
                    mServerTime = commonListResponse.getServerTime();
                    ArrayList<T> list = commonListResponse.getResult();
                    if (list != null && list.size() > 0) {
                        result = list;
                    }
                } else {
                    return response.getErrmsg();
                }
            }
        }
        return result;
    }

    /**
     * 用于验证response并返回结果
     */
    @SuppressWarnings("unchecked")
    private final <T> Object verifyResponse(String url, BaseResponse<T> response, JsonResultCallback callback) {
        // Returns the value for onResult, or null when nothing should be delivered. A null
        // response yields null silently. A non-zero errcode goes to onError, and 40300 also clears
        // the stored open id via saveOpenId(null). A CommonResponse with a null result reports -2.
        // A CommonListResponse reports -2 only for a null list, so an empty list is delivered. Any
        // other BaseResponse subtype returns its errmsg as the result.
        Object result = null;
        if (response != null) {
            int errcode = response.getErrcode();
            if (errcode != STATUS_CODE_SUCC) {
                callback.onError(errcode);
                if (errcode == 40300) {
                    InitManager.getInstance().saveOpenId(null);
                }
            } else {
                if (response instanceof CommonResponse) {
                    CommonResponse<T> commonResponse = (CommonResponse<T>) response;
                    result = commonResponse.getResult();
                    if (result != null) {
                        mServerTime = commonResponse.getServerTime();
                    } else {
                        callback.onError(-2);
                    }
                } else if (response instanceof CommonListResponse) {
                    CommonListResponse<T> commonListResponse = (CommonListResponse<T>) response;
                    mServerTime = commonListResponse.getServerTime();
                    ArrayList<T> list = commonListResponse.getResult();
                    if (list != null) {
                        result = list;
                    } else if (list == null) {
                        callback.onError(-2);
                    }
                } else {
                    return response.getErrmsg();
                }
            }
        }
        return result;
    }

    /**
     * Adds ? or & as needed, then the common parameters: "a/b" gets "?" and "a/b?x=1" gets "&",
     * while "a/b?x=1&" is left as it is. A null or empty URL gives "". The params argument does
     * not enter the URL.
     */
    public String getChargedCommonParamsUrl(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                url = StringUtil.join(url, "&");
            }
        } else {
            url = StringUtil.join(url, "?");
        }
        url = StringUtil.join(url, getCommonParams());
        return url;
    }

    /**
     * Appends the parameters in a fixed order. The sign is computed from the pairs appended so
     * far, appid through packagename, split on &, so channel, appended afterwards, is not part of
     * it.
     */
    private StringBuilder getCommonParams() {
        StringBuilder builder = new StringBuilder();
        KlSdkVehicle app = KlSdkVehicle.getInstance();
        UrlUtil.appendValue(builder, "appid", app.getAppId());

        String openId = InitManager.getInstance().getOpenId();
        UrlUtil.appendValue(builder, "openid", openId);
        UrlUtil.appendValue(builder, "deviceid", DeviceUtil.getUdid(app.getContext()));
        UrlUtil.appendValue(builder, "os", "android");
        UrlUtil.appendValue(builder, "packagename", mPackageName);

        if (canUseSign) {
            String url = builder.toString();
            try {
                String[] keys = url.split("&");
                int i=0;
                String[] signKeys = new String[keys != null ? keys.length : 0];

                if (signKeys.length > 0 && keys != null && keys.length > 0) {
                    // 用已拼接的公共参数生成签名
                    for (String key : keys) {
                        signKeys[i++] = key;
                    }
                    // madeUrlSign combines the split pairs, and the MD5 of its output becomes the
                    // sign value. An exception here is logged and the query goes out without sign.
                    UrlUtil.appendValue(builder, "sign", MD5.getMD5Str(UrlUtil.madeUrlSign(signKeys)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        UrlUtil.appendValue(builder, "channel", KlSdkVehicle.getInstance().getChannel());
        return builder;
    }

    /**
     * Returns the server time from the latest response that updated it, or the local clock at
     * construction if none has.
     */
    public String getServerTime() {
        return mServerTime;
    }
}

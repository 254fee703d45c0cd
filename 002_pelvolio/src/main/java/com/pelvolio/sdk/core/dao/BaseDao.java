/*
 * Sends GET and POST requests through a shared Volley queue. Each URL gets device and app
 * parameters plus an MD5 signature, and each reply is parsed with fastjson into a callback result
 * or an error code. A request goes out only once InitManager holds a non-empty openId, or when it
 * targets the init or active URL. Other requests wait in the static mUnSendRequests map until
 * manageUnSendRequest replays them. Callers must set a TypeReference on the callback before
 * addRequest, because every reply is parsed with callback.getTypeReference(). A successful reply
 * updates mServerTime, and errcode 40300 clears the stored openId.
 */
package com.pelvolio.sdk.core.dao;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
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

/**
 * 此类已弃用
 */
@Deprecated
public class BaseDao {

    private static final String TAG = BaseDao.class.getCanonicalName();
    /**
     * 是否在公共参数中附加签名
     */
    private boolean canUseSign = true;

    /**
     * 请求失败时的最大重试次数
     */
    public static final int DEFAULT_MAX_RETRIES = 3;
    /**
     * Set as the Volley tag on every request this instance sends, so one caller's requests can be
     * cancelled together through the queue's cancel-by-tag.
     */
    private String mTag;
    /**
     * Starts as the local clock in milliseconds, as a string. It is overwritten by serverTime from
     * a CommonResponse with a non-null result, or from any CommonListResponse with errcode 0. It
     * is held per instance, so each DAO tracks its own value.
     */
    private String mServerTime = String.valueOf(System.currentTimeMillis());
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    /**
     * Static and filled once, by the first constructor that finds a non-null SDK context; until
     * then the packagename parameter carries null.
     */
    private static String mPackageName;

    private static final boolean DEBUG_MODE = false;
    public static final int STATUS_CODE_SUCC = 0;
    public static final float DEFAULT_BACKOFF_MULT = 1.0f;
    /**
     * Shared by every request. Volley starts at 2500 ms and after each timeout adds the current
     * timeout times the 1.0 multiplier. Up to 3 retries therefore wait 5000, 10000 and 20000 ms.
     */
    private static DefaultRetryPolicy mDefaultRetryPolicy = new DefaultRetryPolicy(
            DEFAULT_TIMEOUT_MS, DEFAULT_MAX_RETRIES, DEFAULT_BACKOFF_MULT);
    /**
     * Static and public; every constructor resets it to false, so building any DAO clears it for
     * all of them.
     */
    public static boolean isTokenInvalid;
    /**
     * Not copied into requests; each request's getPriority override reads this field. Subclasses
     * raise it to IMMEDIATE in their constructors.
     */
    private Request.Priority mPriority = Request.Priority.NORMAL;

    public void setPriority(Request.Priority priority) {
        mPriority = priority;
    }

    /**
     * The context comes from the KlSdkVehicle singleton, so if the SDK has no context yet,
     * packagename stays null until a later construction finds one.
     */
    public BaseDao(String tag) {
        mTag = tag;
        isTokenInvalid = false;
        if (mPackageName == null) {
            Context context = KlSdkVehicle.getInstance().getContext();
            if (context != null) {
                mPackageName = context.getPackageName();
            }
        }
    }

    /**
     * Plain GET with cached mode 2: no cache is read or written, and the reply is parsed and
     * delivered once.
     */
    public void addRequest(String url, JsonResultCallback callback) {
        addRequest(url, callback, 2);
    }

    /**
     * cached picks the cache mode. 2 sends without caching. 4 delivers a cached reply for the same
     * charged URL at once, then only refreshes the cache from the network. Any value above 2
     * stores the raw reply. Errors reach onError as -1 (no network), -2 (no HTTP reply or a parse
     * failure), an HTTP status, or the server errcode.
     */
    public void addRequest(final String baseUrl, final JsonResultCallback callback, int cached) {
        final Context context = KlSdkVehicle.getInstance().getContext();
        // Checked first, so an offline call gets onError(-1) synchronously, and even mode 4 does
        // not read the cache.
        boolean active = NetworkUtil.isNetworkAvailable(context);
        if (!active) {
            callback.onError(-1);
            return;
        }
        String openId = InitManager.getInstance().getOpenId();
        // Without an openId, only URLs starting with these exact http prefixes go out; every other
        // URL is held back in the else branch.
        if ((openId != null && openId.length() != 0)
            || baseUrl.startsWith("http://open.pelvolio.com/v2/app/init")
            || baseUrl.startsWith("http://open.pelvolio.com/v2/app/active")) {
            // No POST params here, so the URL gets only a separator and the common parameters.
            final String url = getChargedCommonParamsUrl(baseUrl, null);
            Log.d(TAG, url);
            if (cached == 4) {
                // The cache key is the full charged URL, including openid, deviceid and sign, so a
                // reply cached under one openId is not found after it changes.
                String json = CacheManager.getInstance(context).read(url);
                if (json != null) {
                    //如果有缓存就先返回缓存，不需要等服务器响应后调用回调
                    try {
                        // A cached reply passes the same errcode checks as a fresh one and is
                        // delivered synchronously, before the network request is queued. A parse
                        // failure here is only logged, with no onError.
                        BaseResponse baseResponse = (BaseResponse) parseObject(json, callback.getTypeReference());
                        Object result = verifyResponse(url, baseResponse, callback);
                        if (null != result) {
                            callback.onResult(result);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    //以前没有缓存过就按普通请求处理，只是缓存给加上
                    cached = 8;
                }
            }
            // A mode-4 miss was switched to 8 above, so the reply is stored and delivered. On a
            // hit the mode stays 4: the fresh reply only refreshes the cache, and the callback
            // fires once, with the cached data.
            final int finalCached = cached;
            JsonStringRequest jsonRequest = new JsonStringRequest(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Stored before parsing, so a reply that later fails to parse or
                            // carries a non-zero errcode is still cached.
                            if (finalCached > 2) {
                                CacheManager.getInstance(context).write(url, response);
                            }
                            if (finalCached != 4) {
                                TypeReference typeReference = callback.getTypeReference();
                                BaseResponse baseResponse = (BaseResponse) parseObject(response, typeReference);
                                Object result = verifyResponse(url, baseResponse, callback);
                                if (null != result) {
                                    callback.onResult(result);
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            // Any throwable from parsing, verification or the callback itself ends
                            // here, so an onResult that throws is followed by onError(-2).
                            callback.onError(-2);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // networkResponse is null when no HTTP reply arrived, such as a connection
                        // failure or a timeout after all retries; those map to -2.
                        if (error.networkResponse != null) {
                            callback.onError(error.networkResponse.statusCode);
                        } else {
                            callback.onError(-2);
                        }
                    }
                }
            ) {
                @Override
                public Request.Priority getPriority() {
                    // Reads the DAO's current mPriority each time Volley asks.
                    return mPriority;
                }
            };
            boolean fromHttps = hasHttps(Uri.parse(url));
            addRequest(jsonRequest, mDefaultRetryPolicy, fromHttps, callback);
        } else {
            // The unsigned baseUrl is stored, so the common parameters and sign are built at
            // replay time with the openId held then. The key suffix is the current map size, so
            // two waits for one URL become url#0 and url#1 instead of overwriting each other.
            BadRequest request = new BadRequest();
            request.url = baseUrl;
            request.cached = cached;
            request.jsonResultCallback = callback;
            request.baseDao = this;
            mUnSendRequests.put(baseUrl + "#" + mUnSendRequests.size(), request);
        }
    }

    /**
     * POST path, always uncached. params become the form body through getParams, while the URL
     * carries only the common parameters. A null map with POST gets onError(40000) and nothing is
     * sent.
     */
    public void addRequest(final int method, final Map<String, String> params, final String baseUrl, final JsonResultCallback callback) {
        boolean active = NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext());
        if (!active) {
            callback.onError(-1);
            return;
        }
        if (params == null && method == Request.Method.POST) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }
        // TextUtils.isEmpty is true for null as well as "", so every null value in the caller's
        // map is replaced by "" in place before the body is encoded.
        if (method == Request.Method.POST) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (TextUtils.isEmpty(entry.getValue())) {
                    entry.setValue("");
                }
            }
        }
        String openId = InitManager.getInstance().getOpenId();
        if ((openId != null && openId.length() != 0)
            || baseUrl.startsWith("http://open.pelvolio.com/v2/app/init")
            || baseUrl.startsWith("http://open.pelvolio.com/v2/app/active")) {
            // Volley sends no body when getParams is empty, so a placeholder temp=temp pair keeps
            // a form body on the POST.
            if (method == Request.Method.POST && params.size() == 0) {
                params.put("temp", "temp");
            }
            final String url = getChargedCommonParamsUrl(baseUrl, params);
            Log.d(TAG, url);
            JsonStringRequest jsonRequest = new JsonStringRequest(method,
                url, "",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            TypeReference typeReference = callback.getTypeReference();
                            BaseResponse baseResponse = (BaseResponse) parseObject(response, typeReference);
                            Object result = verifyResponse(url, baseResponse, callback);
                            if (null != result) {
                                callback.onResult(result);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            callback.onError(-2);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (error.networkResponse != null) {
                            callback.onError(error.networkResponse.statusCode);
                        } else {
                            callback.onError(-2);
                        }
                    }
                }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    // Returns the caller's own map, so any change made to it before Volley builds
                    // the body ends up in the request.
                    return params;
                }

                @Override
                public Request.Priority getPriority() {
                    return mPriority;
                }
            };

            boolean fromHttps = hasHttps(Uri.parse(url));
            addRequest(jsonRequest, mDefaultRetryPolicy, fromHttps, callback);
        } else {
            // Only method, params, URL and callback are kept; cached keeps its default and is not
            // read when a POST is replayed.
            BadRequest request = new BadRequest();
            request.method = method;
            request.data = params;
            request.url = baseUrl;
            request.jsonResultCallback = callback;
            request.baseDao = this;
            mUnSendRequests.put(baseUrl + "#" + mUnSendRequests.size(), request);
        }
    }

    private boolean hasHttps(final Uri uri) {
        if (uri.getScheme() == null) {
            return false;
        }
        return "https".equals(uri.getScheme().toLowerCase());
    }

    /**
     * A null retryPolicy falls back to the shared default. A null request is dropped with no
     * callback.
     */
    public void addRequest(Request request, DefaultRetryPolicy retryPolicy, boolean fromHttps, JsonResultCallback callback) {
        if (request != null) {
            if (retryPolicy != null) {
                request.setRetryPolicy(retryPolicy);
            } else {
                request.setRetryPolicy(mDefaultRetryPolicy);
            }
            request.setTag(mTag);
            VolleyManager.getInstance().getRequestQueue().add(request);
        }
    }


    /**
     * openId 尚未获取时暂存的请求，获取 openId 后重新发送
     */
    static class BadRequest {
        //for post
        public Map<String, String> data;
        public String url;
        public int cached = 2;
        /**
         * Stays 0 unless set, and Volley's Request.Method.GET is 0, so entries queued by the GET
         * overload replay through the GET path.
         */
        public int method;
        public JsonResultCallback jsonResultCallback;
        public BaseDao baseDao;
    }

    /**
     * Static, so requests held back by any DAO instance wait in this one map.
     */
    private static Map<String, BadRequest> mUnSendRequests = new HashMap<String, BadRequest>();

    /**
     * Replays each held request through the DAO that queued it, POST entries with their params and
     * the others with their cache mode, then empties the map. Does nothing while the queue is
     * missing or the map is empty. Each replay re-runs the network and openId checks.
     */
    protected static void manageUnSendRequest() {
        final RequestQueue requestQueue = VolleyManager.getInstance().getRequestQueue();
        int size = mUnSendRequests.size();
        if (requestQueue == null || size == 0) {
            return;
        }
        Set<String> keySet = mUnSendRequests.keySet();
        for (String key : keySet) {
            BadRequest badRequest = mUnSendRequests.get(key);
            if (badRequest != null && badRequest.baseDao != null) {
                if (badRequest.method == Request.Method.POST) {
                    badRequest.baseDao.addRequest(Request.Method.POST, badRequest.data, badRequest.url, badRequest.jsonResultCallback);
                } else {
                    badRequest.baseDao.addRequest(badRequest.url, badRequest.jsonResultCallback, badRequest.cached);
                }
            }
        }
        mUnSendRequests.clear();
    }

    /**
     * fastjson needs the TypeReference to keep generic arguments such as CommonResponse<T> that
     * erasure would otherwise lose.
     */
    private final <T> T parseObject(String json, TypeReference<T> typeReference) {
        return JSON.parseObject(json, typeReference);
    }

    /**
     * Same checks as verifyResponse, except that a null CommonResponse result or a null list
     * returns null without calling onError.
     */
    private final <T> Object verifyResponseUnsafely(final String url, BaseResponse<T> response, JsonResultCallback callback) {

        if (null != response) {
            final int errcode = response.getErrcode();
            if (errcode != STATUS_CODE_SUCC) {
                callback.onError(errcode);

                if (errcode == 40300                /*签名错误*/
                ) {
                    //签名错误后，清除本地openId缓存
                    InitManager.getInstance().saveOpenId(null);
                }

            } else if (response instanceof CommonResponse) {
                CommonResponse<T> commenResponse = (CommonResponse<T>) response;

                final T result = commenResponse.getResult();
                if (null != result) {
                    //保存serverTime
                    mServerTime = commenResponse.getServerTime();
                    return result;
                }
            } else if (response instanceof CommonListResponse) {
                //保存serverTime
                CommonListResponse<T> commonListResponse = (CommonListResponse<T>) response;

                mServerTime = commonListResponse.getServerTime();

                ArrayList<T> result = commonListResponse.getResult();
                if (result != null && result.size() > 0) {
                    return result;
                }
            } else {
                return response.getErrmsg();
            }
        }
        return null;
    }

    /**
     * Maps a parsed reply to what onResult receives, returning null when nothing should be
     * delivered. A non-zero errcode goes to onError. With errcode 0, a CommonResponse yields its
     * result, a CommonListResponse yields its list if non-empty, and any other BaseResponse yields
     * its errmsg. A null reply returns null with no callback at all.
     */
    private final <T> Object verifyResponse(final String url, BaseResponse<T> response, JsonResultCallback callback) {

        if (null != response) {
            final int errcode = response.getErrcode();
            if (errcode != STATUS_CODE_SUCC) {
                callback.onError(errcode);
                if (errcode == 40300                /*签名错误*/
                ) {
                    //签名错误后，清除本地openId缓存
                    InitManager.getInstance().saveOpenId(null);
                }
            } else if (response instanceof CommonResponse) {
                CommonResponse<T> commenResponse = (CommonResponse<T>) response;
                final T result = commenResponse.getResult();
                if (null != result) {
                    //保存serverTime
                    mServerTime = commenResponse.getServerTime();
                    return result;
                } else {
                    callback.onError(-2);
                }
            } else if (response instanceof CommonListResponse) {
                //保存serverTime
                CommonListResponse<T> commonListResponse = (CommonListResponse<T>) response;

                // Saved before the list is checked, so even an empty list updates the server time.
                mServerTime = commonListResponse.getServerTime();

                ArrayList<T> result = commonListResponse.getResult();
                if (result != null && result.size() > 0) {
                    return result;
                } else if (result == null) {
                    // Only a missing list is an error. An empty list [] falls through to return
                    // null, so neither onResult nor onError runs.
                    callback.onError(-2);
                }
            } else {
                return response.getErrmsg();
            }
        }
        return null;
    }


    /**
     * 在URL后拼接公共参数及签名
     */
    public String getChargedCommonParamsUrl(String baseUrl, Map<String, String> params) {
        // An empty or null baseUrl returns "" with no parameters.
        if (TextUtils.isEmpty(baseUrl)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        // Leaves exactly one separator before the common parameters. "…/detail?bid=7" becomes
        // "…/detail?bid=7&", "…/category" becomes "…/category?", and a URL already ending in "&"
        // is kept.
        if (baseUrl.contains("?")) {
            if (!baseUrl.endsWith("&")) {
                baseUrl = StringUtil.join(baseUrl, "&");
            }
        } else {
            baseUrl = StringUtil.join(baseUrl, "?");
        }
        stringBuilder.append(baseUrl);

        StringBuilder commonParams = getCommonParams();
        stringBuilder.append(commonParams);
        return stringBuilder.toString();
    }

    /**
     * The sign covers the entries already in the builder (appid, openid, deviceid, os and
     * packagename). They are split on "&", passed to UrlUtil.madeUrlSign, and the result is
     * MD5-hashed. channel is appended after the sign, so the sign does not cover it.
     */
    private StringBuilder getCommonParams() {
        StringBuilder stringBuilder = new StringBuilder();
        KlSdkVehicle kaolaSdk = KlSdkVehicle.getInstance();
        UrlUtil.appendValue(stringBuilder, "appid", kaolaSdk.getAppId());
        UrlUtil.appendValue(stringBuilder, "openid", InitManager.getInstance().getOpenId());
        UrlUtil.appendValue(stringBuilder, "deviceid", DeviceUtil.getUdid(kaolaSdk.getContext()));
        UrlUtil.appendValue(stringBuilder, "os", "android");
        UrlUtil.appendValue(stringBuilder, "packagename", mPackageName);
        if (canUseSign) {
            String nodes[] = null;
            String urlParamsJoin = stringBuilder.toString();
            try {
                String urlParamsArray[] = urlParamsJoin.split("&");
                int length = (urlParamsArray != null) ? urlParamsArray.length : 0;
                nodes = new String[length];

                if (length > 0 && urlParamsArray != null && urlParamsArray.length > 0) {
                    int i = 0;
                    for (String urlParam : urlParamsArray) {
                        nodes[i++] = urlParam;
                    }
                    String sign = UrlUtil.madeUrlSign(nodes);
                    sign = MD5.getMD5Str(sign);
                    UrlUtil.appendValue(stringBuilder, "sign", sign);
                }
            } catch (Exception e) {
                // A failure while signing is only logged, so the URL goes out without a sign but
                // still with channel.
                e.printStackTrace();
            }
        }
        UrlUtil.appendValue(stringBuilder, "channel", KlSdkVehicle.getInstance().getChannel());
        return stringBuilder;
    }

    /**
     * 获取服务器时间
     */
    public String getServerTime() {
        // Returns the local construction time until this instance has verified a reply that
        // carries a server time.
        return mServerTime;
    }

}

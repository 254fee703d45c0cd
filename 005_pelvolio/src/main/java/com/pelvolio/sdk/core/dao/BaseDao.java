/*
 * Queues Volley GET and POST requests whose URLs carry shared query parameters and a signature,
 * parses each JSON reply with Gson into a response model, and hands the result or an error code to
 * the caller's JsonResultCallback. While no openId is stored, any request not aimed at the init or
 * active endpoint is parked in a static map shared by all instances. manageUnSendRequest later
 * replays the parked requests through the BaseDao that parked them and empties the map. Callbacks
 * get -1 for no network and -2 for parse failures, empty results or transport failures without an
 * HTTP status.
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
import com.pelvolio.base.utils.DeviceUtil;
import com.pelvolio.base.utils.MD5;
import com.pelvolio.base.utils.NetworkUtil;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.base.utils.UrlUtil;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.sdk.core.http.JsonStringRequest;
import com.pelvolio.sdk.core.http.VolleyManager;
import com.pelvolio.sdk.core.response.BaseResponse;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.CacheManager;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 接口父类
 */
@Deprecated
public class BaseDao {

    private static final String TAG = BaseDao.class.getCanonicalName();
    /**
     * 开发版本
     */
    private static final boolean DEBUG_MODE = false;
    /**
     * Volley grows the timeout by current timeout times the multiplier on each retry, so with 1f
     * the attempts wait 2500, 5000, 10000 and 20000 ms.
     */
    public static final int DEFAULT_TIMEOUT_MS = 2500;
    public static final int DEFAULT_MAX_RETRIES = 3;
    /**
     * verifyResponse treats this errcode as success; any other value is passed to onError.
     */
    public static final int STATUS_CODE_SUCC = 0;
    public static final float DEFAULT_BACKOFF_MULT = 1f;
    // token是否失效
    public static boolean isTokenInvalid;
    /**
     * Built once in the static block and used whenever a request is queued with a null policy.
     */
    private static DefaultRetryPolicy mDefaultRetryPolicy;
    /**
     * Volley tag set on every request this instance queues, so the queue can cancel them by this
     * tag.
     */
    private String mTag;
    private boolean canUseSign = true;
    /**
     * Starts as the device clock in milliseconds and is replaced by the server time from
     * successful CommonResponse or CommonListResponse replies.
     */
    private String mServerTime = String.valueOf(System.currentTimeMillis());

    /**
     * Read by getPriority of each request this instance builds, at the moment Volley asks for it.
     */
    private Request.Priority mPriority = Request.Priority.NORMAL;
    public void setPriority(Request.Priority priority){
        mPriority = priority;
    }

    static {
        mDefaultRetryPolicy = new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS,
            DEFAULT_MAX_RETRIES,
            DEFAULT_BACKOFF_MULT);
    }

    /**
     * 使用方法：
     * 当进行网络请求的时候，在对应页面的onCreate中new一个BaseDao，并将页面的名字传入
     *
     * @param parent 调用的类
     */
    public BaseDao(String parent) {
        this.mTag = parent;
        // The flag is static, so constructing any BaseDao resets it for all instances.
        isTokenInvalid = false;
    }

    /**
     * 简单的Get请求方法（不经过缓存）
     * @param request URL
     * @param event 回调
     */
    public void addRequest(String request, final JsonResultCallback event) {
        // Mode 2 means no cache read or write, because the reply is only written when the mode is
        // above 2.
        addRequest(request,event,2);
    }

    /**
     * 带固定缓存策略的Get请求（可以指定是否缓存）
     * @param baseUrl URL
     * @param event 回调
     * @param isCache 缓存模式
     */
    public void addRequest(final String baseUrl, final JsonResultCallback event, int isCache) {

        final Context context = KlSdkVehicle.getInstance().getContext();
        // With no network the callback gets -1 at once, and nothing is queued or parked.
        if(!NetworkUtil.isNetworkAvailable(context)){
            event.onError(-1);
            return ;
        }
        // token无效token设置字段为null，此处进行处理
        String openId = InitManager.getInstance().getOpenId();
        // URL为init或通过init请求openId成功后再添加正常请求
        if (null == openId || openId.length() == 0) {
            // Without an openId, only init and active calls go out. Other requests are parked
            // under the URL plus '#' and the current map size, so repeated GETs of one URL get
            // distinct keys, e.g. 'url#0' then 'url#1'.
            if (!baseUrl.startsWith("http://open.pelvolio.com/v2/app/init")
                    && !baseUrl.startsWith("http://open.pelvolio.com/v2/app/active")) {
                BadRequest badRequest = new BadRequest();
                badRequest.url = baseUrl;
                badRequest.cached = isCache;
                badRequest.jsonResultCallback = event;
                badRequest.baseDao = this;
                mUnSendRequests.put(baseUrl + "#" + mUnSendRequests.size(), badRequest);
                return;
            }
        }

        // The full URL, including openid and sign, is also the cache key, so a changed openId
        // misses the old cache entry.
        final String url = getChargedCommonParamsUrl(baseUrl, null);
        Logging.Log.d(TAG, url);
        // Mode 4 delivers cached data first. If there is no cache entry or it fails to parse, the
        // mode switches to 8, so the network reply is both written and delivered.
        if (isCache == 4) {
            // 先回调缓存数据，网络返回后只写缓存；无缓存时改为写缓存并回调
            String cache = CacheManager.getInstance(context).read(url);
            if (cache != null) {
                try {
                    // A nonzero errcode in the cached data is reported through onError by
                    // verifyResponse, and a null result delivers nothing here.
                    Object result = verifyResponse(url, (BaseResponse) parseObject(cache, event.getTypeToken()), event);
                    if (result != null) {
                        event.onResult(result);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    isCache = 8;
                }
            } else {
                isCache = 8;
            }
        }
        // The listener reads this final copy, which holds the mode after any switch from 4 to 8.
        final int cacheMode = isCache;
        final JsonStringRequest get = new JsonStringRequest(url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Logging.Log.d(TAG, "onResponse-------->get = " + response);
                try {
                    // Modes above 2, such as 4 and 8, store the raw reply before parsing, so even
                    // a reply that later fails to parse is cached.
                    if(cacheMode > 2){
                        CacheManager.getInstance(context).write(url,response);
                    }
                    // Mode 4 with a cache hit has already delivered cached data, so the fresh
                    // reply only refreshes the cache.
                    if(cacheMode != 4){
                        TypeToken typeToken = event.getTypeToken();
                        BaseResponse responseModel = (BaseResponse) parseObject(response,typeToken);
                        Object result = verifyResponse(url, responseModel, event);
                        if (null != result) {
                            event.onResult(result);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Parse or cast failures, and exceptions thrown by the callback itself, are
                    // all reported as -2.
                    event.onError(-2);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logging.Log.d(TAG, "onErrorResponse-------->get = " + error);
                // HTTP errors report their status code; timeouts and connection failures that have
                // no response report -2.
                if(error.networkResponse != null){
                    event.onError(error.networkResponse.statusCode);
                }else{
                    event.onError(-2);
                }
            }

        }){
            @Override
            public Priority getPriority() {
                return mPriority;
            }
        };
        boolean https = hasHttps(Uri.parse(url));
        addRequest(get, mDefaultRetryPolicy, https, event);
    }

    /**
     * 使用Post方法发送请求
     * @param method 请求方法
     * @param params 数据
     * @param baseUrl 路径
     * @param event 回调函数
     */
    public void addRequest(int method, final Map<String, String> params, String baseUrl, final JsonResultCallback event) {
        if(!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())){
            event.onError(-1);
            return ;
        }
        // A POST with null params gets error 40000, and a null event skips that callback.
        if(params == null && method == Request.Method.POST){
            if(event != null){
                event.onError(40000);
            }
            return;
        }else{
            // Null or empty values are replaced with an empty string directly in the caller's map.
            if(method == Request.Method.POST){
                Set<Map.Entry<String, String>> entrySet = params.entrySet();
                for (Map.Entry entry:entrySet){
                    if(TextUtils.isEmpty((String)entry.getValue())){
                        entry.setValue("");
                    }
                }
            }
        }

        // token无效token设置字段为null，此处进行处理
        String openId = InitManager.getInstance().getOpenId();
        // URL为init或通过init请求openId成功后再添加正常请求
        if (null == openId || openId.length() == 0) {
            if (!baseUrl.startsWith("http://open.pelvolio.com/v2/app/init")
                    && !baseUrl.startsWith("http://open.pelvolio.com/v2/app/active")) {
                BadRequest badRequest = new BadRequest();
                badRequest.method = method;
                badRequest.data = params;
                badRequest.url = baseUrl;
                badRequest.jsonResultCallback = event;
                badRequest.baseDao = this;
                // POSTs are keyed by the bare URL, so a second parked request to the same URL
                // replaces the first.
                mUnSendRequests.put(baseUrl, badRequest);
                return;
            }
        }

        // An empty POST body gets a placeholder field; this same map is what getParams returns
        // later.
        if(params.size() == 0 && method == Request.Method.POST){
            params.put("temp","temp");
        }

        final String url = getChargedCommonParamsUrl(baseUrl, params);
        Logging.Log.d(TAG, url);
        final JsonStringRequest post = new JsonStringRequest(method, url,"",
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Logging.Log.d(TAG, "onResponse-------->post = " + response);
                    try {
                        TypeToken typeToken = event.getTypeToken();
                        BaseResponse responseModel = (BaseResponse) parseObject(response,typeToken);
                        Object result = verifyResponse(url, responseModel, event);
                        if (null != result) {
                            event.onResult(result);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        event.onError(-2);
                    }
                }
            }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Logging.Log.d(TAG, "onErrorResponse-------->post = " + error);
                if(error.networkResponse != null){
                    event.onError(error.networkResponse.statusCode);
                }else{
                    event.onError(-2);
                }
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Priority getPriority() {
                return mPriority;
            }
        };
        boolean https = hasHttps(Uri.parse(url));
        addRequest(post, mDefaultRetryPolicy, https, event);
    }

    /**
     * The scheme is compared case-insensitively, and a URI with no scheme counts as not https.
     */
    private boolean hasHttps(Uri uri){
        if(uri.getScheme() == null){
            return false;
        }
        return "https".equals(uri.getScheme().toLowerCase());
    }

    /**
     * Applies the given retry policy, or the shared default when it is null, tags the request, and
     * adds it to the shared Volley queue. A null request is dropped without a callback.
     */
    public void addRequest(Request request, DefaultRetryPolicy retryPolicy, boolean https,
                           final JsonResultCallback event){
        if (null == request) {
            return;
        }
        if(retryPolicy != null){
            request.setRetryPolicy(retryPolicy);
        }else{
            request.setRetryPolicy(mDefaultRetryPolicy);
        }
        request.setTag(mTag);
        VolleyManager.getInstance().getRequestQueue().add(request);
    }

    /**
     * Holds what is needed to replay a parked request with its original BaseDao. cached defaults
     * to 2, the no-cache mode, and parked POSTs keep that value.
     */
    static class BadRequest {
        public int cached = 2;
        public int method;
        public Map<String, String> data;
        public String url;
        public JsonResultCallback jsonResultCallback;
        public BaseDao baseDao;
    }
    /**
     * Static, so requests parked by any instance end up in the same map and are replayed together.
     */
    private static Map<String,BadRequest> mUnSendRequests = new HashMap<>();

    /**
     * 重新发送获取openId之前暂存的请求
     */
    protected static void manageUnSendRequest() {
        RequestQueue queue = VolleyManager.getInstance().getRequestQueue();
        int size = mUnSendRequests.size();
        // Returns early when the queue is missing or nothing is parked.
        if (queue == null || size == 0) {
            return;
        }
        Set<String> keySet = mUnSendRequests.keySet();
        for (String key : keySet) {
            BadRequest badRequest = mUnSendRequests.get(key);
            if (null == badRequest || null == badRequest.baseDao) {
                continue;
            }
            // Only POST goes through the params overload. Any other method, including GET stored
            // as the default 0, is replayed as a GET with its saved cache mode.
            if (badRequest.method == Request.Method.POST) {
                badRequest.baseDao.addRequest(badRequest.method, badRequest.data, badRequest.url, badRequest.jsonResultCallback);
            } else {
                badRequest.baseDao.addRequest(badRequest.url, badRequest.jsonResultCallback, badRequest.cached);
            }
        }
        // The map is cleared only after every entry has been resubmitted.
        mUnSendRequests.clear();

    }

    /**
     * 使用Gson解析
     * @param text Json String
     * @param type 目标类型
     * @param <T>
     * @return 解析结果
     */
    private final <T> T parseObject(String text,TypeToken<T> type){
        T json = null;
        // A new Gson is made for each call. Null or empty text yields null, which verifyResponse
        // treats as no result.
        Gson gson = new Gson();
        json = gson.fromJson(text,type.getType());
        return json;
    }

    /**
     * 校验响应并取出结果，结果为空时不回调错误
     * @param request 连接
     * @param models Json解析后的数据
     * @param callback 回调函数
     * @param <T>
     * @return 结果数据
     */
    private final <T> Object verifyResponseUnsafely(final String request,final BaseResponse<T> models,JsonResultCallback callback){
        if (null != models) {
            final int resCode = models.getErrcode();
            if (resCode != STATUS_CODE_SUCC) {
                callback.onError(resCode);
                if(resCode == 40300){
                    InitManager.getInstance().saveOpenId(null);
                }
            } else {
                if (models instanceof CommonResponse) {
                    CommonResponse response = (CommonResponse) models;
                    Object result = response.getResult();
                    if (null != result) {
                        mServerTime = response.getServerTime();
                        return result;
                    }

                } else if (models instanceof CommonListResponse) {
                    CommonListResponse response = (CommonListResponse) models;
                    mServerTime = response.getServerTime();
                    ArrayList result = (ArrayList) response.getResult();
                    if (result != null && result.size() > 0) {
                        return result;
                    }
                } else {
                    return models.getErrmsg();
                }
            }
        }
        return null;
    }

    /**
     * 校验响应并取出结果
     * @param request 连接
     * @param models Json解析后的数据
     * @param event 回调函数
     * @param <T>
     * @return 结果数据
     * @throws Throwable
     */
    private final <T> Object verifyResponse(final String request, final BaseResponse<T> models
        , JsonResultCallback event) throws Throwable{
        // Returns the payload on success, or the errmsg for other response types. It returns null
        // after reporting an error, and also for a null model, in which case no callback is made.
        if (null != models) {
            final int resCode = models.getErrcode();
            if (resCode != STATUS_CODE_SUCC) {
                event.onError(resCode);
                // Code 40300 also clears the stored openId, so later requests are parked until a
                // new openId is saved.
                if(resCode == 40300){
                    InitManager.getInstance().saveOpenId(null);
                }
            } else {
                if (models instanceof CommonResponse) {
                    CommonResponse response = (CommonResponse) models;
                    Object result = response.getResult();
                    if (null != result) {
                        mServerTime = response.getServerTime();
                        return result;
                    }else{
                        // A successful reply with a null result is reported as -2.
                        event.onError(-2);
                    }
                } else if (models instanceof CommonListResponse) {
                    CommonListResponse response = (CommonListResponse) models;
                    mServerTime = response.getServerTime();
                    ArrayList result = (ArrayList) response.getResult();
                    // An empty list still counts as a result and is returned; only a null list is
                    // reported as -2. The server time is updated in both cases.
                    if (result != null) {
                        return result;
                    }else{
                        event.onError(-2);
                    }
                } else {
                    // For other response types the errmsg string becomes the result; if it is
                    // null, the caller delivers nothing.
                    return models.getErrmsg();
                }
            }
        }
        return null;
    }

    /**
     * url组装
     * @param url 请求地址
     * @param appendParm 组装请求附加的参数Map
     * @return 生成的Url
     */
    public String getChargedCommonParamsUrl(String url, Map<String, String> appendParm) {
        // An empty or null URL yields an empty string, with no common parameters added.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String query = url;
        // Picks the separator: 'a?x=1' becomes 'a?x=1&', 'a?x=1&' stays unchanged, and 'a' becomes
        // 'a?', before the parameters are appended.
        if(query.contains("?")){
            if(!query.endsWith("&")){
                query = StringUtil.join(query,"&");
            }
        }else{
            query = StringUtil.join(query,"?");
        }
        StringBuilder params = getCommonParams();
        return StringUtil.join(query,params);
    }

    /**
     * Refreshed on every call from the SDK's configured package name, falling back to the
     * context's package name when that is empty.
     */
    private static String mPackageName;
    private StringBuilder getCommonParams(){
        StringBuilder builder = new StringBuilder();

        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        // appId 平台端分配的appId
        UrlUtil.appendValue(builder, "appid", klSdkVehicle.getAppId());
        UrlUtil.appendValue(builder, "openid", InitManager.getInstance().getOpenId());
        UrlUtil.appendValue(builder, "deviceid", DeviceUtil.getDeviceId(klSdkVehicle.getContext()));
        UrlUtil.appendValue(builder, "os", "android");
        mPackageName = klSdkVehicle.getPackageName();
        if(TextUtils.isEmpty(mPackageName)){
            mPackageName = klSdkVehicle.getContext().getPackageName();
        }

        UrlUtil.appendValue(builder, "packagename", mPackageName);
        // The sign string covers only the parameters appended so far (appid, openid, deviceid, os,
        // packagename), split on '&' and passed with the app key. Its MD5 is appended as 'sign',
        // and channel and carType come after it, outside the signature.
        if (canUseSign) {
            String paramString = builder.toString();
            try {
                String[] paramArray = paramString.split("&");
                int i = 0;
                String[] params =  new String[paramArray == null ? 0 : paramArray.length];
                if(params.length > 0 && paramArray != null && paramArray.length >0){
                    for(String str : paramArray){
                        params[i++] = str;
                    }
                    String sign = UrlUtil.madeUrlSign(params, KlSdkVehicle.getInstance().getAppKey());
                    UrlUtil.appendValue(builder, "sign", MD5.getMD5Str(sign));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        UrlUtil.appendValue(builder,"channel",KlSdkVehicle.getInstance().getChannel());
        UrlUtil.appendValue(builder,"carType",klSdkVehicle.getCarType());

        return builder;
    }

    /**
     * Last server time recorded by verifyResponse, or the device clock at construction if no
     * successful reply has arrived yet.
     */
    public String getServerTime(){
        return mServerTime;
    }


}

/*
 * Rewrites outgoing OkHttp requests so that each one goes to a base URL chosen by name and carries
 * shared query parameters. processRequest reads the Domain-Name header, or falls back to the
 * global key when the header is absent. It looks that name up in mDomainNames to swap the scheme,
 * host and port, and merges parameters from mCommonParams with any RealtimeParamListener
 * registered under the same name. The put and add methods fill these maps under the instance lock,
 * while processRequest reads them without it. URLs carrying the ignore marker are only stripped of
 * the marker.
 */
package com.pelvolio.opensdk.http.core;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.di.qualifier.DomainQualifier;
import com.pelvolio.opensdk.di.qualifier.ParamQualifier;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * 此类用于管理http请求的域名和公共参数，动态替换请求的host并注入参数
 */
@AppScope
public final class RetrofitUrlManager {
    /**
     * 全局域名，即不通过Header配置 BaseUrl 时则选择全局配置的 BaseUrl
     */
    private static final String GLOBAL_DOMAIN_NAME = "global_domain_name";

    private static final String POST = "POST";

    /**
     * 共享域名
     */
    @Inject
    @DomainQualifier
    Map<String, String> mDomainNames;

    /**
     * 共享公共参数
     */
    @Inject
    @ParamQualifier
    Map<String, Provider<Map<String, String>>> mCommonParams;

    /**
     * Keyed by the same names as mCommonParams, including the global key; the listener is asked
     * again on every request, so its values can change between calls.
     */
    private final Map<String, RealtimeParamListener> mRealtimeParams = new HashMap<>();

    /**
     * 如果Url中包含了这个字符串标识，则不使用动态注入url参数，也不替换host
     */
    public static final String IDENTIFICATION_IGNORE = "#url_ignore";

    //请求头中指定域名的字段，处理后会被移除
    private static final String DOMAIN_NAME = "Domain-Name";
    /**
     * Header-line form of the name, with the colon; processRequest looks the header up by
     * DOMAIN_NAME without it.
     */
    public static final String DEMAIN_NAME_HEADER = DOMAIN_NAME + ":";

    /**
     * Supplies the app key, used only when signing kradio_user requests.
     */
    @Inject
    @ProfileQualifier
    KaolaProfile mKaolaProfile;

    @Inject
    public RetrofitUrlManager() {
    }

    public Request processRequest(Request oldRequest) {
        Request.Builder newBuilder = oldRequest.newBuilder();
        HttpUrl oldHttpUrl = oldRequest.url();
        String url = oldHttpUrl.toString();

        //如果有这个标识则不替换host也不注入参数，只去掉标识
        if (url.contains(IDENTIFICATION_IGNORE)) return pruneIdentification(newBuilder, url);
        //获取头域注解的配置
        String domainName = oldRequest.header(DOMAIN_NAME);
        HttpUrl httpUrl;
        // 如果有 header，则获取 header 的值
        if (!TextUtils.isEmpty(domainName)) {
            // An unknown name yields null, so the header is still removed but neither the host nor
            // the parameters change.
            httpUrl = fetchDomain(domainName);
            newBuilder.removeHeader(DOMAIN_NAME);
        } else {
            httpUrl = getGlobalDomain();
            // From here on the global key also selects the common parameters and the listener, so
            // entries registered under it apply to every request without the header.
            domainName = GLOBAL_DOMAIN_NAME;
        }
        // Stays null when neither a provider nor a listener supplies a map.
        Map<String, String> params = null;
        //动态注入
        if (!mCommonParams.isEmpty()) {
            //取出内容
            Provider<Map<String, String>> provider = mCommonParams.get(domainName);
            if (provider != null) {
                params = provider.get();
            }
        }

        RealtimeParamListener realtimeParamListener = mRealtimeParams.get(domainName);
        if (realtimeParamListener != null) {
            Map<String, String> realtimeParams = realtimeParamListener.getParam();
            if (params != null) {
                if (realtimeParams != null) {
                    // Copying keeps the provider's map unchanged; on a duplicate key the realtime
                    // value wins.
                    params = new HashMap<>(params);
                    params.putAll(realtimeParams);
                }
            } else {
                // The listener may return null, which leaves params null.
                params = realtimeParams;
            }
        }

        // Parameters are added only when a base URL resolved.
        if (httpUrl != null) {
            //重建新的Httpurl，修改需要修改的url部分
            HttpUrl.Builder builder = oldRequest
                    .url()
                    .newBuilder()
                    .scheme(httpUrl.scheme())//更换网络协议
                    .host(httpUrl.host())//更换主机名
                    .port(httpUrl.port());//更换端口
            // addQueryParameter appends, so a key already in the URL ends up there twice, e.g.
            // ?x=1 plus x=2 gives ?x=1&x=2.
            if (params != null) {
                params = createKradioSign(params, oldHttpUrl, domainName);
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    builder.addQueryParameter(key, params.get(key));
                }
            }
            //用新的url重建这个request
            newBuilder = newBuilder.url(builder.build());
        }
        return newBuilder.build();
    }

    /**
     * 为kradio_user域名的请求生成签名
     */
    private Map<String, String> createKradioSign(Map<String, String> params, HttpUrl oldHttpUrl, String domainName) {
        if (TextUtils.equals(domainName, "kradio_user")) {
            // The sign input is the injected parameters plus the URL's existing query, where a
            // query value replaces a parameter of the same name; for repeated names,
            // queryParameter takes the first value.
            Map<String, String> paramsTemp = new HashMap<>(params);
            Set<String> queryNamesOld = oldHttpUrl.queryParameterNames();
            for (String paramName : queryNamesOld) {
                if (!TextUtils.isEmpty(paramName))
                    paramsTemp.put(paramName, oldHttpUrl.queryParameter(paramName));
            }
            // The sign goes into a fresh copy, so the map the caller passed in stays unchanged;
            // the sign itself is not part of its own input.
            params = new HashMap<>(params);
            params.put("sign", StringUtil.createSign(paramsTemp, mKaolaProfile.getAppKey()));
        }
        return params;
    }

    private Request.Builder processPost(Request oldRequest, Map<String, String> params) {
        String oldString = "";
        //针对post请求，动态修改requestbody
        RequestBody oldBody = oldRequest.body();
        Request.Builder builder;
        if (oldBody instanceof FormBody) {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            if (params != null) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    bodyBuilder.add(key, params.get(key));
                }
            }
            builder = oldRequest.newBuilder();
            RequestBody newFormBody = bodyBuilder.build();
            oldString = bodyToString(oldRequest.body());
            oldString += ((oldString.length() > 0) ? "&" : "") + bodyToString(newFormBody);
            builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), oldString));

        } else if (oldBody instanceof MultipartBody) {
            MultipartBody oldBodyMultipart = (MultipartBody) oldBody;
            List<MultipartBody.Part> parts = oldBodyMultipart.parts();

            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();

            bodyBuilder.setType(MultipartBody.FORM);
            for (MultipartBody.Part part : parts) {

                bodyBuilder.addPart(part);
            }

            if (params != null) {
                Set<String> keys = params.keySet();
                for (String key : keys) {
                    bodyBuilder.addPart(
                            RequestBody.create(MediaType.parse("text/plain"), params.get(key)));
                }
            }
            builder = oldRequest.newBuilder();
            builder.post(bodyBuilder.build());
        } else {
            builder = oldRequest.newBuilder();
        }
        return builder;
    }

    /**
     * 将RequestBody转换成字符串
     */
    private static String bodyToString(final RequestBody requestBody) {
        try {
            final RequestBody copy = requestBody;
            final Buffer buffer = new Buffer();
            if (copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }


    /**
     * 获取全局域名
     */
    private HttpUrl getGlobalDomain() {
        // Returns null when the global key is absent or empty, or when HttpUrl.parse rejects the
        // string as malformed.
        String url = mDomainNames.get(GLOBAL_DOMAIN_NAME);
        if (TextUtils.isEmpty(url)) return null;
        return HttpUrl.parse(url);
    }

    /**
     * 获取指定域名的url
     */
    public HttpUrl fetchDomain(String domainName) {
        // Same lookup as the global case; a null result leaves a request's host and query
        // untouched.
        String url = mDomainNames.get(domainName);
        if (TextUtils.isEmpty(url)) return null;
        return HttpUrl.parse(url);
    }

    /**
     * 配置域名和对应的公共参数
     */
    public void putDomainAndParams(String domainName, String domainUrl, Map<String, String> commonParams) {
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(domainUrl)) {
            return;
        }
        synchronized (this) {
            // The first registration wins: a taken name is kept, and a URL already mapped under
            // another name is refused, so each URL belongs to one name.
            if (!mDomainNames.containsKey(domainName) && !mDomainNames.containsValue(domainUrl)) {
                mDomainNames.put(domainName, domainUrl);
            }
            if (!mCommonParams.containsKey(domainName) && commonParams != null && !commonParams.isEmpty()) {
                // The provider always returns this same map instance, so later edits the caller
                // makes to it show up in requests.
                mCommonParams.put(domainName, () -> commonParams);
            }
        }
    }

    public void putDomain(String domainName, String domainUrl) {
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(domainUrl)) {
            return;
        }
        // These checks run before taking the lock; only the put is guarded.
        if (mDomainNames.containsKey(domainName) || mDomainNames.containsValue(domainUrl)) {
            return;
        }
        synchronized (this) {
            mDomainNames.put(domainName, domainUrl);
        }
    }

    public void putCommonParams(String domainName, Provider<Map<String, String>> commonParam) {
        if (commonParam == null) {
            return;
        }
        synchronized (this) {
            // Ignores a name that already has a provider, and the same provider instance offered
            // under a second name.
            if (!mCommonParams.containsKey(domainName)
                    && !mCommonParams.containsValue(commonParam)) {
                mCommonParams.put(domainName, commonParam);
            }
        }
    }

    public void putCommonParams(String domainName, String commonParamKey, String commonParamValue) {
        if (TextUtils.isEmpty(commonParamKey) || TextUtils.isEmpty(commonParamKey)) {
            return;
        }
        synchronized (this) {
            // When the provider returns a map, it is modified in place and then wrapped in a fixed
            // provider, so a provider that built maps on demand becomes a snapshot. For example,
            // {a=1} plus (b, 2) is always {a=1, b=2} afterwards.
            Provider<Map<String, String>> provider = mCommonParams.get(domainName);
            Map<String, String> commonParam = provider != null ? provider.get() : null;
            if (commonParam == null) {
                commonParam = new HashMap<>();
            }
            commonParam.put(commonParamKey, commonParamValue);
            Map<String, String> finalParams = commonParam;
            mCommonParams.put(domainName, () -> finalParams);
        }
    }

    /**
     * 给url加上跳过标识
     */
    public String setIdentificationIgnore(String url) {
        url = url + IDENTIFICATION_IGNORE;
        return url;
    }

    /**
     * 去掉url中的跳过标识并重建请求
     */
    private Request pruneIdentification(Request.Builder newBuilder, String url) {
        // The split pattern has no regex metacharacters, and joining the pieces removes every
        // occurrence; the Domain-Name header is left in place on this path.
        String[] parts = url.split(IDENTIFICATION_IGNORE);
        StringBuilder realUrl = new StringBuilder();
        for (String part : parts) {
            realUrl.append(part);
        }
        return newBuilder.url(realUrl.toString()).build();
    }

    /**
     * Shares the instance lock with the put methods; only the first listener for a domain is kept.
     */
    public synchronized void addRealtimeParamListener(String domainName, RealtimeParamListener realtimeParamListener) {
        if (mRealtimeParams.containsKey(domainName)) {
            return;
        }
        mRealtimeParams.put(domainName, realtimeParamListener);
    }

    /**
     * Called on every matching request; a null return adds nothing.
     */
    public interface RealtimeParamListener {
        Map<String, String> getParam();
    }
}

/*
 * Rewrites outgoing OkHttp requests by a domain name taken from the Domain-Name header, or the
 * global_domain_name entry when the header is absent. The name selects a registered base URL,
 * whose scheme, host and port replace the request's, and the shared and realtime query parameters
 * registered under that name are appended. Domains, parameters and listeners must be registered
 * through the put and add methods first, and each registration affects only later requests. A URL
 * carrying the ignore marker skips all of this and only has the marker stripped.
 */
package com.pelvolio.opensdk.http.core;

import android.text.TextUtils;

import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.StringUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

@AppScope
public final class RetrofitUrlManager {

    /**
     * Maps a domain name to its parsed base URL; HttpUrl.parse yields null for an unparseable
     * string, and a null entry leaves matching requests on their original host with no parameters
     * added.
     */
    private final Map<String, HttpUrl> mDomainNames = new HashMap<>();
    /**
     * The caller's map is stored itself, not a copy; processRequest copies it before merging so a
     * request never alters the stored map.
     */
    private final Map<String, Map<String, String>> mCommonParams = new HashMap<>();
    private final Map<String, RealtimeParamListener> mRealtimeParams = new HashMap<>();

    public static final String IDENTIFICATION_IGNORE = "#url_ignore";
    private static final String POST = "POST";
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final String GLOBAL_DOMAIN_NAME = "global_domain_name";
    public static final String DEMAIN_NAME_HEADER = DOMAIN_NAME + ":";

    @Inject
    public RetrofitUrlManager() {

    }

    public Request processRequest(Request oldRequest) {
        Request.Builder newBuilder = oldRequest.newBuilder();
        HttpUrl oldHttpUrl = oldRequest.url();
        String url = oldHttpUrl.toString();
        //ignore this request
        if (url.contains(IDENTIFICATION_IGNORE)) return pruneIdentification(newBuilder, url);

        //search for domain from the request headers
        HttpUrl httpUrl;
        String domainName = oldRequest.header(DOMAIN_NAME);
        if (!TextUtils.isEmpty(domainName)) {
            httpUrl = fetchDomain(domainName);
            newBuilder.removeHeader(DOMAIN_NAME);
        } else {
            // Without the header, the global entry supplies both the host and the parameter key;
            // if no global entry is registered, the URL stays as it was.
            domainName = GLOBAL_DOMAIN_NAME;
            httpUrl = getGlobalDomain();
        }

        Map<String, String> commonParamsMap = null;
        if(!mCommonParams.isEmpty()) {
            synchronized (mCommonParams) {
                Map<String, String> sharedParamsMap = mCommonParams.get(domainName);
                if (sharedParamsMap != null) {
                    // The copy keeps realtime values and the sign added below from leaking into
                    // the shared map for later requests.
                    commonParamsMap = new HashMap<>(sharedParamsMap);
                }
            }
        }
        RealtimeParamListener listener = mRealtimeParams.get(domainName);
        if(listener != null) {
            Map<String, String> realtimeParamsMap = listener.getParam();
            if(commonParamsMap != null) {
                if(realtimeParamsMap != null) {
                    // Realtime values win over shared ones on the same key, e.g. shared {token=a}
                    // and realtime {token=b} send token=b.
                    commonParamsMap.putAll(realtimeParamsMap);
                }
            } else {
                commonParamsMap = realtimeParamsMap != null ? new HashMap<>(realtimeParamsMap) : null;
            }
        }

        // set new url
        if (httpUrl != null) {
            // Only scheme, host and port change; the path and original query remain, so /a?b=1
            // keeps both under the new host. Parameters are added only when a base URL was found.
            HttpUrl.Builder builder = oldRequest.url().newBuilder().scheme(httpUrl.scheme()).host(httpUrl.host()).port(httpUrl.port());
            //重新处理参数
            if(commonParamsMap != null) {
                commonParamsMap = createKradioSign(commonParamsMap, oldHttpUrl,domainName);
                Set<String> paramsName = commonParamsMap.keySet();
                for(String param : paramsName) {
                    // addQueryParameter appends, so a name already in the original query ends up
                    // sent twice.
                    builder.addQueryParameter(param, commonParamsMap.get(param));
                }
            }
            newBuilder = newBuilder.url(builder.build());
        }

        return newBuilder.build();
    }

    /**
     * kradio_user 域名接口的签名，由公共参数和请求中的参数一起计算
     * @param oldHttpUrl
     */
    private Map<String, String> createKradioSign(Map<String, String> commonParamsMap, HttpUrl oldHttpUrl, String domainName) {


        // Only kradio_user is signed. The signed set is the common parameters overlaid with the
        // request's own query parameters, where request values win and a repeated name gives its
        // first value. It is keyed by the common appkey and written back as sign.
        if(TextUtils.equals(domainName, "kradio_user")) {

            HashMap<String, String> childAppKeyMap = new HashMap<>(commonParamsMap);
            Set<String> nameSet = oldHttpUrl.queryParameterNames();
            for (String name : nameSet) {
                if (!TextUtils.isEmpty(name)) {
                    childAppKeyMap.put(name, oldHttpUrl.queryParameter(name));
                }
            }
            //签名
            String sign = StringUtil.createSign(childAppKeyMap, commonParamsMap.get("appkey"));
            commonParamsMap.put("sign",sign);
        }

        return commonParamsMap;
    }

    /**
     * Merges parameters into a POST body. A form body is re-encoded as old fields followed by new
     * ones, and a multipart body is rebuilt as FORM with the old parts followed by one text/plain
     * part per parameter value. Any other body is left untouched.
     */
    private Request.Builder processPost(Request oldRequest, Map<String, String> params) {
        Request.Builder newBuilder;
        String postBodyString = "";
        RequestBody oldBody = oldRequest.body();
        //处理表单形式的post请求
        if (oldBody instanceof FormBody) {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (String key : params.keySet()) {
                    builder.add(key, params.get(key));
                }
            }
            newBuilder = oldRequest.newBuilder();
            RequestBody formBody = builder.build();
            postBodyString = bodyToString(oldRequest.body());
            // The joining & is added only when the old body is non-empty: "a=1" plus "b=2" gives
            // "a=1&b=2", while an empty old body gives just "b=2".
            postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);
            newBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));

            //处理multipart形式的post请求
        }else if(oldBody instanceof MultipartBody) {
            MultipartBody oldBodyMultipart = (MultipartBody) oldBody;
            List<MultipartBody.Part> oldPartList = oldBodyMultipart.parts();

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);


            //使用原请求携带的part
            for(MultipartBody.Part part : oldPartList) {
                builder.addPart(part);

            }
            //使用常参携带的part
            if (params != null) {
                for (String key : params.keySet()) {
                    builder.addPart(RequestBody.create(MediaType.parse("text/plain"), params.get(key)));
                }

            }
            newBuilder = oldRequest.newBuilder();
            newBuilder.post(builder.build());

        } else {
            newBuilder = oldRequest.newBuilder();
        }


        return  newBuilder;
    }


    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy == null) return "";
            copy.writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    //fetch the global domain
    private HttpUrl getGlobalDomain() {
        return mDomainNames.get(GLOBAL_DOMAIN_NAME);
    }

    //fetch the domain
    public HttpUrl fetchDomain(String domainName) {
        return mDomainNames.get(domainName);
    }

    /**
     * set up the multiple domain names
     *
     * @param domainName domain name
     * @param domainUrl  url
     */
    public void putDomainAndParams(String domainName, String domainUrl, Map<String, String> paramsMap) {
        // An empty name or URL is ignored without notice.
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(domainUrl)) return;
        synchronized (mDomainNames) {
            mDomainNames.put(domainName, HttpUrl.parse(domainUrl));
            if (paramsMap != null && !paramsMap.isEmpty()) {
                mCommonParams.put(domainName, paramsMap);
            }
        }
    }

    public void putDomain(String domainName, String domainUrl) {
        putDomainAndParams(domainName, domainUrl, null);
    }

    public void putCommonParams(String domainName, Map<String, String> paramsMap) {
        if (paramsMap != null && !paramsMap.isEmpty()) {
            synchronized (mCommonParams) {
                mCommonParams.put(domainName, paramsMap);
            }
        }
    }

    /**
     * The whole map for the domain is replaced by this single pair, so any other keys registered
     * earlier for it are dropped.
     */
    public void putCommonParams(String domainName, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key)) return;

        synchronized (mCommonParams) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put(key, value);
            mCommonParams.put(domainName, paramsMap);
        }


    }

    public String setIdentificationIgnore(String url) {
        return url + IDENTIFICATION_IGNORE;
    }

    /**
     * prune the request url,remove the redundant identification
     *
     * @param newBuilder builder
     * @param url        url
     * @return Request
     */
    private Request pruneIdentification(Request.Builder newBuilder, String url) {
        // Splitting on the marker and joining the pieces removes every occurrence; the marker has
        // no regex metacharacters, so split matches it literally.
        String[] strings = url.split(IDENTIFICATION_IGNORE);
        StringBuilder sb = new StringBuilder();
        for (String s : strings) {
            sb.append(s);
        }
        return newBuilder.url(sb.toString()).build();
    }

    /**
     * 添加实时参数监听
     * @param domainName
     * @param listener
     */
    public void addRealtimeParamListener(String domainName, RealtimeParamListener listener) {
        // Each domain has one listener, and a second call replaces the first. Its getParam runs on
        // every request to that domain and may return null, which adds nothing.
        mRealtimeParams.put(domainName, listener);
    }

    public interface RealtimeParamListener {

        Map<String, String> getParam();
    }
}

/*
 * Rewrites outgoing OkHttp requests so they reach a base URL chosen at runtime and carry shared
 * query parameters. Base URLs are registered by key through putDomain or putDomainAndParams,
 * static parameters through putCommonParams, and per-request parameters through a
 * RealtimeParamListener. All three maps use the same domain key. processRequest takes that key
 * from the Domain-Name header, or uses the global key when the header is absent, swaps scheme,
 * host and port, and appends the merged parameters. URLs carrying the ignore marker skip all of
 * this and only lose the marker.
 */
package com.pelvolio.opensdk.http.core;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

/**
 * The type Retrofit url manager.
 */
@AppScope
public final class RetrofitUrlManager {

    private static final String POST = "POST";

    /**
     * Key under which the default base URL must be registered; requests without a Domain-Name
     * header use it, and if nothing is stored here they keep their own URL.
     */
    private static final String GLOBAL_DOMAIN_NAME = "global_domain_name";
    private boolean isOfficial = true;
    /**
     * Domain key to parsed base URL; a value may be null when the registered string failed to
     * parse, which processRequest treats as no override.
     */
    private final Map<String, HttpUrl> mDomainNames;

    /**
     * 这里存放所有对应的 BaseUrl 的公共请求参数
     */
    private final Map<String, Map<String, String>> mCommonParams;

    /**
     * Domain key to the listener asked for fresh parameters on every request; one listener per
     * key, so a later add replaces the earlier one.
     */
    private final Map<String, RealtimeParamListener> mRealtimeParams;

    /**
     * 该标示的意思就是: 不需要切换 BaseUrl ,就是用默认最初的 BaseUrl
     */
    public static final String IDENTIFICATION_IGNORE = "#url_ignore";

    /**
     * 以该标示作为 Key ,可以在 Retrofit {@link Headers} 中添加域名的 Header ,方便随时切换 BaseUrl
     *
     * @see DEMAIN_NAME_HEADER value: Domain-Name:
     * 每个接口方法,在参数{hearders="Domain-Name:xxxx.com"}
     */
    private static final String DOMAIN_NAME = "Domain-Name";

    /**
     * Prefix for a Retrofit header line such as DEMAIN_NAME_HEADER + "user"; the value after the
     * colon is a key into mDomainNames, not a host name.
     */
    public static final String DEMAIN_NAME_HEADER = DOMAIN_NAME + ":";

    @Inject
    @ProfileQualifier
    KaolaProfile mKaolaProfile;

    @Inject
    public RetrofitUrlManager() {
        mDomainNames = new HashMap<>();
        mCommonParams = new HashMap<>();
        mRealtimeParams = new HashMap<>();
    }


    /**
     * 处理不同baseurl地址的请求
     * @param oldRequest 旧请求
     * @return 新请求
     */
    public Request processRequest(Request oldRequest) {
        Request.Builder newBuilder = oldRequest.newBuilder();
        String url = oldRequest.url().toString();
        //如果包含 {@link #IDENTIFICATION_IGNORE},则直接返回,剔除该标识符即可
        if (url.contains(IDENTIFICATION_IGNORE)) {
            // A marked URL is only cleaned; no domain switch and no common parameters apply to it.
            return pruneIdentification(newBuilder, url);
        }

        String domainKeyName;
        HttpUrl httpUrl = null;
        final String header_value = oldRequest.header(DOMAIN_NAME);
        //匹配到了自己明确指定的域名(请求头,动态赋值)
        if (!TextUtils.isEmpty(header_value)) {
            domainKeyName = header_value;
            httpUrl = fetchDomain(header_value);
            // Removed so the internal routing header is not sent to the server, even when the key
            // has no registered URL.
            newBuilder.removeHeader(DOMAIN_NAME);
        } else {
            //使用全局域名
            domainKeyName = GLOBAL_DOMAIN_NAME;
            httpUrl = getGlobalDomain();
        }
        //获取对应的公共请求参数
        Map<String, String> commonParams = null;
        if (!mCommonParams.isEmpty()) {
            commonParams = mCommonParams.get(domainKeyName);
        }
        //获取实时公共请求参数
        final RealtimeParamListener realtimeParamListener = mRealtimeParams.get(domainKeyName);
        if (realtimeParamListener != null) {
            // With both maps present, a copy of the static map is overlaid by the realtime one, so
            // realtime values win on equal keys and the stored map is not modified: static
            // {v=1,c=a} plus realtime {v=2} gives {v=2,c=a}. With only one present, that one is
            // used as is, and a null realtime result keeps the static map.
            Map<String, String> realtimeParams = realtimeParamListener.getParam();
            if (commonParams != null) {
                if (realtimeParams != null) {
                    commonParams = new HashMap<>(commonParams);
                    commonParams.putAll(realtimeParams);
                }
            } else {
                commonParams = realtimeParams;
            }

        }
        //重建新的HttpUrl,修改需要修改的url部分
        if (httpUrl != null) {
            // Only scheme, host and port are replaced; the path, existing query and fragment of
            // the original URL stay. HttpUrl.port() reports the scheme default when none was
            // given, so an https base URL without a port yields 443.
            HttpUrl.Builder builder = oldRequest.url()
                    .newBuilder()
                    //更换网络协议
                    .scheme(httpUrl.scheme())
                    //更换主机
                    .host(httpUrl.host())
                    //更换端口
                    .port(httpUrl.port());

            if (commonParams != null) {
                for (String key : commonParams.keySet()) {
                    // addQueryParameter appends, so a key already present in the URL ends up twice
                    // rather than replaced.
                    builder.addQueryParameter(key, commonParams.get(key));
                }
            }

            newBuilder = newBuilder.url(builder.build());

        }
        // When no base URL matched, the request is rebuilt unchanged apart from the removed
        // header, and no common parameters are added.
        return newBuilder.build();
    }

    /**
     * Puts common parameters into a POST body instead of the query. A form body is re-encoded as
     * text with the parameters appended after '&': old body a=1 with {t=x} becomes a=1&t=x, and an
     * empty old body gets no leading '&'. A multipart body keeps every old part and gains one
     * text/plain part per parameter value. Any other or absent body is left as it is.
     */
    private Request.Builder processPost(Request oldRequest, Map<String, String> commonParams) {
        Request.Builder newRequestBuilder = null;
        RequestBody oldRequestBody = oldRequest.body();
        //FormBody
        if (oldRequestBody instanceof FormBody) {
            FormBody.Builder newFormBody = new FormBody.Builder();
            if (commonParams != null) {
                for (String key : commonParams.keySet()) {
                    newFormBody.add(key, commonParams.get(key));
                }
            }
            newRequestBuilder = oldRequest.newBuilder();
            FormBody newFormBodyBuilder = newFormBody.build();
            String oldFormBodyString = bodyToString(oldRequest.body());
            oldFormBodyString += ((oldFormBodyString.length() > 0) ? "&" : "") + bodyToString(newFormBodyBuilder);
            // post() also sets the method to POST and replaces the body with a plain string body
            // carrying the form content type.
            newRequestBuilder.post(
                    RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                            oldFormBodyString));
        } else if (oldRequestBody instanceof MultipartBody) {
            MultipartBody oldMultipartBody = (MultipartBody) oldRequestBody;
            List<MultipartBody.Part> oldPartList = oldMultipartBody.parts();
            MultipartBody.Builder newMultipartBuilder = new MultipartBody.Builder();
            newMultipartBuilder.setType(MultipartBody.FORM);
            for (MultipartBody.Part part : oldPartList) {
                newMultipartBuilder.addPart(part);
            }
            if (commonParams != null) {
                for (String key : commonParams.keySet()) {
                    newMultipartBuilder.addPart(
                            RequestBody.create(MediaType.parse("text/plain"), commonParams.get(key)));
                }
            }
            newRequestBuilder = oldRequest.newBuilder();
            newRequestBuilder.post(newMultipartBuilder.build());
        } else {
            newRequestBuilder = oldRequest.newBuilder();
        }
        return newRequestBuilder;
    }

    /**
     * Serialises a body by writing it into an okio Buffer and reading it back as UTF-8; a null
     * body gives an empty string, and an IOException gives a fixed text instead of propagating.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if (copy != null) copy.writeTo(buffer);
            else return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * 获取全局匹配的域名
     *
     * @return 全局域名
     */
    private HttpUrl getGlobalDomain() {
        return mDomainNames.get(GLOBAL_DOMAIN_NAME);
    }

    /**
     * 获取匹配的域名
     *
     * @param domainName 域名key
     * @return 域名
     */
    public HttpUrl fetchDomain(String domainName) {
        return mDomainNames.get(domainName);
    }

    /**
     * 存放所有 BaseUrl 以及其对应的公共请求参数列表到 {@link #mDomainNames}
     *
     * @param domainName    key
     * @param domain        域名
     * @param commonParams  公共参数
     */
    public void putDomainAndParams(String domainName, String domain, Map<String, String> commonParams) {
        // An empty key or URL is ignored. HttpUrl.parse returns null for an unparseable string and
        // that null is stored, so the key then matches but gives no override. Null or empty params
        // leave any params already stored for the key in place.
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(domain)) return;
        synchronized (mDomainNames) {
            mDomainNames.put(domainName, HttpUrl.parse(domain));
            if (commonParams != null && !commonParams.isEmpty()) {
                mCommonParams.put(domainName, commonParams);
            }
        }
    }

    /**
     * 存放所有 BaseUrl 到 {@link #mDomainNames} 中
     */
    public void putDomain(String domainName, String domain) {
        putDomainAndParams(domainName, domain, null);
    }

    /**
     * 为指定域名添加公共请求参数
     *
     * @param domainName   key
     * @param commonParams 参数
     */
    public void putCommonParams(String domainName, Map<String, String> commonParams) {
        // Replaces, not merges, the whole parameter map for the key; a null or empty map is
        // ignored and the stored one is kept.
        if (commonParams != null && !commonParams.isEmpty()) {
            synchronized (mCommonParams) {
                mCommonParams.put(domainName, commonParams);
            }
        }
    }

    /**
     * 为指定域名添加公共请求参数
     *
     * @param domainName 域名key
     * @param key        参数key
     * @param value      参数value
     */
    public void putCommonParams(String domainName, String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(key)) return;
        synchronized (mCommonParams) {
            // A fresh single-entry map replaces anything stored for the key, so {a=1} followed by
            // putCommonParams(key, "b", "2") leaves only {b=2}.
            Map<String, String> commonParams = new HashMap<>();
            commonParams.put(key, value);
            mCommonParams.put(domainName, commonParams);
        }
    }

    /**
     * 标示这个 Url 是不需要进行 baseUrl 切换的
     * @param url          url
     * @return 被处理后的  url
     */
    public String setIdentificationIgnore(String url) {
        // Because the marker starts with '#', a parsed URL keeps it as the fragment, and
        // processRequest finds it in the URL text with contains().
        return url + IDENTIFICATION_IGNORE;
    }
    /**
     * 剔除 {@link Request#url()} 中包含的标识符
     *
     * @param newBuilder 请求构建者
     * @param url        url地址
     * @return 处理后
     */
    private Request pruneIdentification(Request.Builder newBuilder, String url) {
        // split takes a regex, but the marker has no special characters, so it matches literally.
        // Joining the pieces drops every occurrence: a URL ending in /list#url_ignore becomes one
        // ending in /list.
        String[] splitUrl = url.split(IDENTIFICATION_IGNORE);
        final StringBuffer newUrl = new StringBuffer();
        for (final String string : splitUrl) {
            newUrl.append(string);
        }
        return newBuilder.url(newUrl.toString()).build();
    }


    /**
     * Supplies parameters computed at request time; getParam runs on each processRequest for its
     * key and may return null, meaning none.
     */
    public interface RealtimeParamListener {
        Map<String, String> getParam();
    }

    public void addRealtimeParamListener(String domainName, RealtimeParamListener listener) {
        mRealtimeParams.put(domainName, listener);
    }

}

/*
 * Rewrites each outgoing OkHttp request so it goes to a host picked by its Domain-Name header, or
 * by the global_domain_name entry when the header is absent, and appends that domain's common
 * query parameters. processRequest looks up the base URL in mDomainNames and the parameter
 * provider in mCommonParams, and merges in any realtime listener map registered for the same key.
 * buildUrl then fixes the scheme and any User-Path segment, and createKradioSign adds a sign for
 * the kradio_user domain. The injected maps are shared state: the put methods change them under
 * the instance lock, and processRequest reads them on every call.
 */
package com.pelvolio.opensdk.http.core;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.config.AppProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.annotation.DefaultQualifier;
import com.pelvolio.opensdk.di.qualifier.CommonParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.DomainNamesQualifier;
import com.pelvolio.opensdk.di.qualifier.KaolaProfileQualifier;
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
 * url管理
 */
@DefaultQualifier
public final class RetrofitUrlManager {

    /**
     * Maps a domain name to a base URL string; the Domain-Name header value and the
     * global_domain_name key are looked up here.
     */
    @Inject
    @DomainNamesQualifier
    Map<String, String> mDomainNames;

    /**
     * Maps a domain name to a provider that is called once per request, so the parameters can
     * change between requests.
     */
    @Inject
    @CommonParamsQualifier
    Map<String, Provider<Map<String, String>>> mCommonParams;

    /**
     * 监听整体项目中的Url, 只有在Url被调用的时候, 才会回调 {@link RealtimeParamListener#getParam()}
     */
    private final Map<String, RealtimeParamListener> mRealtimeParams = new HashMap<>();

    public static final String IDENTIFICATION_IGNORE = "#url_ignore";
    private static final String GLOBAL_DOMAIN_NAME = "global_domain_name";
    private static final String DOMAIN_NAME = "Domain-Name";
    /**
     * DOMAIN_NAME followed by a colon, giving the header in name:value form, such as
     * "Domain-Name:kradio_user", that processRequest later reads by name.
     */
    public static final String DEMAIN_NAME_HEADER =  DOMAIN_NAME + ":";
    private static final String POST = "POST";

    /**
     * Supplies the key that createKradioSign passes to StringUtil.createSign.
     */
    @Inject
    @KaolaProfileQualifier
    AppProfile mKaolaProfile;

    /**
     * 由 Dagger2 创建, 在注入的时候会给所有的成员变量赋值
     */
    @Inject
    public RetrofitUrlManager() {
    }

    /**
     * 处理请求url
     *
     * @param oldRequest oldRequest
     * @return 新的请求
     */
    public Request processRequest(Request oldRequest) {
        Request.Builder newBuilder = oldRequest.newBuilder();
        HttpUrl httpUrl = oldRequest.url();
        // The header value is both the key into mDomainNames and the key for the common and
        // realtime parameter lookups below.
        String domainName = oldRequest.header(DOMAIN_NAME);
        HttpUrl finalUrl = null;
        if (!TextUtils.isEmpty(domainName)) {
            finalUrl = fetchDomain(domainName);
            // The header is removed even when the name is unknown and fetchDomain returns null, so
            // it is never sent to the server.
            newBuilder.removeHeader(DOMAIN_NAME);
        } else {
            // Switching to the global key makes the parameter and listener lookups below use the
            // global entries as well.
            domainName = GLOBAL_DOMAIN_NAME;
            finalUrl = getGlobalDomain();
        }

        Map<String, String> commonParams = null;
        if (!mCommonParams.isEmpty()) {
            Provider<Map<String, String>> commonParamsProvider = mCommonParams.get(domainName);
           if (commonParamsProvider != null) {
               commonParams = commonParamsProvider.get();
           }
        }

        // The listener is queried on every request for this key, even when finalUrl ends up null
        // and its values are then dropped.
        RealtimeParamListener realtimeParamListener = mRealtimeParams.get(domainName);
        if (null != realtimeParamListener) {
            Map<String, String> param = realtimeParamListener.getParam();
            if (null != commonParams) {
                if (null != param) {
                    // The provider's map is copied before putAll, so the stored map is not
                    // changed. Realtime values win on a shared key: common {a=1,b=2} plus realtime
                    // {b=9} gives {a=1,b=9}.
                    commonParams = new HashMap<>(commonParams);
                    commonParams.putAll(param);
                }
            } else {
                // With no common parameters, the listener's map, which may be null, is used as it
                // is.
                commonParams = param;
            }
        }

        // When no base URL was found, the URL is left untouched and no common parameters or sign
        // are added.
        if (finalUrl != null) {

            // The builder starts from the original URL, so its path and query are kept. Only the
            // host of the mapped base URL is applied; its scheme, port and path are not.
            HttpUrl.Builder finalUrlBuilder = buildUrl(oldRequest, newBuilder, finalUrl);
            finalUrlBuilder.host(finalUrl.host());
            if (null != commonParams) {

                // httpUrl is the original URL, so the sign covers the query parameters the caller
                // already set.
                commonParams = createKradioSign(commonParams, httpUrl, domainName);

                // Each key is added with addQueryParameter, which appends; a name already in the
                // URL ends up present twice.
                for (String key : commonParams.keySet()) {
                    finalUrlBuilder.addQueryParameter(key, commonParams.get(key));
                }
            }
            newBuilder = newBuilder.url(finalUrlBuilder.build());
        }
        return newBuilder.build();
    }

    /**
     * Returns a builder for the original URL with its scheme changed by the Protocol-Type header,
     * if one is set. A second path segment of "User-Path" is rewritten by login state: logged in,
     * /api/User-Path/x/y becomes https /api/authuser/x/y, or /api/authuser/<header>/y when a
     * User-Path header is set; logged out, it becomes /api/kradio/user/x/y.
     */
    private HttpUrl.Builder buildUrl(Request oldRequest, Request.Builder newBuilder, HttpUrl finalUrl) {
        boolean useProtocolHeader = true;

        //获取完整的 url
        HttpUrl httpUrl = oldRequest.url();
        //获取请求的 url 的 Builder
        HttpUrl.Builder oldUrlBuilder = httpUrl.newBuilder();
        // The flag is fixed to true, so the scheme is only changed by the Protocol-Type header or
        // by the logged-in User-Path branch.
        if (useProtocolHeader) {
            //获取 header 中的 Protocol-Type 值
            String protocolHeader = oldRequest.header("Protocol-Type");
            if (!TextUtils.isEmpty(protocolHeader)) {
                //将 url 中的 scheme 更换
                oldUrlBuilder.scheme(protocolHeader);
                // Removed after use so the header is not forwarded.
                newBuilder.removeHeader("Protocol-Type");
            }
        } else {
            //将 url 中的 scheme 更换
            oldUrlBuilder.scheme(finalUrl.scheme());
        }
        List<String> pathSegments = httpUrl.pathSegments();
        // 处理第二段路径为 User-Path 的url
        if (pathSegments != null && pathSegments.size() > 1 && "User-Path".equals(pathSegments.get(1))) {
            if (AccessTokenManager.getInstance().getKaolaAccessToken().isLogin()) {
                // 替换掉User-Path为authuser
                oldUrlBuilder.setEncodedPathSegment(1, "authuser");
                if (useProtocolHeader) {
                    oldUrlBuilder.scheme("https");
                }
                // header 中的 User-Path 值用来替换第三段路径
                String userPath = oldRequest.header("User-Path");
                if (!TextUtils.isEmpty(userPath)) {
                    // Index 2 must already exist in the path, as setEncodedPathSegment only
                    // replaces a segment.
                    oldUrlBuilder.setEncodedPathSegment(2, userPath);
                }
            } else {
                // 未登录时替换为kradio/user
                List<String> encodedSegments = httpUrl.encodedPathSegments();
                StringBuilder encodedPath = new StringBuilder();
                for (int i = 0; i < encodedSegments.size(); i++) {
                    // Inserting "kradio/user" as one appended string adds a segment. An empty
                    // trailing segment, as in a path ending in "/", is rebuilt as a trailing
                    // slash.
                    encodedPath.append('/').append(i == 1 ? "kradio/user" : encodedSegments.get(i));
                }
                oldUrlBuilder.encodedPath(encodedPath.toString());
            }
        }
        return oldUrlBuilder;
    }

    /**
     * 给kradio_user的请求参数添加sign
     *
     * @param commonParams common params
     * @return 添加sign后的参数
     */
    private Map<String, String> createKradioSign(Map<String, String> commonParams, HttpUrl httpUrl, String domainName) {
        // For kradio_user, the sign is computed over the common parameters plus the URL's own
        // query parameters, with URL values overriding common ones. It returns only the common
        // parameters plus "sign", because the URL's own parameters are already in the request.
        if (TextUtils.equals(domainName, "kradio_user")) {
            Map<String, String> tempParams = new HashMap<>(commonParams);
            Set<String> queryParams = httpUrl.queryParameterNames();
            for (String key : queryParams) {
                if (!TextUtils.isEmpty(key)) {
                    // For a repeated name, queryParameter gives only the first value.
                    tempParams.put(key, httpUrl.queryParameter(key));
                }

            }
            // Copied so that the caller's map, which may be the provider's stored map, is not
            // given a sign entry.
            Map<String, String> signedParams = new HashMap<>(commonParams);
            signedParams.put("sign", StringUtil.createSign(tempParams,
                    mKaolaProfile.getSignKey()));
            return signedParams;
        }
        return commonParams;
    }

    /**
     * Adds common parameters to a POST body. A form body is rebuilt as URL-encoded text, with the
     * encoded common pairs after the old body: "a=1" plus {b=2} gives "a=1&b=2", and an empty body
     * gives "b=2". A multipart body keeps its old parts, and each common value is appended as a
     * text/plain part. Any other body is returned unchanged.
     */
    private Request.Builder processPost(Request oldRequest, Map<String, String> commonParams) {
        Request.Builder newBuilder;

        RequestBody newRequestBody;
        RequestBody body = oldRequest.body();
        if (body instanceof FormBody) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            if (commonParams != null) {
                for (String key : commonParams.keySet()) {
                    formBodyBuilder.add(key, commonParams.get(key));
                }
            }

            newBuilder = oldRequest.newBuilder();
            //重新build requestBody
            FormBody formBody = formBodyBuilder.build();
            String postBodyString = bodyToString(oldRequest.body());
            postBodyString += ((postBodyString.length() > 0) ? "&" : "") + bodyToString(formBody);
            newRequestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"),
                    postBodyString);
            newBuilder.post(newRequestBody);
        } else if (body instanceof MultipartBody) {
            List<MultipartBody.Part> oldparts = ((MultipartBody) body).parts();
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (MultipartBody.Part part : oldparts) {
                builder.addPart(part);
            }
            if (commonParams != null) {
                for (String key : commonParams.keySet()) {
                    builder.addPart(RequestBody.create(MediaType.parse("text/plain"),
                            commonParams.get(key)));
                }
            }

            newBuilder = oldRequest.newBuilder();
            newBuilder.post(builder.build());

        } else {
            newBuilder = oldRequest.newBuilder();
        }
        return newBuilder;
    }

    /**
     * Writes the body into an okio Buffer and reads it back as UTF-8; a null body gives an empty
     * string.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final Buffer buffer = new Buffer();
            if(copy != null)
                copy.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        }
        catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Returns null when the global entry is missing or empty, or when HttpUrl.parse cannot read
     * it.
     */
    private HttpUrl getGlobalDomain() {
        String globalDomainName = mDomainNames.get(GLOBAL_DOMAIN_NAME);

        if (TextUtils.isEmpty(globalDomainName)) {
            return null;
        }

        return HttpUrl.parse(globalDomainName);
    }

    /**
     * Picks the second name when the user is logged in and at least two names are given, and the
     * first name otherwise. An empty list throws on get(0).
     */
    private HttpUrl fetchDomain(List<String> paths) {
        String domainName;
        if (paths.size() > 1 && AccessTokenManager.getInstance().getKaolaAccessToken().isLogin()) {
            domainName = paths.get(1);
        } else {
            domainName = paths.get(0);
        }
        return fetchDomain(domainName);
    }

    private HttpUrl fetchDomain(String domainName) {
        String newDomainName = mDomainNames.get(domainName);

        if (TextUtils.isEmpty(newDomainName)) {
            return null;
        }

        return HttpUrl.parse(newDomainName);
    }

    /**
     * 存放 baseUrl 和 公共参数
     *
     * @param domainName domain name
     * @param baseUrl 基本 url
     * @param commonParams 请求参数 optional
     */
    public void putDomainAndParams(String domainName, String baseUrl, Map<String, String> commonParams) {
        // Empty input is ignored. The URL is stored only if the name is new and no other name
        // already uses this base URL. The parameters are stored only if the name has none yet.
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(baseUrl)) {
            return;
        }
        synchronized (this) {
            if (!mDomainNames.containsKey(domainName) && !mDomainNames.containsValue(baseUrl)) {
                mDomainNames.put(domainName, baseUrl);
            }
            if (!mCommonParams.containsKey(domainName) && commonParams != null && !commonParams.isEmpty()) {
                // The provider returns the caller's own map object, so later changes made through
                // that reference show up on later requests.
                mCommonParams.put(domainName, () -> commonParams);
            }
        }
    }

    /**
     * 存放 baseUrl 对
     *
     * @param domainName   domain name 不可为空
     * @param baseUrl 基本 url 不可为空
     */
    public void putDomain(String domainName, String baseUrl) {
        // These checks run before the lock is taken, so two concurrent callers can both pass them.
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(baseUrl)
                || mDomainNames.containsKey(domainName) || mDomainNames.containsValue(baseUrl)) {
            return;
        }
        synchronized (this) {
            mDomainNames.put(domainName, baseUrl);
        }
    }

    /**
     * 存放 公共参数
     *
     * @param domainName   domain name 不可为空
     * @param commonsParams 需要添加的请求参数
     */
    public void putCommonParams(String domainName, Provider<Map<String, String>> commonsParams) {
        if (commonsParams == null) {
            return;
        }

        synchronized (this) {
            // containsValue compares providers with equals, so the same provider object cannot be
            // registered under a second name.
            if (!mCommonParams.containsKey(domainName) && !mCommonParams.containsValue(commonsParams)) {
                mCommonParams.put(domainName, commonsParams);
            }
        }
    }

    /**
     * @param domainName DomainName
     * @param name       参数key
     * @param value      参数value
     */
    public void putCommonParams(String domainName, String name, String value) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name)) {
            return;
        }
        synchronized (this) {
            Provider<Map<String, String>> commonParamsProvider = mCommonParams.get(domainName);
            // The new pair is put into the map the current provider returns, or into a new map. A
            // provider fixed to that map then replaces the old one, so parameters from a provider
            // that builds a new map on each call are frozen from this point.
            Map<String, String> commonParams = commonParamsProvider != null ? commonParamsProvider.get() : null;
            if (commonParams == null) {
                commonParams = new HashMap<>();
            }
            commonParams.put(name, value);
            final Map<String, String> finalCommonParams = commonParams;
            mCommonParams.put(domainName, () -> finalCommonParams);
        }
    }

    /**
     * 忽略Url携带的身份标识
     *
     * @param originUrl 原始发出的Url
     * @return 带有身份标识的Url
     */
    public String setIdentificationIgnore(String originUrl) {
        // The marker is appended after the whole URL, so it follows any query string;
        // pruneIdentification removes it again.
        return originUrl + IDENTIFICATION_IGNORE;
    }

    private Request pruneIdentification(Request.Builder newBuilder, String originUrl) {
        String[] ignored = originUrl.split(IDENTIFICATION_IGNORE);
        StringBuilder ignoredBuilder = new StringBuilder();
        for (String item : ignored) {
            ignoredBuilder.append(item);
        }
        return newBuilder.url(ignoredBuilder.toString()).build();
    }

    public synchronized void addRealtimeParamListener(String domainName, RealtimeParamListener paramListener) {
       // The first listener registered for a name is kept, and later ones are ignored.
       if (!mRealtimeParams.containsKey(domainName)) {
           mRealtimeParams.put(domainName, paramListener);
       }
    }

    /**
     * Called from processRequest for each request whose domain key matches. It may return null,
     * and its entries override common parameters with the same key.
     */
    public interface RealtimeParamListener {
        Map<String, String> getParam();
    }
}

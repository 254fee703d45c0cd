/*
 * Rewrites outgoing OkHttp requests so their host, port, scheme, path and query parameters follow
 * a runtime registry of named domains. rewriteRequest reads the Domain-Name header or falls back
 * to the global entry, resolves a base URL from domainUrls, and gathers parameters from the
 * matching domainParams provider and ParamSource before appending them to the rebuilt URL. The
 * register and add methods fill those shared maps under the instance lock, and most of them keep
 * an existing entry rather than replace it. The User-Path path rewrite and the sign added for the
 * kradio_user domain depend on the account token and app key.
 */
package com.pelvolio.opensdk.http.core;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.qualifier.AccountQualifier;
import com.pelvolio.opensdk.di.qualifier.CommonParams;
import com.pelvolio.opensdk.di.qualifier.DomainParams;
import com.pelvolio.opensdk.di.scope.ApplicationScope;
import com.pelvolio.opensdk.utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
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

/**
 * <p>
 * 域名拦截器: <br/>
 * 1.动态设置请求域名; <br/>
 * 2.可指定普通域名及用户域名 <br/> 3.参数拼接(普通动态参数)<br/>
 */
@ApplicationScope
public final class DomainInterceptor {

    /**
     * Its value is a key into domainUrls, domainParams and paramSources; rewriteRequest removes it
     * so it never reaches the server.
     */
    private static final String DOMAIN_NAME_HEADER = "Domain-Name";
    /**
     * The header name followed by a colon, the shape of a "name: value" header line.
     */
    public static final String DOMAIN_NAME_HEADER_WITH_COLON = DOMAIN_NAME_HEADER + ":";
    /**
     * Appended by markUrlIgnored; since it starts with '#', it lands in the URL fragment.
     */
    public static final String URL_IGNORE_MARKER = "#url_ignore";

    private static final String POST_METHOD = "POST";
    /**
     * Key of the default base URL in domainUrls, and the params key used when a request carries no
     * Domain-Name header.
     */
    private static final String GLOBAL_DOMAIN_KEY = "global_domain_name";

    /**
     * Domain name to base URL string; registerDomain and putDomainName call put on this injected
     * map, so it has to be mutable.
     */
    @Inject
    @CommonParams
    Map<String, String> domainUrls;

    /**
     * Domain name to parameter provider; the provider's get runs on every rewritten request, so a
     * provider may return fresh values each time.
     */
    @Inject
    @DomainParams
    Map<String, Provider<Map<String, String>>> domainParams;


    /**
     * Per-domain sources whose maps are merged after the provider's, so their values win on key
     * clashes.
     */
    private final Map<String, ParamSource> paramSources = new HashMap<>();

    /**
     * Supplies the app key that signParams mixes into the sign.
     */
    @Inject
    @AccountQualifier
    KaolaProfile accountConfig;

    @Inject
    public DomainInterceptor() {
    }

    /**
     * Resolves the domain, merges its parameters, then rebuilds the URL; if no base URL resolves,
     * only the header removal is applied and no parameters are added.
     */
    public Request rewriteRequest(Request request) {
        HttpUrl httpUrl = request.url();
        Request.Builder newRequestBuilder = request.newBuilder();

        // 域名处理
        HttpUrl domainUrl;
        String domainFlag = request.header(DOMAIN_NAME_HEADER);
        // An empty header counts as absent and falls through to the global domain.
        if (!TextUtils.isEmpty(domainFlag)) {
            domainUrl = getDomainUrl(domainFlag);
            newRequestBuilder.removeHeader(DOMAIN_NAME_HEADER);
        } else {
            domainUrl = getGlobalDomainUrl();
            // Reassigning the flag makes the parameter lookups below use the global key too.
            domainFlag = GLOBAL_DOMAIN_KEY;
        }

        //参数处理
        Map<String, String> params = null;
        if (!domainParams.isEmpty()) {
            Provider<Map<String, String>> provider = domainParams.get(domainFlag);
            if (provider != null) {
                params = provider.get();
            }
        }
        // Merge rule: provider map A={a:1} and source map B={a:2,b:3} give {a:2,b:3}; putAll
        // writes into the map the provider returned.
        ParamSource paramSource = paramSources.get(domainFlag);
        if (paramSource != null) {
            Map<String, String> param = paramSource.getParam();
            if (params != null) {
                if (param != null) {
                    params.putAll(param);
                }
            } else {
                params = param;
            }
        }


        if (domainUrl != null) {
            HttpUrl.Builder builder = buildUrlBuilder(request)
                    .host(domainUrl.host())
                    .port(domainUrl.port());
            if (params != null) {
                Map<String, String> signParam = signParams(params, httpUrl, domainFlag);
                // addQueryParameter appends, so a name already in the URL ends up repeated rather
                // than replaced.
                for (String key : signParam.keySet()) {
                    String value = signParam.get(key);
                    builder.addQueryParameter(key, value);
                }
            }
            newRequestBuilder = newRequestBuilder.url(builder.build());
        }

        return newRequestBuilder.build();
    }

    /**
     * Starts from the original URL and applies the Protocol-Type header and the User-Path segment
     * rules; host and port are set later by the caller.
     */
    private HttpUrl.Builder buildUrlBuilder(Request request) {
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder builder = httpUrl.newBuilder();
        boolean makeItSecurity = true;
        if (makeItSecurity) {
            // Any non-empty Protocol-Type header replaces the scheme; the header itself stays on
            // the request.
            String protocolHeader = request.header("Protocol-Type");
            if (!TextUtils.isEmpty(protocolHeader)) {
                builder.scheme(protocolHeader);
            }
        }
        List<String> segments = httpUrl.pathSegments();
        // Matches only when the second path segment is literally "User-Path", e.g.
        // /api/User-Path/profile.
        if (segments != null && segments.size() > 1 && "User-Path".equals(segments.get(1))) {
            if (AccessTokenManager.getInstance().getKaolaToken().isValid()) {
                builder.setEncodedPathSegment(1, "authuser");
                if (makeItSecurity) {
                    builder.scheme("https");
                }
                String userPath = request.header("User-Path");
                if (!TextUtils.isEmpty(userPath)) {
                    builder.setEncodedPathSegment(2, userPath);
                }
            } else {
                // Without a valid token, /api/User-Path/profile becomes /api/kradio/user/profile;
                // encoded segments are used so existing escapes are kept.
                List<String> newSegments = new ArrayList<>(httpUrl.encodedPathSegments());
                newSegments.set(1, "kradio");
                newSegments.add(2, "user");
                builder.encodedPath("/" + TextUtils.join("/", newSegments));
            }
        }
        return builder;
    }

    /**
     * Only the kradio_user domain is signed; every other domain gets the params back unchanged.
     */
    private Map<String, String> signParams(Map<String, String> params, HttpUrl httpUrl, String domainFlag) {
        if (TextUtils.equals(domainFlag, "kradio_user")) {
            Map<String, String> urlParam = new HashMap<>(params);
            // The sign covers the extra params plus the URL's own query; on a shared name the
            // URL's first value wins, e.g. params {t:1} and ?t=2 sign with t=2.
            Set<String> parameterNames = httpUrl.queryParameterNames();
            for (String parameterName : parameterNames) {
                if (!TextUtils.isEmpty(parameterName)) {
                    String value = httpUrl.queryParameter(parameterName);
                    urlParam.put(parameterName, value);
                }
            }
            String sign = StringUtil.createSign(urlParam, accountConfig.getAppKey());
            // The sign goes into a copy, so the map handed in, possibly a provider's stored map,
            // never keeps a sign key.
            params = new HashMap<>(params);
            params.put("sign", sign);
        }
        return params;
    }

    private Request.Builder rebuildBody(Request request, Map<String, String> params) {
        RequestBody requestBody = request.body();
        Request.Builder builder;
        if (requestBody instanceof FormBody) {
            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            //通过params重新生成RequestBody
            if (params != null) {
                for (String key : params.keySet()) {
                    formBodyBuilder.add(key, params.get(key));
                }
            }
            builder = request.newBuilder();
            FormBody formBody = formBodyBuilder.build();
            String requestBodyString = bodyToString(request.body());
            String postBody = requestBodyString + (requestBodyString.length() > 0 ? "&" : "") + bodyToString(formBody);
            builder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBody));
        } else if (requestBody instanceof MultipartBody) {
            List<MultipartBody.Part> bodyParts = ((MultipartBody) requestBody).parts();
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
            multipartBuilder.setType(MultipartBody.FORM);
            for (MultipartBody.Part part : bodyParts) {
                multipartBuilder.addPart(part);
            }
            if (params != null) {
                for (String key : params.keySet()) {
                    multipartBuilder.addPart(RequestBody.create(MediaType.parse("text/plain"), params.get(key)));
                }
            }
            builder = request.newBuilder();
            builder.post(multipartBuilder.build());
        } else {
            builder = request.newBuilder();
        }
        return builder;
    }

    private static String bodyToString(final RequestBody request) {
        try {
            final RequestBody copy = request;
            final okio.Buffer buffer = new okio.Buffer();
            if (copy != null) {
                copy.writeTo(buffer);
            } else {
                return "";
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Null when the global entry is missing or empty, or when HttpUrl.parse rejects the string;
     * rewriteRequest then leaves the URL as it was.
     */
    private HttpUrl getGlobalDomainUrl() {
        String domainName = domainUrls.get(GLOBAL_DOMAIN_KEY);
        if (TextUtils.isEmpty(domainName)) {
            return null;
        } else {
            return HttpUrl.parse(domainName);
        }
    }


    private HttpUrl selectDomainUrl(List<String> domainFlags) {
        String domainName;
        if (domainFlags.size() > 1 && AccessTokenManager.getInstance().getKaolaToken().isValid()) {
            domainName = domainFlags.get(1);
        } else {
            domainName = domainFlags.get(0);
        }
        return getDomainUrl(domainName);
    }

    /**
     * Same null rules as getGlobalDomainUrl, for a named entry.
     */
    private HttpUrl getDomainUrl(String domainName) {
        String url = domainUrls.get(domainName);
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            return HttpUrl.parse(url);
        }
    }


    /**
     * The URL and the params are checked on their own: the URL is stored only if the name is new
     * and the URL is not already mapped under another name, while non-empty params are stored
     * whenever the name has no provider yet.
     */
    public void registerDomain(final String domainName, String domainUrl, final Map<String, String> params) {
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(domainUrl)) {
            return;
        }
        synchronized (this) {
            if (!domainUrls.containsKey(domainName)
                    && !domainUrls.containsValue(domainUrl)) {
                domainUrls.put(domainName, domainUrl);
            }
            if (!domainParams.containsKey(domainName) && params != null && !params.isEmpty()) {
                // The provider returns this same map instance on every call, so later changes to
                // it show up in requests.
                domainParams.put(domainName, () -> params);
            }
        }
    }

    /**
     * Like the URL half of registerDomain, with no params; an existing name or an already-mapped
     * URL leaves the map unchanged.
     */
    public void putDomainName(final String domainName, String domainUrl) {
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(domainUrl)) {
            return;
        }
        if (domainUrls.containsKey(domainName) || domainUrls.containsValue(domainUrl)) {
            return;
        }
        synchronized (this) {
            domainUrls.put(domainName, domainUrl);
        }
    }

    /**
     * A provider is kept only if the name has none yet and this same provider is not already
     * registered under another name.
     */
    public void registerParamProvider(String domainName, Provider<Map<String, String>> provider) {
        if (provider == null) {
            return;
        }
        synchronized (this) {
            if (!domainParams.containsKey(domainName) && !domainParams.containsValue(provider)) {
                domainParams.put(domainName, provider);
            }
        }
    }

    /**
     * Calls the current provider once, adds the pair to its map (or to a new one), then replaces
     * the provider with one returning that fixed map; a provider that built fresh maps each call
     * thus becomes a snapshot.
     */
    public void addDomainParam(String domainName, String k, String v) {
        if (TextUtils.isEmpty(k) || TextUtils.isEmpty(k)) {
            return;
        }
        synchronized (this) {
            Provider<Map<String, String>> provider = domainParams.get(domainName);
            Map<String, String> params = provider != null ? provider.get() : null;
            if (params == null) {
                params = new HashMap<>();
            }
            params.put(k, v);
            final Map<String, String> finalParams = params;
            domainParams.put(domainName, () -> finalParams);
        }
    }

    public String markUrlIgnored(String url) {
        return url + URL_IGNORE_MARKER;
    }

    private Request stripIgnoreMarker(Request.Builder builder, String urlStr) {
        String[] split = urlStr.split(URL_IGNORE_MARKER);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            sb.append(s);
        }
        builder.url(sb.toString());
        return builder.build();
    }


    /**
     * Supplies extra parameters per request, after the domain's provider.
     */
    public interface ParamSource {
        Map<String, String> getParam();
    }

    /**
     * The first source registered for a name is kept; later ones for the same name are ignored.
     */
    public synchronized void registerParamSource(String domainName, ParamSource paramProvider) {
        if (!paramSources.containsKey(domainName)) {
            paramSources.put(domainName, paramProvider);
        }
    }
}

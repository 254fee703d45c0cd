/*
 * Rewrites outgoing OkHttp requests so each one goes to a registered base URL and carries that
 * domain's shared query parameters. rewriteRequest takes a domain key from the Domain-Name header,
 * or uses the global key when the header is absent. It swaps in the scheme, host and port looked
 * up in domainNames. It then appends parameters merged from commonParams and any ParamProvider
 * registered under the same key, and signs them for one key. URLs tagged by markUrlIgnore skip all
 * of this and only lose the tag; the registration methods fill the maps under a lock on this
 * instance, and the injected maps must be set before the first request.
 */
package com.pelvolio.opensdk.http.core;

import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.di.qualifier.CommonParamsQualifier;
import com.pelvolio.opensdk.di.qualifier.DomainQualifier;
import com.pelvolio.opensdk.di.qualifier.ProfileQualifier;
import com.pelvolio.opensdk.di.scope.ApiQualifier;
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
 * 域名拦截 给request添加域名 以及给不同的域名添加通用参数
 *
 */
@ApiQualifier
public final class DomainRequestInterceptor {

    /**
     * Appended by markUrlIgnore; any URL containing it keeps its own host and gets no parameters,
     * once the tag is removed.
     */
    public static final String URL_IGNORE_MARKER = "#url_ignore";

    /**
     * Request header naming which domainNames entry to use; it is removed before the request is
     * sent.
     */
    private static final String DOMAIN_NAME_HEADER = "Domain-Name";
    /**
     * Key in domainNames and commonParams used when a request carries no Domain-Name header.
     */
    private static final String GLOBAL_DOMAIN_NAME_KEY = "global_domain_name";
    private static final String HTTP_METHOD_POST = "POST";
    /**
     * Header-line form of the domain header, the name followed by a colon and then a domain key.
     */
    public static final String DOMAIN_NAME_PREFIX = DOMAIN_NAME_HEADER + ":";

    /**
     * Maps a domain key to a base URL string; only its scheme, host and port are used.
     */
    @DomainQualifier
    @Inject
    Map<String, String> domainNames;
    /**
     * Maps a domain key to a provider that is called on every rewritten request, so its values can
     * change from one request to the next.
     */
    @CommonParamsQualifier
    @Inject
    Map<String, Provider<Map<String, String>>> commonParams;

    /**
     * Supplies the app key that addSign uses to sign requests for the kradio_user domain.
     */
    @ProfileQualifier
    @Inject
    KaolaProfile kaolaProfile;

    /**
     * Per-domain source of extra query parameters, asked on every request; its values override
     * common parameters of the same name.
     */
    public interface ParamProvider {
        Map<String, String> getParam();
    }

    /**
     * Filled only through addParamProvider and keyed like domainNames; it is not injected.
     */
    private final Map<String, ParamProvider> paramProviders;

    @Inject
    public DomainRequestInterceptor() {
        paramProviders = new HashMap<>();
    }

    public Request rewriteRequest(Request request) {

        Request.Builder builder = request.newBuilder();

        HttpUrl url = request.url();
        String urlString = url.toString();

        // The whole string is searched, so the tag can sit anywhere; markUrlIgnore puts it at the
        // end, where it becomes the URL fragment.
        if (urlString.contains(URL_IGNORE_MARKER)) {
            return stripUrlIgnore(builder, urlString);
        }

        String domainName = request.header(DOMAIN_NAME_HEADER);

        HttpUrl domainUrl;
        if (!TextUtils.isEmpty(domainName)) {
            domainUrl = getDomainUrl(domainName);
            // Dropped so the routing header is not sent to the server; without the header the
            // global key is used, even if no global URL is registered.
            builder.removeHeader(DOMAIN_NAME_HEADER);
        } else {
            domainUrl = getGlobalDomainUrl();
            domainName = GLOBAL_DOMAIN_NAME_KEY;
        }

        // Stays null when neither source yields a map, and then no parameters and no sign are
        // added.
        Map<String, String> params = null;
        if (!commonParams.isEmpty()) {
            Provider<Map<String, String>> mapProvider = commonParams.get(domainName);
            if (mapProvider != null) {
                params = mapProvider.get();
            }
        }

        ParamProvider paramProvider = paramProviders.get(domainName);
        if(paramProvider != null){
            Map<String, String> param = paramProvider.getParam();
            // Merged into a copy so the provider's map is not changed, and on a shared name the
            // ParamProvider value wins, e.g. common {a=1,b=2} plus provider {b=3} gives {a=1,b=3}.
            if (params != null) {
                if (param != null) {
                    params = new HashMap<>(params);
                    params.putAll(param);
                }
            }else{
                params = param;
            }
        }

        // With no registered URL for the key, the request keeps its original host and gets no
        // parameters, even if some were found.
        if (domainUrl != null) {
            // Starts from the original URL, so path, existing query and fragment are kept; only
            // scheme, host and port come from the base URL, and any path on the base URL is not
            // used.
            HttpUrl.Builder httpUrlBuilder = request.url().newBuilder()
                    .scheme(domainUrl.scheme())
                    .host(domainUrl.host())
                    .port(domainUrl.port());

            if (params != null) {

                // The original url is passed so the sign covers the caller's own query as well,
                // but only params are appended because that query is already in the URL.
                params = addSign(params, url, domainName);
                for (String key : params.keySet()) {
                    // addQueryParameter appends rather than replaces, so a name already in the
                    // query ends up there twice.
                    httpUrlBuilder.addQueryParameter(key, params.get(key));
                }
            }

            builder = builder.url(httpUrlBuilder.build());
        }

        return builder.build();
    }


    /**
     * Only for the kradio_user key does this return a copy of params with a sign entry; for any
     * other key params comes back as is. The sign is computed over the common parameters plus
     * every named query parameter, the URL value winning on a clash and only the first value of a
     * repeated name counting, so params {a=1} with query ?a=2&b=3 are signed as {a=2,b=3}.
     */
    private Map<String, String> addSign(Map<String, String> params,
                                        HttpUrl url, String domainName) {

        if (TextUtils.equals(domainName, "kradio_user")) {

            Map<String, String> signParams = new HashMap<>(params);

            Set<String> keys = url.queryParameterNames();
            for (String key : keys) {

                if (!TextUtils.isEmpty(key)) {
                    signParams.put(key, url.queryParameter(key));
                }
            }
            String sign = StringUtil.createSign(signParams, kaolaProfile.getAppKey());
            // Copied so the map passed in, which may be owned by a provider, is left unchanged.
            params = new HashMap<>(params);
            params.put("sign", sign);
        }


        return params;
    }

    private Request.Builder appendCommonParams(Request request, Map<String, String> params) {

        RequestBody body = request.body();

        Request.Builder builder;

        if (body instanceof FormBody) {

            FormBody.Builder newBuilder = new FormBody.Builder();

            if (params != null) {
                for (String key : params.keySet()) {
                    newBuilder.add(key, params.get(key));
                }
            }

            builder = request.newBuilder();

            FormBody formBody = newBuilder.build();

            String oldParamsStr = bodyToString(request.body());
            String bodyStr = oldParamsStr + (oldParamsStr.length() > 0 ? "&" : "") + bodyToString(formBody);

            MediaType contentType = MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8");
            builder.post(RequestBody.create(contentType, bodyStr));
        } else if (body instanceof MultipartBody) {

            List<MultipartBody.Part> parts = ((MultipartBody) body).parts();
            MultipartBody.Builder newBuilder = new MultipartBody.Builder();

            newBuilder.setType(MultipartBody.FORM);
            for (MultipartBody.Part part : parts) {
                newBuilder.addPart(part);
            }

            if (params != null) {

                for (String key : params.keySet()) {
                    MediaType textType = MediaType.parse("text/plain");
                    newBuilder.addPart(RequestBody.create(textType, params.get(key)));
                }
            }
            builder = request.newBuilder();
            builder.post(newBuilder.build());
        } else {
            builder = request.newBuilder();
        }

        return builder;
    }

    private static String bodyToString(final RequestBody request){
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
     * Returns null when no global URL is registered, or when the stored string does not parse,
     * since HttpUrl.parse returns null for an invalid URL.
     */
    private HttpUrl getGlobalDomainUrl() {

        String url = domainNames.get(GLOBAL_DOMAIN_NAME_KEY);
        return TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
    }

    /**
     * Same lookup for a named key; a null result makes rewriteRequest leave the host unchanged.
     */
    public HttpUrl getDomainUrl(String domainName) {
        String url = domainNames.get(domainName);
        return TextUtils.isEmpty(url) ? null : HttpUrl.parse(url);
    }

    /**
     * 注册域名和这个域名的公共参数
     *
     * @param domainName 域名名字  不是域名
     * @param domainUrl  域名
     * @param params     域名的公共参数
     */
    public void putDomain(String domainName, String domainUrl, Map<String, String> params) {

        // Nothing is registered when either the key or the URL is empty.
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(domainUrl)) {
            return;
        }

        synchronized (this) {
            // First registration wins: the URL is not stored if the key exists or another key
            // already uses the same URL, yet params are still registered in that case.
            if (!domainNames.containsKey(domainName) && !domainNames.containsValue(domainUrl)) {
                domainNames.put(domainName, domainUrl);
            }

            if (!commonParams.containsKey(domainName) && params != null && !params.isEmpty()) {
                // The lambda returns this same map on every request, so later changes to that map
                // show up in requests.
                commonParams.put(domainName, () -> params);
            }
        }
    }

    /**
     * 注册域名
     *
     * @param domainName 域名名字  不是域名
     * @param domainUrl  域名
     */
    public void addDomain(String domainName, String domainUrl) {

        // Same first-wins rule as putDomain, but no parameters are registered.
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(domainUrl)) {
            return;
        }

        if (!domainNames.containsKey(domainName) && !domainNames.containsValue(domainUrl)) {
            synchronized (this) {
                domainNames.put(domainName, domainUrl);
            }
        }
    }

    /**
     * 添加一个域名的公共参数
     * @param domainName 域名的名字
     * @param params 公共参数
     */
    public void addCommonParams(String domainName, Provider<Map<String, String>> params) {

        // A provider is skipped if its key is taken or an equal provider is already stored under
        // another key.
        if (params == null) {
            return;
        }

        synchronized (this) {
            if (!commonParams.containsKey(domainName) && !commonParams.containsValue(params)) {
                commonParams.put(domainName, params);
            }
        }
    }

    /**
     * 往通用参数里添加参数
     *
     * @param domainName 域名名字
     * @param key        参数名字
     * @param value      参数的值
     */
    public void putCommonParam(String domainName, String key, String value) {

        // An empty name or key does nothing; a null value is stored as given.
        if (TextUtils.isEmpty(domainName) || TextUtils.isEmpty(key)) {
            return;
        }

        synchronized (this) {

            Provider<Map<String, String>> mapProvider = commonParams.get(domainName);

            // Reuses the map the current provider returns, so with a provider from putDomain the
            // entry lands in that same map; a new map is created only when there is none.
            Map<String, String> stringStringMap = mapProvider == null ? null : mapProvider.get();

            if(stringStringMap == null) stringStringMap = new HashMap<>();

            stringStringMap.put(key, value);

            final Map<String, String> params = stringStringMap;

            //使map发生改变.
            commonParams.put(domainName, () -> params);
        }
    }

    /**
     * Returns url with the ignore tag appended, e.g. "/path" becomes "/path#url_ignore";
     * rewriteRequest later strips it and sends the request without any other change.
     */
    public String markUrlIgnore(String url) {
        return url + URL_IGNORE_MARKER;
    }

    /**
     * 去掉url中的忽略标记后构建请求
     */
    private Request stripUrlIgnore(Request.Builder builder, String urlString) {

        // split removes every occurrence of the tag, and the marker holds no regex special
        // characters, so joining the pieces rebuilds the URL without it.
        String[] urls = urlString.split(URL_IGNORE_MARKER);
        StringBuilder sb = new StringBuilder();
        for (String url : urls) {
            sb.append(url);
        }

        return builder.url(sb.toString()).build();
    }

    /**
     * First provider for a key wins; later ones for the same key are ignored.
     */
    public synchronized void addParamProvider(String domainName, ParamProvider paramProvider){
        if (!paramProviders.containsKey(domainName)) {
            paramProviders.put(domainName, paramProvider);
        }
    }
}

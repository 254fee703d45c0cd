/*
 * An OkHttp interceptor that retries music API calls once after refreshing an expired token. It
 * lets the request run first. If the URL is on the music host and is not itself a refresh call, it
 * reads the response's "ret" code without consuming the body. When that code is in the expiry set,
 * it refreshes the token with a blocking login call chosen by the stored login type, saves the new
 * token, and swaps each common query parameter for its current value. It then closes the first
 * response and sends the request again.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.support.annotation.NonNull;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.tokenqualifier.AccessToken;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Set;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

/**
 * 处理Token失效逻辑
 *
 */
public class TokenInterceptor implements Interceptor {

    /**
     * Filled in by TokenInterceptor_MembersInjector. Both the token check and the saving of a
     * refreshed token go through this manager.
     */
    @Inject
    @AccessToken
    AccessTokenManager mTokenManager;

    /**
     * Set only in refreshToken, which always runs before its common parameters are read during a
     * retry.
     */
    private QQMusicRequest mMusicRequest;

    @Inject
    public TokenInterceptor() {
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String path = request.url().toString();
        // URLs containing refresh_key or qq_refresh_token are passed through untouched, so a
        // refresh request cannot trigger another refresh.
        if (path.startsWith("https://open.music.qq.com") && !path.contains("refresh_key") && !path.contains("qq_refresh_token")) {
            if (!isTokenExpires(response)) {
                return response;
            }
            // 刷新token，并重新签名，重新请求
            refreshToken();
            HttpUrl.Builder builder = request.url().newBuilder();
            // Each common parameter is removed and then added again, so it appears exactly once
            // with its current value. Query parameters not in the map are kept as they are.
            HashMap<String, String> params = mMusicRequest.getCommonParams();
            if (params != null && !params.isEmpty()) {
                Set<String> set = params.keySet();
                for (String key : set) {
                    builder.removeAllQueryParameters(key);
                    builder.addQueryParameter(key, params.get(key));
                }
            }
            // The first response body must be closed before the chain is called again, because
            // OkHttp does not allow a second proceed while the earlier body is still open.
            response.body().close();
            return chain.proceed(request.newBuilder().url(builder.build()).build());
        }

        return response;

    }

    /**
     * 刷新token
     */
    private void refreshToken() {
        // Refreshes only when the stored token reports isExpires(). Types other than 2 and 3, or a
        // null refresh result, leave the stored token unchanged, although the request is still
        // retried.
        QQMusicAccessToken qqMusicAccessToken = mTokenManager.getQQMusicAccessToken();
        mMusicRequest = new QQMusicRequest();
        if (qqMusicAccessToken.isExpires()) {
            TencentLoginResult tencentLoginResult = null;
            int loginType = qqMusicAccessToken.getLoginType();
            switch (loginType) {
                // QQ登录
                case 2:
                    tencentLoginResult = mMusicRequest.refreshQQTokenForLogin();
                    break;
                // 微信登录
                case 3:
                    tencentLoginResult = mMusicRequest.refreshWeChatTokenForLogin();
                    break;
                default:
                    break;
            }
            if (tencentLoginResult != null) {
                tencentLoginResult.setLoginType(loginType);
                mTokenManager.setCurrentAccessToken(
                        new QQMusicAccessToken().setCurrentAccessToken(tencentLoginResult));
            }
        }
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpires(Response response) {
        // request(Long.MAX_VALUE) loads the whole body into the source's buffer, and only a clone
        // of it is read. This leaves the original body readable for the caller when the response
        // is returned unchanged.
        ResponseBody body = response.newBuilder().build().body();
        try {
            BufferedSource source = body.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            Buffer clone = buffer.clone();
            Charset charset = charset(body);
            String bodyString = clone.readString(charset);
            JSONObject jsonObject = new JSONObject(bodyString);
            // Any failure, such as a body that is not JSON or has no "ret" field, lands in the
            // catch block and returns false, so the original response is returned as it is.
            int code = jsonObject.getInt("ret");
            // Only these five codes count as an expired token; every other value, including 0,
            // lets the response through.
            return (code == 10300 || code == 10500 || code == 10600
                    || code == 11104 || code == 10203);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses the charset from the Content-Type header and falls back to UTF-8 when the header or its
     * charset parameter is missing.
     */
    private Charset charset(ResponseBody body) {
        MediaType contentType = body.contentType();
        return (contentType != null) ? contentType.charset(Util.UTF_8) : Util.UTF_8;
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml")) {
                return true;
            }
        }
        return false;
    }
}

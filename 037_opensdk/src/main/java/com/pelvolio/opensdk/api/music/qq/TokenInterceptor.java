/*
 * Retries a QQ Music open API request once when its response reports an expired token. intercept
 * lets the request proceed first, then reads a buffered copy of the JSON body for certain ret
 * codes. On a match, refreshToken refreshes credentials synchronously through a new
 * QQMusicRequest, choosing the path from the stored login type, and saves them in
 * AccessTokenManager. The retry replaces the common query parameters with ones read after the
 * refresh. refreshToken must run before that rewrite because it is what assigns mMusicRequest.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.api.ApiQualifier;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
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

public final class TokenInterceptor implements Interceptor {
    @Inject
    @ApiQualifier
    AccessTokenManager mTokenManager;
    /**
     * Set only inside refreshToken, to a new instance on each refresh, and read by intercept
     * afterwards.
     */
    private QQMusicRequest mMusicRequest;

    @Inject
    public TokenInterceptor() {

    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response proceed = chain.proceed(request);
        String s = request.url().toString();

        // Only this host is checked, and URLs containing refresh_key or qq_refresh_token are
        // returned untouched, so such a request never triggers a refresh from here.
        if (s.startsWith("https://open.music.qq.com") && !s.contains("refresh_key") && !s
            .contains("qq_refresh_token")) {
            if (isTokenExpires(proceed)) {
                refreshToken();
                // 刷新token后用新的通用参数重新发起请求
                HttpUrl.Builder urlBuilder = request.url().newBuilder();
                Map<String, String> commonParams = mMusicRequest.getCommonParams();
                if (commonParams != null && !commonParams.isEmpty()) {
                    Set<String> keys = commonParams.keySet();
                    for (String key : keys) {
                        // Each key is removed before it is added again, so the URL carries one
                        // copy holding the new value; an old token=a becomes token=b rather than
                        // having both.
                        urlBuilder.removeAllQueryParameters(key);
                        urlBuilder.addQueryParameter(key, commonParams.get(key));
                    }
                }
                // The first response is closed before the chain is asked to proceed again, freeing
                // its resources.
                proceed.body().close();
                // Only one retry is made, and the retried response is returned even if it also
                // reports an expired token.
                proceed = chain.proceed(request.newBuilder().url(urlBuilder.build()).build());
            }
        }
        return proceed;
    }

    private void refreshToken() {
        mMusicRequest = new QQMusicRequest();
        TencentLoginResult tencentLoginResult = null;
        QQMusicAccessToken accessToken = mTokenManager.getQQMusicAccessToken();
        // Only login types 2 and 3 lead to a refresh; for any other type the result stays null.
        int loginType = accessToken.getLoginType();
        // 2：QQ登录，3：微信登录
        if (loginType == 2) {
            tencentLoginResult = mMusicRequest.refreshQQTokenForLogin();
        } else if (loginType == 3) {
            tencentLoginResult = mMusicRequest.refreshWeChatTokenForLogin();
        }
        // When the refresh yields nothing, the stored token is left as it was, but intercept still
        // retries.
        if (tencentLoginResult != null) {
            tencentLoginResult.setLoginType(loginType);
            mTokenManager.setCurrentAccessToken(accessToken.refreshToken(tencentLoginResult));
        }
    }

    private boolean isTokenExpires(Response response) {
        long l = SystemClock.currentThreadTimeMillis();
        // The rebuilt response shares the original body, so the reads below work on the same
        // stream.
        ResponseBody responseBody = response.newBuilder().build().body();
        try {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone of the buffer
            // leaves the original unread for whoever consumes the response.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Buffer clone = buffer.clone();
            Charset charset = charset(responseBody);
            String s = clone.readString(charset);
            JSONObject result = new JSONObject(s);
            int ret = result.getInt("ret");
            Log.e("TokenInterceptor", "isTokenExpires: " + (SystemClock.currentThreadTimeMillis() - l) + ", " + buffer.size());
            // Any of these ret values counts as expired; other values, as well as bodies that are
            // not JSON or lack a ret field, fall through to false.
            if (ret == 10300 || ret == 10500 || ret == 10600 || ret == 11104 || ret == 10203) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private Charset charset(ResponseBody responseBody) {
        MediaType contentType = responseBody.contentType();
        if (contentType != null){
            // The charset declared in the content type is used, with UTF-8 as the fallback when
            // none is given.
            return contentType.charset(Util.UTF_8);
        }
        return Util.UTF_8;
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

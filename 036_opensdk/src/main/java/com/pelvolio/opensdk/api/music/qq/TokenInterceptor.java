/*
 * Wraps each HTTP call to the music host and checks whether the reply reports an expired token.
 * When it does, refreshToken gets new token data through a fresh QqMusicApi, using the stored
 * login type, and saves it in the token manager. intercept then rebuilds the request URL with that
 * API's current common parameters and sends the request once more. The expiry check reads the body
 * through a cloned buffer, so the original response stays readable if it is returned.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.util.Log;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.qualifier.ApiScopeQualifier;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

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

public class TokenInterceptor implements Interceptor {

    /**
     * Replaced on every refresh and read right after it in intercept to get the updated common
     * parameters; it stays null until the first refresh.
     */
    private QqMusicApi mMusicRequest;

    @Inject
    @ApiScopeQualifier
    AccessTokenManager mTokenManager;

    @Inject
    public TokenInterceptor() {

    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String urlPrefix = "http://open.music.qq.com";
        String url = request.url().toString();
        // Only URLs on this host are checked, and URLs carrying either refresh string pass through
        // untouched, so such requests are never retried here.
        if (url.startsWith(urlPrefix) && !url.contains("refresh_key") && !url.contains("qq_refresh_token")) {//qq音乐拦截
            boolean isExpires = isTokenExpires(response);
            if (isExpires) {
                refreshToken();
                // 1 删除旧的common param
                HttpUrl.Builder builder = request.url().newBuilder();
                Map<String, String> commonParams = mMusicRequest.getCommonParams();
                if (commonParams != null && !commonParams.isEmpty()) {
                    // Each common key is removed and then added again, so a URL holding a=old ends
                    // with the single pair a=new.
                    for (String key : commonParams.keySet()) {
                        builder.removeAllQueryParameters(key);
                        builder.addQueryParameter(key, commonParams.get(key));
                    }
                }
                // The first response is thrown away, so its body is closed to release the
                // connection before the second proceed.
                response.body().close();
                return chain.proceed(request.newBuilder().url(builder.build()).build());//更新后重新请求
            } else {
                return response;
            }
        }
        return response;
    }

    private void refreshToken() {
        mMusicRequest = new QqMusicApi();
        TencentLoginResult result = null;
        QQMusicAccessToken accessToken = mTokenManager.getQQMusicAccessToken();
        int loginType = accessToken.getLoginType();
        if (loginType == 2) {//qq登录
            result = mMusicRequest.refreshQQTokenForLogin();
        } else if (loginType == 3) {//微信登录
            result = mMusicRequest.refreshWeChatTokenForLogin();
        }
        // A login type other than 2 or 3, or a refresh that returns null, leaves the stored token
        // unchanged, yet intercept still retries the request.
        if (result != null) {
            result.setLoginType(loginType);
            mTokenManager.setCurrentAccessToken(accessToken.refreshToken(result));
        }
    }

    /**
     * Token是否过期
     */
    private boolean isTokenExpires(Response response) {
        long start = SystemClock.currentThreadTimeMillis();
        Response newResponse = response.newBuilder().build();
        ResponseBody body = newResponse.body();
        try {
            BufferedSource source = body.source();
            // Loads the whole body into the source's buffer; reading from a clone leaves those
            // bytes unconsumed for whoever reads the body later.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Buffer clone = buffer.clone();
            Charset charset = charset(body);
            JSONObject jsonObject = new JSONObject(clone.readString(charset));
            int ret = jsonObject.getInt("ret");
            Log.e("TokenInterceptor", "isTokenExpires: " + (SystemClock.currentThreadTimeMillis() - start)
                    + ", " + buffer.size());
            return ret == 10300 || ret == 10500 || ret == 10600 || ret == 11104 || ret == 10203;
        } catch (Exception e) {
            // A body that is not JSON, or that has no integer ret, throws into here and is treated
            // as not expired.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the {@code body} character set, or UTF-8 if the body does not specify one.
     */
    private Charset charset(ResponseBody body) {
        MediaType contentType = body.contentType();
        return contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null && mediaType.type().equals("text")) {
            return true;
        }
        if (mediaType.subtype() != null) {
            if (mediaType.subtype().equals("json") ||
                    mediaType.subtype().equals("xml") ||
                    mediaType.subtype().equals("html") ||
                    mediaType.subtype().equals("webviewhtml"))
                return true;
        }
        return false;
    }
}

/*
 * An OkHttp interceptor that resends requests to the open.music.qq.com URL prefix once, after
 * refreshing the stored QQ Music token. intercept always sends the request first; isTokenExpires
 * then reads a copy of the response body and checks its JSON ret code. On a match, refreshToken
 * builds a new QQMusicRequest, refreshes the token according to the login type and stores it in
 * the injected AccessTokenManager. intercept then rewrites the URL's query with that request's
 * common params and sends it again. refreshToken must run before the params are read, because it
 * is what assigns mMusicRequest.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.support.annotation.NonNull;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.scope.AppScope;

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

public class TokenInterceptor implements Interceptor {
    @AppScope
    @Inject
    AccessTokenManager mTokenManager;

    /**
     * Replaced by every refresh and read straight after it in intercept; it stays null until the
     * first expired response.
     */
    private QQMusicRequest mMusicRequest;

    @Inject
    public TokenInterceptor() {
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        //获得请求信息，此处如有需要可以添加特殊处理
        Request request = chain.request();
        //chain.proceed执行网络请求，返回响应数据
        Response originalResponse = chain.proceed(request);
        String originalUrl = request.url().toString();
        // URLs carrying refresh_key or qq_refresh_token skip the check, so a response to such a
        // request never triggers another refresh from this interceptor.
        if (!originalUrl.startsWith("http://open.music.qq.com")
                || originalUrl.contains("refresh_key")
                || originalUrl.contains("qq_refresh_token")) {
            return originalResponse;
        }
        boolean tokenExpires = isTokenExpires(originalResponse);
        //接口自定义错误返回码
        if (tokenExpires) {
            //在此处做Token的重新获取并保存，修改原请求，并重新执行请求
            refreshToken();

            //这里是添加公共参数
            HttpUrl.Builder builder = request.url().newBuilder();
            HashMap<String, String> commonParams = mMusicRequest.getCommonParams();
            // When commonParams is null or empty, the builder still holds the original URL and the
            // same request is simply sent again.
            if (commonParams != null && !commonParams.isEmpty()) {
                Set<String> keys = commonParams.keySet();
                // Removing before adding makes each common param replace what the URL had instead
                // of duplicating it. With ?k=a&k=b and a map entry k to c, the resent URL carries
                // only k=c.
                for (String key : keys) {
                    builder.removeAllQueryParameters(key);
                    builder.addQueryParameter(key, commonParams.get(key));
                }
            }

            //请求实现了close()接口，但是没有执行，会导致本次请求一直未关闭。
            originalResponse.body().close();
            // The resent response is returned as it is and not checked for expiry again, so each
            // call causes at most one refresh.
            return chain.proceed(request.newBuilder().url(builder.build()).build());
        } else {
            return originalResponse;
        }
    }

    /**
     * 刷新并保存Token
     *
     */
    private void refreshToken() {
        mMusicRequest = new QQMusicRequest();
        TencentLoginResult tencentLoginResult = null;
        int loginType;
        QQMusicAccessToken accessToken = mTokenManager.getQQMusicAccessToken();
        loginType = accessToken.getLoginType();
        // 2: QQ登录, 3: 微信登录
        if (loginType == 2) {
            tencentLoginResult = mMusicRequest.refreshQQTokenForLogin();
        } else if (loginType == 3) {
            tencentLoginResult = mMusicRequest.refreshWeChatTokenForLogin();
        }
        // Other login types, or a null result from the refresh call, leave the stored token
        // untouched.
        if (tencentLoginResult != null) {
            tencentLoginResult.setLoginType(loginType);
            accessToken = accessToken.refreshToken(tencentLoginResult);
            mTokenManager.setCurrentAccessToken(accessToken);
        }
    }

    private boolean isTokenExpires(Response response) {
        // The copy shares the same body object, so the body must be read without consuming it.
        // Buffering the whole body and reading from a clone leaves the original buffer intact for
        // the caller.
        Response rawResponse = response.newBuilder().build();
        ResponseBody responseBody = rawResponse.body();
        try {
            BufferedSource source = responseBody.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Buffer clone = buffer.clone();
            // Get the charset, defaulting to UTF-8
            Charset charset = charset(responseBody);
            String resultBody = clone.readString(charset);

            JSONObject json = new JSONObject(resultBody);
            // A body that is not JSON, or lacks an integer ret, throws and lands in the catch
            // block, so the response is treated as not expired and passed on.
            int ret = json.getInt("ret");
            return ret == 10300 || ret == 10500 || ret == 10600 || ret == 11104 || ret == 10203;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the charset named in Content-Type and falls back to UTF-8 when the header or its
     * charset parameter is absent.
     */
    private Charset charset(final ResponseBody body) {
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
                    mediaType.subtype().equals("webviewhtml")
                    ) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Watches OkHttp responses from open.music.qq.com and, when the JSON body's ret code marks the
 * login as expired, refreshes the token and replays the request once. intercept sends the request,
 * then peeks at the body through isTokenExpires without consuming it. On expiry it calls
 * refreshToken to get a new login result for the stored login type, then rewrites the URL from
 * QQMusicRequest.getCommonParams. The replayed response is returned unchecked.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.support.annotation.NonNull;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.qualifier.QQMusicParam;
import com.pelvolio.opensdk.di.scope.AppScope;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;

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
 * token拦截器
 */
public class TokenInterceptor implements Interceptor {

    @Inject
    @AppScope
    QQMusicAccessTokenManager mTokenManager;

    @Inject
    QQMusicRequest mMusicRequest;


    @Inject
    @QQMusicParam
    HashMap<String, String> loginInfoParams;


    @Inject
    public TokenInterceptor() {

    }


    @Override

    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        Response response = chain.proceed(request);
        String url = request.url().toString();
        // Refresh endpoints, recognised by refresh_key or qq_refresh_token in the URL, are passed
        // through, so a failure reported by a refresh call never triggers another refresh from
        // here.
        if (url.startsWith("https://open.music.qq.com") && !url.contains
                ("refresh_key") && !url.contains("qq_refresh_token")) {
            if (isTokenExpires(response)) {
                refreshToken();
                HashMap<String, String> loginInfoParams = mMusicRequest.getCommonParams(); // 刷新后的登录参数
                HttpUrl.Builder builder = request.url().newBuilder();
                if (loginInfoParams != null && !loginInfoParams.isEmpty()) {
                    for (String key : loginInfoParams.keySet()) {
                        // Each key is removed before it is added, so the replayed URL holds one
                        // value per key. For example, ?a=1&token=old with params {token=new}
                        // becomes ?a=1&token=new. Null or empty params replay the original URL
                        // unchanged.
                        builder.removeAllQueryParameters(key);
                        builder.addQueryParameter(key, loginInfoParams.get(key));
                    }
                }
                // The first response is closed before the second proceed so its connection is
                // released; that response is discarded, not returned.
                response.body().close();
                return chain.proceed(request.newBuilder().url(builder.build()).build());
            }
        }
        return response;
    }

    /**
     * 刷新QQ令牌
     */
    private void refreshToken() {
        // If the manager no longer reports expiry, nothing is refreshed and the replay uses the
        // current parameters. A login type other than 2 or 3, or a null result, also leaves the
        // stored token untouched.
        if (mTokenManager.isTokenExpires()) {
            TencentLoginResult loginResult = null;
            int loginType = mTokenManager.getLoginType();
            // 2: QQ登录, 3: 微信登录
            if (loginType == 2) {
                loginResult = mMusicRequest.refreshQQTokenForLogin();
            } else if (loginType == 3) {
                loginResult = mMusicRequest.refreshWeChatTokenForLogin();
            }
            if (loginResult != null) {
                loginResult.setLoginType(loginType);
                mTokenManager.setCurrentAccessToken(loginResult);
            }
        }
    }


    /**
     * 判断QQ登录是否过期
     */
    private boolean isTokenExpires(Response response) {
        ResponseBody responseBody = response.newBuilder().build().body();
        try {
            BufferedSource source = responseBody.source();
            // Loads the whole body into the source's buffer and then reads a clone, so the body
            // stays fully readable for whoever receives this response.
            source.request(Long.MAX_VALUE);
            // Buffer the entire body.
            Buffer buffer = source.buffer().clone();
            String s = buffer.readString(charset(responseBody));
            JSONObject jsonObject = new JSONObject(s);
            int ret = jsonObject.getInt("ret");
            // 如果返回10300 10500 10600 11104 10203 表示token过期
            return ret == QQMusicApiConstant.CODE_LOGIN_STATUS_FAILED || ret == QQMusicApiConstant.CODE_LOGIN_STATUS_FAILED_WX || ret == QQMusicApiConstant.CODE_LOGIN_STATUS_FAILED_THIRD || ret == QQMusicApiConstant.CODE_LOGIN_STATUS_FAILED_CONNECT_WX || ret == QQMusicApiConstant.CODE_LOGIN_STATUS_FAILED_VERIFICATION;
        } catch (Exception e) {
            // Any failure, such as a non-JSON body or a missing ret field, counts as not expired,
            // so the response passes through as is.
            e.printStackTrace();
            return false;
        }
    }

    private Charset charset(ResponseBody body) {
        MediaType contentType = body.contentType();
        // Falls back to UTF-8 when there is no content type or the content type names no charset.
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
                    mediaType.subtype().equals("webviewhtml")) {
                return true;
            }
        }
        return false;
    }

}

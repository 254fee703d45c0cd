/*
 * Watches responses from one music API host and, when the JSON body carries one of a fixed set of
 * ret codes, refreshes the saved login token and sends the request once more. intercept lets the
 * call through first, then skips other hosts and refresh requests and checks ret in
 * isTokenExpires. refreshToken then picks a QQ or WeChat refresh by login type and saves the
 * result. The retry copies the common params of the request object built during that refresh onto
 * the original URL.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.qualifier.SdkQualifier;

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

public class QQMusicTokenInterceptor implements Interceptor {

    @SdkQualifier
    @Inject
    AccessTokenManager mTokenManager;

    /**
     * This is replaced by a new QQMusicRequest on every refresh and read by intercept right after.
     * That is why refreshToken must run before the params are copied.
     */
    private QQMusicRequest mMusicRequest;

    @Inject
    public QQMusicTokenInterceptor() {
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = request.url().toString();

        // URLs that contain refresh_key or qq_refresh_token pass through untouched, so they never
        // trigger a refresh themselves.
        if (!url.startsWith("http://open.music.qq.com")
                || url.contains("refresh_key")
                || url.contains("qq_refresh_token")) {
            return response;
        }

        if (isTokenExpires(response)) {
            refreshToken();
        } else {
            return response;
        }

        HttpUrl.Builder builder = request.url().newBuilder();
        Map<String, String> commonParams = mMusicRequest.getCommonParams();
        if (commonParams != null && !commonParams.isEmpty()) {
            for (String key : commonParams.keySet()) {
                // Removing a key before adding it replaces the value instead of duplicating it.
                // For example, with ?k=old in the URL and k=new in the params, the retried URL
                // carries only k=new.
                builder.removeAllQueryParameters(key);
                builder.addQueryParameter(key, commonParams.get(key));
            }
        }
        // The first response is dropped, so its body is closed before the request is sent again.
        response.body().close();
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }

    /**
     * 刷新QQ Access Token等
     */
    private void refreshToken() {
        mMusicRequest = new QQMusicRequest();
        TencentLoginResult loginResult = null;
        QQMusicAccessToken accessToken = mTokenManager.getAccessToken();
        int loginType = accessToken.getLoginType();
        // Login type 2 uses the QQ refresh and type 3 the WeChat one. For any other type
        // loginResult stays null and nothing is saved, but intercept still retries the request.
        if (loginType == 2) {

            loginResult = mMusicRequest.refreshQQTokenForLogin();
        } else if (loginType == 3) {

            loginResult = mMusicRequest.refreshWeChatTokenForLogin();
        }

        if (loginResult != null) {
            loginResult.setLoginType(loginType);
            mTokenManager.saveAccessToken(accessToken.setLoginResult(loginResult));
        }
    }

    private boolean isTokenExpires(Response response) {
        SystemClock.currentThreadTimeMillis();
        Response copyResponse = response.newBuilder().build();
        ResponseBody responseBody = copyResponse.body();
        try {
            BufferedSource source = responseBody.source();
            // The whole body is buffered and then read from a clone, which leaves the original
            // body unread so the caller can still use it when no refresh is needed.
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer().clone();
            Charset charset = charset(responseBody);

            JSONObject jsonObject = new JSONObject(buffer.readString(charset));
            int ret = jsonObject.getInt("ret");
            return ret == 10300
                    || ret == 10500
                    || ret == 10600
                    || ret == 11104
                    || ret == 10203;
        } catch (Exception e) {
            // A body that is not JSON, or has no integer ret, lands here and counts as not
            // expired; for example, an HTML error page is returned unchanged.
            e.printStackTrace();
            return false;
        }
    }

    private Charset charset(ResponseBody responseBody) {
        MediaType contentType = responseBody.contentType();
        // A type such as application/json with no charset parameter, or no content type at all,
        // falls back to UTF-8.
        return contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
    }

    private boolean isText(MediaType mediaType) {
        if (mediaType.type() != null
                && mediaType.type().equals("text")) {
            return true;
        }
        return mediaType.subtype() != null &&
                (mediaType.subtype().equals("json")
                        || mediaType.subtype().equals("xml")
                        || mediaType.subtype().equals("html")
                        || mediaType.subtype().equals("webviewhtml"));
    }
}

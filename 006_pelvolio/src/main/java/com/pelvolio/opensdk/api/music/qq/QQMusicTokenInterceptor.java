/*
 * Watches responses from the music host. When the JSON ret code signals a lost login, it refreshes
 * the stored token once and repeats the request with fresh common parameters. intercept sends the
 * request and screens the URL, then lets isTokenExpires peek at the body before calling
 * refreshToken. refreshToken picks a refresh by login type and saves the result through
 * AccessTokenManager. The retry URL takes its common parameters from the QQMusicRequest that
 * refreshToken just created, so refresh must run first.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.os.SystemClock;
import android.support.annotation.NonNull;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.qualifier.DefaultQualifier;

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

public class QQMusicTokenInterceptor implements Interceptor {

    @Inject
    @DefaultQualifier
    AccessTokenManager mTokenManager;
    private QQMusicRequest mMusicRequest;

    @Inject
    public QQMusicTokenInterceptor() {
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        String urlStr = request.url().toString();
        // Other hosts, and any URL holding either refresh marker, are returned with no expiry
        // check and no retry, so a refresh request cannot start another refresh here.
        if (!urlStr.startsWith("http://open.music.qq.com") ||
                urlStr.contains("refresh_key") || urlStr.contains("qq_refresh_token")) {
            return response;
        }

        if (!isTokenExpires(response))
            return response;

        // Refresh token
        refreshToken();

        HttpUrl.Builder builder = request.url().newBuilder();
        //设置公共参数
        Map<String, String> params = mMusicRequest.getCommonParams();
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                // removeAllQueryParameters runs first so a key already in the URL is replaced
                // rather than sent twice; a stale token value is dropped and the new one appended.
                builder.removeAllQueryParameters(key);
                builder.addQueryParameter(key, params.get(key));
            }
        }

        // Closes the first response before the second proceed, releasing its connection; the
        // caller only sees the retried response.
        response.body().close();
        request = request.newBuilder().url(builder.build()).build();
        return chain.proceed(request);
    }

    private void refreshToken() {
        TencentLoginResult refreshResult = null;
        mMusicRequest = new QQMusicRequest();
        QQMusicAccessToken accessToken = mTokenManager.getQQMusicToken();

        int loginType = accessToken.getLoginType();
        // Only login types 2 and 3 have a refresh path. Any other type leaves refreshResult null,
        // so nothing is saved, yet the request is still retried.
        if (loginType == 2) {
            refreshResult = mMusicRequest.refreshQQTokenForLogin();
        } else if (loginType == 3) {
            refreshResult = mMusicRequest.refreshWeChatTokenForLogin();
        }

        if (refreshResult != null) {
            // The login type is copied onto the result before updateFrom, so the saved token keeps
            // the type used to choose the refresh.
            refreshResult.setLoginType(loginType);
            mTokenManager.saveToken(accessToken.updateFrom(refreshResult));
        }
    }

    private boolean isTokenExpires(Response response) {
        SystemClock.currentThreadTimeMillis();
        Response newResponse = response.newBuilder().build();
        ResponseBody body = newResponse.body();

        try {
            BufferedSource source = body.source();
            // Buffer the entire body.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();

            // Reading the clone leaves the original buffer's bytes unread, so the body can still
            // be consumed downstream after this check.
            Buffer readBuffer = buffer.clone();

            Charset charset = charset(body);

            JSONObject object = new JSONObject(readBuffer.readString(charset));
            // A missing or non-numeric ret, or a body that is not JSON, throws into the catch
            // below and counts as not expired.
            int ret = object.getInt("ret");
            return ret == QQMusicApiConstant.CODE_LOGIN_STATUS_FAILED
                    || ret == QQMusicApiConstant.CODE_LOGIN_STATUS_FAILED_WX
                    || ret == QQMusicApiConstant.CODE_LOGIN_STATUS_FAILED_THIRD
                    || ret == QQMusicApiConstant.CODE_LOGIN_STATUS_FAILED_CONNECT_WX
                    || ret == QQMusicApiConstant.CODE_LOGIN_STATUS_FAILED_VERIFICATION;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private Charset charset(ResponseBody body) {
        MediaType contentType = body.contentType();
        // Falls back to UTF-8 when the content type is absent or names no charset.
        return contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
    }

    /**
     * Treats any text type, or a json, xml, html or webviewhtml subtype, as text; all other types
     * give false.
     */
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

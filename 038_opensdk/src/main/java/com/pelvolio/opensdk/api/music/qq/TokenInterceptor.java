package com.pelvolio.opensdk.api.music.qq;

import android.support.annotation.NonNull;

import com.pelvolio.opensdk.account.AccountManager;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.qualifier.LoginInfo;
import com.pelvolio.opensdk.di.scope.AccountScope;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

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
 * token的拦截器
 *
 */
public class TokenInterceptor implements Interceptor {
    /**
     * Supplies whether a user is logged in and the login type, and stores a refreshed login
     * result.
     */
    @Inject
    @AccountScope
    AccountManager mTokenManager;

    @Inject
    QQMusicRequest mMusicRequest;

    /**
     * Holds the query parameters that replace the URL's values on the retried request.
     */
    @Inject
    @LoginInfo
    HashMap<String, String> loginInfoParams;

    @Inject
    public TokenInterceptor() {
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request origin = chain.request();
        // The call is always made once before any check, so a request that is not retried costs
        // exactly one round trip.
        Response originResponse = chain.proceed(origin);
        String originUrl = origin.url().toString();
        // URLs on another host, or whose text contains refresh_key or qq_refresh_token, are passed
        // through untouched, so a refresh call is never itself refreshed and retried here.
        if (!originUrl.startsWith("http://open.music.qq.com") ||
                originUrl.contains("refresh_key") ||
                originUrl.contains("qq_refresh_token")) {
            return originResponse;
        }

        // Reads the body from a buffered copy, so originResponse can still be returned with its
        // body intact when the answer is false.
        boolean isTokenExpire = isTokenExpires(originResponse);

        if (!isTokenExpire) {
            return originResponse;
        }

        // token 过期，刷新后用新的登录参数重新请求
        refreshToken();

        Request.Builder builder = origin.newBuilder();

        HttpUrl.Builder builder1 = origin.url().newBuilder();
        // For each key, old values are removed before the new one is added, so the URL ends with
        // exactly one value per key; for example ?k=old&k=old2 with k=new in the map becomes
        // ?k=new. Keys missing from the URL are added, and an empty or null map leaves the URL as
        // it was.
        if (loginInfoParams != null && !loginInfoParams.isEmpty()) {
            Iterator iterator = loginInfoParams.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                builder1.removeAllQueryParameters(key);
                builder1.addQueryParameter(key, loginInfoParams.get(key));
            }
        }
        // The first response is discarded, so its body is closed to release it before the second
        // proceed.
        originResponse.body().close();
        return chain.proceed(builder.url(builder1.build()).build());
    }

    /**
     * Returns false when no user is logged in, when the login type is neither 2 nor 3, or when the
     * refresh call gives null; otherwise it returns what saveLoginResult reports.
     */
    private boolean refreshToken() {
        if (!mTokenManager.isLogin()) {
            return false;
        }

        TencentLoginResult result = null;
        int accountType = mTokenManager.getLoginType();
        if (accountType == 2) {
            result = mMusicRequest.refreshQQTokenForLogin();
        } else if (accountType == 3) {
            result = mMusicRequest.refreshWeChatTokenForLogin();
        }

        if (result != null) {
            // The type is written onto the result before saving, so the stored login keeps the
            // type used for the refresh.
            result.setLoginType(accountType);
            return mTokenManager.saveLoginResult(result);
        }

        return false;
    }

    /**
     * Token 是否过期
     *
     * @param response Response
     * @return true 过期， false 未过期
     */
    private boolean isTokenExpires(Response response) {
        // The copy shares the same body, so reading through it still needs the clone below to
        // leave the original bytes in place.
        Response originalResponse = response.newBuilder().build();
        ResponseBody responseBody = originalResponse.body();
        try {
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            // Reading from a clone keeps the buffered bytes in the original source for whoever
            // reads originResponse later.
            Buffer buffer = source.buffer().clone();

            Charset UTF8 = charset(responseBody);

            // A body that is not JSON, or has no integer "ret", throws and falls to the catch,
            // which counts the response as not expired.
            JSONObject result = new JSONObject(buffer.readString(UTF8));
            int status = result.getInt("ret");
            // Only these five "ret" values cause a refresh; any other value returns the response
            // unchanged.
            return (status == 10300) || (status == 10500) || (status == 10600) || (status == 11104) || (status == 10203);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private Charset charset(ResponseBody responseBody) {

        MediaType contentType = responseBody.contentType();
        // Uses the charset named in Content-Type, and falls back to UTF-8 when the header is
        // absent or names no charset.
        Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;

        return charset;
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
                    )
                return true;
        }
        return false;
    }

}

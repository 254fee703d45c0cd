/*
 * Watches HTTP calls to one music API host and, when a response body reports an expired token,
 * refreshes the token and retries the call once. intercept first lets the request proceed, then
 * peeks at the body through isTokenExpires. On a match it runs refreshToken synchronously,
 * rebuilds the URL from the injected login parameter map and sends the request again. refreshToken
 * picks a refresh call on the injected music request according to the stored login type and saves
 * the result through the token manager.
 */
package com.pelvolio.opensdk.api.music.qq;

import android.support.annotation.NonNull;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.qualifier.CommonParamsQualifier;
import com.pelvolio.opensdk.di.scope.ApplicationScope;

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

public class TokenInterceptor implements Interceptor {

    /**
     * Its key-value pairs replace the matching query parameters on the retried request; the map is
     * read at retry time, after refreshToken has run.
     */
    @Inject
    @CommonParamsQualifier
    HashMap<String, String> loginInfoParams;

    @Inject
    @ApplicationScope
    AccessTokenManager mTokenManager;

    @Inject
    QQMusicRequest mMusicRequest;

    @Inject
    public TokenInterceptor() {
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        // The request always goes out once before any check; a refresh only happens in reaction to
        // its response.
        Response response = chain.proceed(request);
        String url = request.url().toString();
        // Only URLs on this host are checked. A URL containing either refresh parameter name is
        // returned untouched, so such a request is never refreshed or retried here.
        if (url.startsWith("http://open.music.qq.com") && !url.contains("refresh_key") && !url.contains("qq_refresh_token")) {
            if (isTokenExpires(response)) { //根据返回码判断token过期
                //刷新token
                refreshToken();
                // Example: for a URL ending in ?a=1&token=old and a map {token=new}, every
                // existing token value is removed and the new one appended, giving ?a=1&token=new;
                // a map key absent from the URL is simply added.
                HttpUrl.Builder builder = request.url().newBuilder();
                if(loginInfoParams!=null && !loginInfoParams.isEmpty()) {
                    for (String key : loginInfoParams.keySet()) {
                        builder.removeAllQueryParameters(key);
                        builder.addQueryParameter(key, loginInfoParams.get(key));
                    }
                }
                //使用新的Token，创建新的请求
                response.body().close();
                // The first response's body was closed just above, which releases it before the
                // second proceed; that first response is then dropped.
                request = request.newBuilder().url(builder.build()).build();
                // Only one retry: the second response is returned without another expiry check,
                // even if it carries the same code.
                return chain.proceed(request);
            }
        }
        return response;
    }

    /**
     * 同步请求方式，刷新Token
     */
    private void refreshToken() {
        TencentLoginResult loginResult = null;
        QQMusicAccessToken qQMusicAccessToken = mTokenManager.getQQMusicToken();
        // Nothing is refreshed unless the stored token reports isNotExpired(). Login types 2 and 3
        // each select a refresh call; any other type leaves loginResult null, so nothing is saved.
        if (qQMusicAccessToken.isNotExpired()) {
            int loginType = qQMusicAccessToken.getLoginType();
            if (loginType == 2) {
                loginResult = mMusicRequest.refreshQQTokenForLogin();
            } else if (loginType == 3) {
                loginResult = mMusicRequest.refreshWeChatTokenForLogin();
            }
            if(loginResult != null) {
            	// The login type is copied onto the result before conversion so that the saved
            	// token keeps the type that chose this refresh path.
            	loginResult.setLoginType(loginType);
            	QQMusicAccessToken token = new QQMusicAccessToken().updateFrom(loginResult);
            	mTokenManager.saveToken(token);
            }
        }
    }

    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpires(Response response) {
        // Copies only the response wrapper; the body object is the same one the caller will read,
        // which is why the bytes are buffered and cloned below.
        Response _response = response.newBuilder().build();
        ResponseBody body = _response.body();
        try {
            BufferedSource source = body.source();
            source.request(Long.MAX_VALUE); // 预缓冲整个body
            // Parsing reads the clone, so the buffered bytes stay in the body for the caller.
            Buffer buffer = source.buffer().clone();
            Charset charset = charset(body);
            JSONObject jsonObject = new JSONObject(buffer.readString(charset));
            // Example: a body of {"ret":10500} returns true and {"ret":0} returns false. A body
            // that is not JSON, has no integer "ret" or fails to read lands in the catch and
            // counts as not expired.
            int ret = jsonObject.getInt("ret");
            if(ret == 10300 || ret == 10500 || ret == 10600 || ret == 11104 || ret == 10203) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private Charset charset(ResponseBody body) {
        MediaType contentType = body.contentType();
        // Uses the charset parameter of the Content-Type header, and falls back to UTF-8 when the
        // header or its charset is absent.
        return contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
    }

    private boolean isText(MediaType mediaType) {
        if(mediaType.type() != null && mediaType.type().equals("text")) {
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

/*
 * Persists a KaolaAccessToken in a private SharedPreferences file named from the app package name
 * plus a constant. save writes the whole token as one Gson JSON string under a single key, while
 * the saveX methods write separate per-field keys. load prefers the JSON and otherwise fills the
 * injected token from the per-field keys. clear removes the JSON key and every per-field key,
 * while reset removes only the user id, token and refresh token keys. AccessTokenManager routes
 * tokens here through accepts.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import dagger.Lazy;

import javax.inject.Inject;

import com.pelvolio.opensdk.di.scope.AppScope;

/**
 * kaolaToken缓存
 */
public class KaolaTokenStore implements TokenStore<KaolaAccessToken> {
    private static final String KAOLA_PREFS_NAME = "sdk.KaolaAccessToken.SharedPreferences";

    private static final String KAOLA_TOKEN_KEY = "com.pelvolio.open.sdk.KaolaAccessToken";

    private static final String OPEN_ID_KEY = KAOLA_TOKEN_KEY + ".OpenId";
    private static final String AUTO_ID_KEY = KAOLA_TOKEN_KEY + ".AutoId";
    private static final String USER_ID_KEY = KAOLA_TOKEN_KEY + ".UserId";
    private static final String TOKEN_KEY = KAOLA_TOKEN_KEY + ".Token";
    private static final String REFRESH_TOKEN_KEY = KAOLA_TOKEN_KEY + ".RefreshToken";

    private final SharedPreferences preferences;
    @Inject
    KaolaAccessToken token;
    @Inject
    @AppScope
    Lazy<Gson> gson;

    @Inject
    public KaolaTokenStore(Application application) {
        // MODE_PRIVATE keeps the file readable by this app only.
        this.preferences = application.getSharedPreferences(application.getPackageName()+KAOLA_PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean accepts(IAccessToken token) {
        // AccessTokenManager.saveToken uses this to decide which store handles a token; any other
        // IAccessToken is skipped.
        return token instanceof KaolaAccessToken;
    }

    @Override
    public void save(KaolaAccessToken token) {
        // A null token wipes every stored key instead of saving.
        if (token != null) {
            String json = gson.get().toJson(token);
            if (!TextUtils.isEmpty(json)) {
                // apply writes asynchronously, so the call returns before the value reaches disk.
                preferences.edit().putString(KAOLA_TOKEN_KEY, json).apply();
            }
        } else {
            clear();
        }
    }

    private void putString(String key, String value) {
        // Per-field keys are written only through these methods; save leaves them alone, and load
        // ignores them whenever the JSON key is present.
        preferences.edit().putString(key, value).apply();
    }

    public void saveOpenId(String openId) {
        putString(OPEN_ID_KEY, openId);
    }

    public void saveAutoId(String autoId) {
        putString(AUTO_ID_KEY, autoId);
    }

    public void saveUserId(String userId) {
        putString(USER_ID_KEY, userId);
    }

    public void saveToken(String tokenValue) {
        putString(TOKEN_KEY, tokenValue);
    }

    public void saveRefreshToken(String refreshToken) {
        putString(REFRESH_TOKEN_KEY, refreshToken);
    }

    @Override
    public KaolaAccessToken load() {
        boolean contains = preferences.contains(KAOLA_TOKEN_KEY);
        if (contains) {
            String json
                    = preferences.getString(KAOLA_TOKEN_KEY, "");

            KaolaAccessToken kaolaAccessToken
                    = gson.get().fromJson(json, KaolaAccessToken.class);
            if (kaolaAccessToken != null) {
                token=kaolaAccessToken;
                return token;
            }
        }
        // Missing keys read as empty strings, so a token rebuilt this way has "" rather than null
        // and isValid is false.
        String openId = preferences.getString(OPEN_ID_KEY, "");
        String autoId = preferences.getString(AUTO_ID_KEY, "");
        String userId = preferences.getString(USER_ID_KEY, "");
        String tokenValue = preferences.getString(TOKEN_KEY, "");
        token.setOpenId(openId);
        token.setAutoId(autoId);
        token.setUserId(userId);
        token.setToken(tokenValue);
        // sessionKey and both times are not restored on this path and keep whatever the injected
        // token already held.
        token.setRefreshToken(preferences.getString(REFRESH_TOKEN_KEY, ""));
        return token;
    }

    @Override
    public void clear() {
        preferences.edit()
                .remove(KAOLA_TOKEN_KEY)
                .remove(OPEN_ID_KEY)
                .remove(AUTO_ID_KEY)
                .remove(USER_ID_KEY)
                .remove(TOKEN_KEY)
                .remove(REFRESH_TOKEN_KEY)
                .apply();
    }

    @Override
    public void reset() {
        //只清除userId和token，保留其余缓存
        preferences.edit()
                .remove(USER_ID_KEY).remove(TOKEN_KEY).remove(REFRESH_TOKEN_KEY)
                .apply();
    }
}

/*
 * Persists the current KaolaAccessToken in a private SharedPreferences file named after the app
 * package and keeps the same object in memory. saveToken writes the whole token as one JSON string
 * under TOKEN_KEY, while the package-private savers write single fields under their own keys.
 * readStoredToken prefers the JSON entry and falls back to the field keys. clearToken removes
 * every key, whereas clearSession keeps the open id and saves the logged-out token again. The
 * generic AccessTokenStore methods route to these typed ones.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.di.scope.ComponentScope;

import dagger.Lazy;

import javax.inject.Inject;

public class SharedPreferencesAccessTokenStore implements AccessTokenStore {

    /**
     * Prefixed with the package name at construction, so each app using the SDK gets its own file.
     */
    private static final String SP_NAME = "sdk.KaolaAccessToken.SharedPreferences";
    private static final String TOKEN_KEY = "com.pelvolio.open.sdk.KaolaAccessToken";
    private static final String OPEN_ID_KEY = "com.pelvolio.open.sdk.KaolaAccessToken.OpenId";
    private static final String REFRESH_TIME_KEY = "com.pelvolio.open.sdk.KaolaAccessToken.RefreshTime";
    private static final String USER_ID_KEY = "com.pelvolio.open.sdk.KaolaAccessToken.UserId";
    private static final String TOKEN_VALUE_KEY = "com.pelvolio.open.sdk.KaolaAccessToken.Token";
    private static final String REFRESH_TOKEN_KEY =
            "com.pelvolio.open.sdk.KaolaAccessToken.RefreshToken";

    private final SharedPreferences preferences;

    /**
     * The in-memory token: saveToken and readStoredToken replace it, while the single-field savers
     * and clearToken change it in place.
     */
    @Inject KaolaAccessToken accessToken;

    @Inject
    @ComponentScope
    Lazy<Gson> gsonLazy;

    @Inject
    public SharedPreferencesAccessTokenStore(Application application) {
        preferences = application.getSharedPreferences(
                application.getPackageName() + SP_NAME, Activity.MODE_PRIVATE);
    }
    @Override
    public boolean accepts(IAccessToken accessToken) {
        return accessToken instanceof KaolaAccessToken;
    }

    public KaolaAccessToken getCurrentToken() {
        return accessToken;
    }

    public void saveToken(KaolaAccessToken token) {
        if (token != null) {
            accessToken = token;
            // Written only under TOKEN_KEY; the field keys are left as they were, and
            // readStoredToken prefers this entry.
            String jsonString = gsonLazy.get().toJson(token);
            if (!TextUtils.isEmpty(jsonString)) {
                preferences.edit().putString(TOKEN_KEY, jsonString).apply();
            }
        } else {
            // A null token ends the session instead of being stored.
            clearSession();
        }
    }

    private void putValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Updates the in-memory token and one field key, but not the JSON entry under TOKEN_KEY.
     */
    void saveOpenId(String openId) {
        accessToken.setOpenId(openId);
        putValue(OPEN_ID_KEY, openId);
    }

    void saveRefreshTime(String refreshTime) {
        accessToken.setRefreshTime(refreshTime);
        putValue(REFRESH_TIME_KEY, refreshTime);
    }

    void saveUserId(String userId) {
        accessToken.setUserId(userId);
        putValue(USER_ID_KEY, userId);
    }

    void saveAccessToken(String accessTokenString) {
        accessToken.setAccessToken(accessTokenString);
        putValue(TOKEN_VALUE_KEY, accessTokenString);
    }

    public KaolaAccessToken readStoredToken() {
        // The JSON entry wins when it is present; a null parse result falls through to the field
        // keys.
        if (preferences.contains(TOKEN_KEY)) {
            final String jsonString = preferences.getString(TOKEN_KEY, "");

            final KaolaAccessToken cachedToken = gsonLazy.get().fromJson(jsonString, KaolaAccessToken.class);

            if (cachedToken != null) {
                accessToken = cachedToken;
                return accessToken;
            }
        }

        // 没有完整的JSON缓存时，按单独保存的字段恢复
        final String openId = preferences.getString(OPEN_ID_KEY, "");
        final String refreshTime = preferences.getString(REFRESH_TIME_KEY, "");
        final String userId = preferences.getString(USER_ID_KEY, "");
        final String token = preferences.getString(TOKEN_VALUE_KEY, "");

        // Writes into the existing token object instead of creating a new one.
        accessToken.setOpenId(openId);
        accessToken.setRefreshTime(refreshTime);
        accessToken.setUserId(userId);
        accessToken.setAccessToken(token);

        return accessToken;
    }

    @Override
    public void clearToken() {
        // The in-memory token is emptied too, so getCurrentToken keeps returning the same object,
        // now cleared.
        accessToken.clear();
        preferences.edit()
                .remove(TOKEN_KEY)
                .remove(OPEN_ID_KEY)
                .remove(REFRESH_TIME_KEY)
                .remove(USER_ID_KEY)
                .remove(TOKEN_VALUE_KEY)
                .remove(REFRESH_TOKEN_KEY)
                .apply();
    }

    @Override
    public void clearSession() {
        // The open id and TOKEN_KEY stay; the token is then logged out and saved again, so the
        // JSON entry keeps the open id and isActivate in OpenSDK still sees it.
        preferences.edit()
                .remove(USER_ID_KEY)
                .remove(TOKEN_VALUE_KEY)
                .remove(REFRESH_TOKEN_KEY)
                .remove(REFRESH_TIME_KEY)
                .apply();
        if (accessToken != null) {
            accessToken.logout();
            saveToken(accessToken);
        }
    }

    @Override
    public Object getStoredToken() {
        return readStoredToken();
    }

    @Override
    public void setToken(Object token) {
        // An argument of another type throws ClassCastException, and accepts can check this first;
        // a null argument reaches saveToken and clears the session.
        saveToken((KaolaAccessToken) token);
    }

    @Override
    public Object getToken() {
        return getCurrentToken();
    }
}

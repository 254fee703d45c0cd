/*
 * Keeps the current KaolaAccessToken in memory and persists it to a private SharedPreferences file
 * as Gson JSON, with the open ID also stored under its own key. Loading reads the JSON and then
 * sets the token's open ID from that separate key, so the open ID survives logout, which removes
 * only the JSON.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.di.qualifier.AppQualifier;

import dagger.Lazy;

import javax.inject.Inject;

public class KaolaTokenStore implements AccessTokenStore {

    private static final String PREFS_NAME = "sdk.KaolaAccessToken.SharedPreferences";
    private static final String KEY_TOKEN = "com.pelvolio.open.sdk.KaolaAccessTokenV2";
    private static final String KEY_OPEN_ID = "com.pelvolio.open.sdk.KaolaAccessToken.OpenId";

    @Inject
    KaolaAccessToken accessToken;

    private final SharedPreferences preferences;

    @Inject
    @AppQualifier
    Lazy<Gson> gsonLazy;

    @Inject
    public KaolaTokenStore(Application application) {

        // The file name starts with the app's package name, so each app gets its own file.
        this.preferences = application.getSharedPreferences(application.getPackageName() + PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean supports(IAccessToken accessToken) {
        return accessToken instanceof KaolaAccessToken;
    }

    public KaolaAccessToken getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(KaolaAccessToken accessToken) {

        // A null token is treated as a logout instead of being stored.
        if (accessToken != null) {

            this.accessToken = accessToken;
            String jsonString = gsonLazy.get().toJson(accessToken);

            if (!TextUtils.isEmpty(jsonString)) {
                SharedPreferences.Editor editor = preferences.edit().putString(KEY_TOKEN, jsonString);
                String openId = accessToken.getOpenId();
                // An empty open ID is not written, so the open ID stored earlier stays in place.
                if (!TextUtils.isEmpty(openId)) {
                    editor.putString(KEY_OPEN_ID, openId);
                }
                editor.apply();
            }
        } else {
            logout();
        }
    }

    private void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * The key is written even when no token is in memory, so the next loadAccessToken applies it.
     */
    void saveOpenId(String openId) {
        if (this.accessToken != null) {
            this.accessToken.setOpenId(openId);
        }
        saveString(KEY_OPEN_ID, openId);
    }

    public KaolaAccessToken loadAccessToken() {
        String jsonString = preferences.getString(KEY_TOKEN, null);
        // When nothing is stored, getString gives null, Gson returns null for that input, and the
        // token already held is kept.
        KaolaAccessToken accessToken = gsonLazy.get().fromJson(jsonString, KaolaAccessToken.class);

        if (accessToken != null) {
            this.accessToken = accessToken;
        }

        // The separate key overrides the token's open ID; if the key is absent, the open ID
        // becomes "", which counts as not activated.
        String openId = preferences.getString(KEY_OPEN_ID, "");
        if (this.accessToken != null) {
            this.accessToken.setOpenId(openId);
        }
        return this.accessToken;
    }

    @Override
    public void clearToken() {
        // Unlike logout, this drops the in-memory token and both keys, including the open ID.
        this.accessToken = null;
        preferences.edit().remove(KEY_TOKEN).remove(KEY_OPEN_ID).apply();
    }

    @Override
    public void logout() {
        // Keeps the token object after calling its logout and removes only the JSON key, so the
        // open ID key survives.
        if (this.accessToken != null) {
            this.accessToken.logout();
        }
        preferences.edit().remove(KEY_TOKEN).apply();
    }

    @Override
    public Object loadToken() {
        return loadAccessToken();
    }

    @Override
    public void setToken(Object newToken) {
        // Any other type throws ClassCastException; supports lets callers check first.
        setAccessToken((KaolaAccessToken) newToken);
    }

    /**
     * 获取token
     */
    @Override
    public Object getToken() {
        return getAccessToken();
    }

}

/*
 * Persists the injected Kaola token in app-private SharedPreferences, either as one Gson JSON
 * string or as four separate keys written by the package-level save methods. storeAccessToken
 * replaces the in-memory token and writes the JSON. loadAccessToken prefers that JSON and
 * otherwise fills the current token from the separate keys. The generic loadToken, saveToken and
 * getToken delegate to the typed methods.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.di.qualifier.GsonQualifier;

import dagger.Lazy;

import javax.inject.Inject;

public class KaolaAccessTokenManager implements AccessTokenStore {

    /**
     * The constructor prefixes this name with the package name, so each app gets its own
     * preferences file.
     */
    private static final String SHARED_PREFS_NAME
            = "sdk" + "." + KaolaAccessToken.class.getSimpleName() + "." + "SharedPreferences";

    private static final String KAOLA_TOKEN_KEY =
            "com.pelvolio.open.sdk" + "." + KaolaAccessToken.class.getSimpleName();
    private static final String OPEN_ID_KEY = KAOLA_TOKEN_KEY + ".OpenId";
    private static final String AUTO_ID_KEY = KAOLA_TOKEN_KEY + ".AutoId";
    private static final String USER_ID_KEY = KAOLA_TOKEN_KEY + ".UserId";
    private static final String TOKEN_KEY = KAOLA_TOKEN_KEY + ".Token";

    private final SharedPreferences sharedPreferences;

    /**
     * Gson is only built on the first get(), not when the manager is injected.
     */
    @Inject
    @GsonQualifier
    Lazy<Gson> gsonLazy;

    @Inject
    KaolaAccessToken accessToken;


    @Inject
    public KaolaAccessTokenManager(Application application) {
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = application.getSharedPreferences(
                application.getPackageName() + SHARED_PREFS_NAME,
                0
        );
    }

    @Override
    public boolean supports(IAccessToken what) {
        return what instanceof KaolaAccessToken;
    }

    public KaolaAccessToken getAccessToken() {
        return accessToken;
    }

    public void storeAccessToken(KaolaAccessToken token) {
        // A null token is treated as a logout rather than stored.
        if (token != null) {
            accessToken = token;
            String json = gsonLazy.get().toJson(token);
            if (!TextUtils.isEmpty(json)) {
                sharedPreferences.edit()
                        .putString(KAOLA_TOKEN_KEY, json)
                        .apply();
            }
        } else {
            logout();
        }
    }

    /**
     * apply() queues the write and returns at once, and each save method commits its own separate
     * edit.
     */
    private void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * Each save method updates the in-memory token and its own key, but leaves the JSON under
     * KAOLA_TOKEN_KEY as it was.
     */
    void saveOpenId(String openId) {
        accessToken.setOpenId(openId);
        putString(OPEN_ID_KEY, openId);
    }

    void saveAutoId(String autoId) {
        accessToken.setAutoId(autoId);
        putString(AUTO_ID_KEY, autoId);
    }

    void saveUserId(String userId) {
        accessToken.setUserId(userId);
        putString(USER_ID_KEY, userId);
    }

    void saveTokenString(String token) {
        accessToken.setToken(token);
        putString(TOKEN_KEY, token);
    }

    public KaolaAccessToken loadAccessToken() {
        KaolaAccessToken token;
        if (sharedPreferences.contains(KAOLA_TOKEN_KEY)) {
            String json = sharedPreferences.getString(KAOLA_TOKEN_KEY, "");
            // Gson returns null for an empty string, so a blank stored value falls through to the
            // field keys below.
            token = gsonLazy.get().fromJson(json, KaolaAccessToken.class);
            if (null != token) {
                accessToken = token;
                return accessToken;
            }
        }

        // Fall back to the individually stored fields
        final String openId = sharedPreferences.getString(OPEN_ID_KEY, "");
        final String autoId = sharedPreferences.getString(AUTO_ID_KEY, "");
        final String userId = sharedPreferences.getString(USER_ID_KEY, "");
        final String tokenString = sharedPreferences.getString(TOKEN_KEY, "");

        // The fallback overwrites the held token in place. Missing keys read as "" rather than
        // null, so on a fresh install isLogin returns false.
        accessToken.setOpenId(openId);
        accessToken.setAutoId(autoId);
        accessToken.setUserId(userId);
        accessToken.setToken(tokenString);

        return accessToken;
    }

    @Override
    public void clear() {
        if (accessToken != null) {
            accessToken.reset();
        }
        sharedPreferences.edit()
                .remove(KAOLA_TOKEN_KEY)
                .remove(OPEN_ID_KEY)
                .remove(AUTO_ID_KEY)
                .remove(USER_ID_KEY)
                .remove(TOKEN_KEY)
                .apply();
    }

    @Override
    public void logout() {
        // Only the userId and token keys are removed; the openId and autoId keys stay behind for
        // the fallback path.
        sharedPreferences.edit()
                .remove(USER_ID_KEY)
                .remove(TOKEN_KEY)
                .apply();

        if (accessToken != null) {
            // KaolaAccessToken.clear empties all five fields, and the emptied token is then
            // written back as JSON. The next load therefore takes the JSON branch and never
            // reaches the separate keys.
            accessToken.clear();
            storeAccessToken(accessToken);
        }
    }

    @Override
    public Object loadToken() {
        return loadAccessToken();
    }

    @Override
    public void saveToken(Object accessToken) {
        // Anything other than a KaolaAccessToken throws ClassCastException. A null passes the cast
        // and makes storeAccessToken log out.
        storeAccessToken((KaolaAccessToken) accessToken);
    }

    @Override
    public Object getToken() {
        return getAccessToken();
    }
}

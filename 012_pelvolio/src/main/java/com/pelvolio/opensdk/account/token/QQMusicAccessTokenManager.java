/*
 * Keeps the injected QQ Music token in app-private SharedPreferences as a single Gson JSON string
 * under one key. storeAccessToken replaces the held token and writes its JSON, and loadAccessToken
 * reads it back. clear and logout both drop the held token and the stored key.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelvolio.opensdk.di.qualifier.GsonQualifier;

import dagger.Lazy;

import javax.inject.Inject;

public class QQMusicAccessTokenManager implements AccessTokenStore {

    private static final String SHARED_PREFS_NAME =
            "sdk" + "." + QQMusicAccessToken.class.getSimpleName() + "." + "SharedPreferences";
    private static final String TOKEN_KEY =
            "com.pelvolio.open.sdk" + "." + QQMusicAccessToken.class.getSimpleName();

    private final SharedPreferences sharedPreferences;

    @Inject
    @GsonQualifier
    Lazy<Gson> gsonLazy;

    @Inject
    QQMusicAccessToken accessToken;

    @Inject
    public QQMusicAccessTokenManager(Application application) {
        // Mode 0 is Context.MODE_PRIVATE, and the file name is prefixed with the app's package
        // name.
        sharedPreferences = application.getSharedPreferences(
                application.getPackageName() + SHARED_PREFS_NAME,
                0
        );
    }

    @Override
    public boolean supports(IAccessToken what) {
        return what instanceof QQMusicAccessToken;
    }

    public QQMusicAccessToken getAccessToken() {
        return accessToken;
    }

    public void storeAccessToken(QQMusicAccessToken token) {
        if (token != null) {
            // The held reference is swapped before writing, so getAccessToken sees the new token
            // even while the apply() write is still pending.
            accessToken = token;
            String json = gsonLazy.get().toJson(token);
            sharedPreferences.edit().putString(TOKEN_KEY, json).apply();
        } else {
            logout();
        }
    }

    public QQMusicAccessToken loadAccessToken() {
        if (sharedPreferences.contains(TOKEN_KEY)) {
            String json = sharedPreferences.getString(TOKEN_KEY, "");
            QQMusicAccessToken token = gsonLazy.get().fromJson(json, QQMusicAccessToken.class);
            if (null != token) {
                // If nothing is stored or parsing yields null, the current field is returned
                // unchanged, and that field is null after clear or logout.
                accessToken = token;
            }
        }
        return accessToken;
    }

    @Override
    public void clear() {
        // clear and logout behave the same here: both null the field, so getAccessToken returns
        // null until a later store or successful load.
        accessToken = null;
        sharedPreferences.edit().remove(TOKEN_KEY).apply();
    }

    @Override
    public void logout() {
        accessToken = null;
        sharedPreferences.edit().remove(TOKEN_KEY).apply();
    }

    @Override
    public Object loadToken() {
        return loadAccessToken();
    }

    @Override
    public void saveToken(Object accessToken) {
        // A null argument passes the cast and reaches storeAccessToken, which then logs out.
        storeAccessToken((QQMusicAccessToken) accessToken);
    }

    @Override
    public Object getToken() {
        return getAccessToken();
    }
}

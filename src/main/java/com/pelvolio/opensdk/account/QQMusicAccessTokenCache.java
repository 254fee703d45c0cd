/*
 * Stores one QQMusicAccessToken as JSON under a fixed key in an app-private SharedPreferences
 * file. It keeps the last loaded or saved token in mAccessToken. Gson and the default token are
 * injected into fields after the constructor runs, so load and save need member injection to have
 * happened first. load returns the stored token when one parses, and otherwise the token already
 * in memory.
 */
package com.pelvolio.opensdk.account;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.IAccessToken;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.account.token.TokenStore;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * QQ音乐Token的本地缓存, 以 json 存在 SharedPreferences 中
 */
@AppScope
public class QQMusicAccessTokenCache implements TokenStore<QQMusicAccessToken> {

    private static final String PREFS_NAME = "sdk.QQMusicAccessToken.SharedPreferences";
    private static final String TOKEN_KEY = "com.pelvolio.open.sdk.QQMusicAccessToken";

    private final SharedPreferences mPreferences;

    @Inject
    public Lazy<Gson> mGsonLazy;

    @Inject
    public QQMusicAccessToken mAccessToken;

    @Inject
    public QQMusicAccessTokenCache(Application application) {
        // The file name is the package name followed directly by PREFS_NAME, with no separator,
        // which keeps the file apart for each app.
        mPreferences = application.getSharedPreferences(application.getPackageName() + PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean accepts(IAccessToken token) {
        // Only QQMusicAccessToken instances are accepted. A null token fails instanceof and is
        // rejected.
        return token instanceof QQMusicAccessToken;
    }

    @Override
    public QQMusicAccessToken load() {
        String json = mPreferences.getString(TOKEN_KEY, null);
        // isEmpty covers both a missing key (null) and a stored empty string.
        if (!TextUtils.isEmpty(json)) {
            QQMusicAccessToken accessToken = mGsonLazy.get().fromJson(json, QQMusicAccessToken.class);
            if (accessToken != null) {
                // A null parse result keeps the previous in-memory token. Malformed JSON makes
                // Gson throw, and that exception reaches the caller.
                mAccessToken = accessToken;
            }
        }
        return mAccessToken;
    }

    @Override
    public void save(QQMusicAccessToken accessToken) {
        mAccessToken = accessToken;
        // apply writes to disk in the background but updates the preferences in memory at once, so
        // a following load already sees the new JSON.
        mPreferences.edit().putString(TOKEN_KEY, mGsonLazy.get().toJson(accessToken)).apply();
    }

    @Override
    public void clear() {
        // Removes only the stored JSON. mAccessToken stays in memory until reset clears it.
        mPreferences.edit().remove(TOKEN_KEY).apply();
    }

    /**
     * 登出: 本地只存了一份 json, 一并清除; 内存中的令牌(QQMusicAccessTokenManager 持有的同一个)也清掉
     */
    @Override
    public void reset() {
        clear();
        mAccessToken.clear();
    }
}

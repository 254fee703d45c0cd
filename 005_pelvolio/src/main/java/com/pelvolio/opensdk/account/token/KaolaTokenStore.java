/*
 * Persists a single KaolaAccessToken in private SharedPreferences and keeps the injected token as
 * the in-memory copy returned by getCachedToken. Saving writes the token as Gson JSON under
 * TOKEN_KEY and its openId under OPEN_ID_KEY. Loading reads the JSON back and then overwrites
 * openId from that separate key. saveToken, logout and clear each notify the registered observers,
 * and load, save and getToken forward to the typed methods for AccessTokenHolder callers.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.di.gson.GsonQualifier;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * KaolaAccessToken处理类
 * 用户信息保存
 *
 */
public class KaolaTokenStore implements AccessTokenHolder {

    private static final String PREFS_NAME = "sdk.KaolaAccessToken.SharedPreferences";
    private static final String TOKEN_KEY = "com.pelvolio.open.sdk.KaolaAccessTokenV2";
    private static final String OPEN_ID_KEY = "com.pelvolio.open.sdk.KaolaAccessToken.OpenId";
    private final SharedPreferences prefs;

    @Inject
    KaolaAccessToken token;

    /**
     * Created on the first addObserver call; while it is null, notifying and removing act as if
     * there are no observers.
     */
    private List<TingbanTokenObserver> observers;

    @Inject
    @GsonQualifier
    Lazy<Gson> gsonProvider;

    @Inject
    public KaolaTokenStore(Application application) {
        // The file name is the package name with PREFS_NAME appended and no separator, so package
        // "a.b" uses "a.bsdk.KaolaAccessToken.SharedPreferences".
        prefs = application.getSharedPreferences(application.getPackageName() + PREFS_NAME,
                Context.MODE_PRIVATE);
    }

    @Override
    public boolean accepts(IAccessToken token) {
        return token instanceof KaolaAccessToken;
    }

    public KaolaAccessToken getCachedToken() {
        return token;
    }

    /**
     * The cache is replaced before writing. openId is written only when non-empty, so an empty one
     * leaves the stored openId as it was. apply() writes in the background, so observers can hear
     * before the write finishes, and a null token means logout.
     */
    public void saveToken(KaolaAccessToken token) {
        if (token != null) {
            this.token = token;
            String tokenJson = gsonProvider.get().toJson(token);
            if (!TextUtils.isEmpty(tokenJson)) {
                SharedPreferences.Editor editor = prefs.edit()
                        .putString(TOKEN_KEY, tokenJson);
                String openId = token.getOpenId();
                if (!TextUtils.isEmpty(openId)) {
                    editor.putString(OPEN_ID_KEY, openId);
                }
                editor.apply();
            }
            notifyObservers(token);
        } else {
            logout();
        }
    }

    private void putString(String key, String value) {
        prefs.edit()
                .putString(key, value)
                .apply();
    }

    /**
     * Writes into the cached token, so the cache must be non-null; after clear() it stays null
     * until a save supplies one.
     */
    void saveOpenId(String openId) {
        token.setOpenId(openId);
        putString(OPEN_ID_KEY, openId);
    }

    public KaolaAccessToken loadToken() {
        // With nothing stored the string is null and Gson returns null, so the current cache is
        // kept; after clear() that cache is null and this method returns null. The openId key
        // defaults to "", which overwrites any openId the JSON carried.
        String tokenJson = prefs.getString(TOKEN_KEY, null);
        KaolaAccessToken cachedToken = gsonProvider.get()
                .fromJson(tokenJson, KaolaAccessToken.class);

        if (cachedToken != null) {
            token = cachedToken;
        }

        String openId = prefs.getString(OPEN_ID_KEY, "");
        if (token != null) {
            token.setOpenId(openId);
        }

        return token;
    }

    @Override
    public void clear() {
        token = null;
        prefs.edit()
                .remove(TOKEN_KEY)
                .remove(OPEN_ID_KEY)
                .apply();
        notifyObservers(null);
    }

    @Override
    public void logout() {
        // Empties the cached token in place and removes only TOKEN_KEY, so OPEN_ID_KEY survives
        // and observers receive the same, now logged-out, object.
        if (token != null) {
            token.logout();
        }
        prefs.edit()
                .remove(TOKEN_KEY)
                .apply();
        notifyObservers(token);
    }

    private void notifyObservers(KaolaAccessToken token) {
        if (observers == null || observers.isEmpty()) {
            return;
        }
        // Walks from the end, so the most recently added observer hears first. An observer that
        // removes itself inside onChange does not cause the rest to be skipped.
        for (int i = observers.size() - 1; i >= 0; --i) {
            observers.get(i)
                    .onChange(token);
        }
    }

    void addObserver(TingbanTokenObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }

        if (observer != null) {
            // Duplicates are kept, so an observer added twice is called twice and needs two
            // removals, since List.remove drops one occurrence.
            observers.add(observer);
        }
    }

    void removeObserver(TingbanTokenObserver observer) {
        if (observers == null || observer == null) {
            return;
        }
        observers.remove(observer);
    }

    /**
     * 加载本地保存的accessToken
     */
    @Override
    public Object load() {
        return loadToken();
    }

    /**
     * 保存最新accessToken
     */
    @Override
    public void save(Object accessToken) {
        saveToken((KaolaAccessToken) accessToken);
    }

    /**
     * 获取当前缓存的token
     */
    @Override
    public Object getToken() {
        return getCachedToken();
    }
}

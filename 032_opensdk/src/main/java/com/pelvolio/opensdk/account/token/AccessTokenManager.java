/*
 * Keeps an in-memory map of tokens keyed by string, backed by an injected map of TokenStores that
 * share those keys. restoreTokens loads every store into the map; saveToken offers a token to each
 * store and persists and caches it under the key of each one that accepts it; removeToken resets
 * the store and clears the cached token. It is a singleton whose constructor calls
 * OpenSDK.getAppComponent, so the first getInstance must follow initSDK or it throws.
 */
package com.pelvolio.opensdk.account.token;

import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.di.qualifier.KaolaAccessTokenQualifier;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * access token manager
 */
public class AccessTokenManager {
    /**
     * These keys must match the keys of the injected tokenStores map, or the key-based getters and
     * removers find nothing.
     */
    public static final String KAOLA_TOKEN_KEY = "token_kaola";
    public static final String QQ_MUSIC_TOKEN_KEY = "token_qq_music";

    @Inject
    @KaolaAccessTokenQualifier
    Map<String, TokenStore> tokenStores;

    /**
     * Holds only keys written by restoreTokens or saveToken, which both use keys from tokenStores.
     */
    private Map<String, IAccessToken> tokens = new HashMap<>();

    /**
     * Volatile so the double-checked getInstance never hands out a partly constructed manager.
     */
    private volatile static AccessTokenManager instance;

    private AccessTokenManager() {
        OpenSDK.getInstance().getAppComponent().inject(this);
    }

    public static AccessTokenManager getInstance() {
        if (instance == null) {
            synchronized (AccessTokenManager.class) {
                if (instance == null) {
                    instance = new AccessTokenManager();
                }
            }
        }
        return instance;
    }

    /**
     * 恢复缓存
     */
    public  void restoreTokens() {
        // With no stores nothing is restored, and getKaolaToken then returns null.
        if (tokenStores == null || tokenStores.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, TokenStore>> entries = tokenStores.entrySet();

        for (Map.Entry<String, TokenStore> tokenEntry : entries) {
            TokenStore tokenStore = tokenEntry.getValue();
            if (tokenStore != null && tokens != null) {
                // The raw load result is cast to IAccessToken and overwrites any cached entry
                // under the same key.
                IAccessToken storedToken = (IAccessToken) tokenStore.load();
                tokens.put(tokenEntry.getKey(), storedToken);
            }
        }
    }

    public void removeToken(String key) {
        // A key with no store still removes and clears its cached token.
        TokenStore store = tokenStores.get(key);
        if (store != null) {
            store.reset();
        }

        IAccessToken token = tokens.remove(key);
        if (token != null) {
            // clear mutates the shared object, so any caller still holding this token reference
            // sees its cleared fields.
            token.clear();
        }
    }

    /**
     * remove kaola token
     */
    public void removeKaolaToken() {
        removeToken(KAOLA_TOKEN_KEY);
    }

    /**
     * remove qqmusic token
     */
    public void removeQQMusicToken() {
        removeToken(QQ_MUSIC_TOKEN_KEY);
    }


    /**
     * clear all
     */
    public void clearAll() {
        if (tokens == null || tokens.isEmpty()) {
            return;
        }
        // 复制key，removeToken会修改tokens
        Set<String> strings = new HashSet<>(tokens.keySet());
        for (String string : strings) {
            removeToken(string);
        }
        tokens.clear();
    }

    /**
     * 存储并标识,通过key取出缓存
     *
     * @param token token
     */
    public void saveToken( IAccessToken token) {
        // With no stores the token is neither persisted nor cached in memory.
        if (tokenStores == null || tokenStores.isEmpty()) {
            return;
        }
        Set<Map.Entry<String, TokenStore>> entries = tokenStores.entrySet();

        //noinspection unchecked
        for (Map.Entry<String, TokenStore> entry : entries) {
            TokenStore store = entry.getValue();
            // Example: a KaolaAccessToken is accepted only by KaolaTokenStore, so it is saved
            // there and cached under that store's key; a token several stores accept is cached
            // under each key.
            if (store.accepts(token)) {
                store.save(token);
                if (tokens != null) {
                    tokens.put(entry.getKey(), token);
                }
            }
        }
    }

    /**
     * 获取token
     *
     * @param key string {@link #KAOLA_TOKEN_KEY} {@link #QQ_MUSIC_TOKEN_KEY}
     * @param <T> {@link KaolaAccessToken} {@link QQMusicAccessToken}
     * @return token
     */
    public <T> T getToken(String key) {
        if (tokens != null) {
            // The cast is unchecked; asking for the wrong type fails with ClassCastException at
            // the caller's assignment, not here.
            return (T) tokens.get(key);
        }
        return null;
    }


    /**
     * @return kaola token
     */
    public KaolaAccessToken getKaolaToken() {
        return getToken(KAOLA_TOKEN_KEY);
    }

    /**
     * @return qqmusic token
     */
    public QQMusicAccessToken getQQMusicToken() {
        return getToken(QQ_MUSIC_TOKEN_KEY);
    }
}

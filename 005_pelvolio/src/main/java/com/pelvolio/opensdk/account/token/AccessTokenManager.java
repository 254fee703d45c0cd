/*
 * Routes account-token operations through an injected map from token-type key to
 * AccessTokenHolder. The operations are loading saved tokens, saving a new token into whichever
 * holders accept it, logging out or clearing one type or all of them, and reading the current
 * token for a type. The single instance fills that map in its constructor through OpenSDK's app
 * component, so that component must be ready before getInstance() is first called. A key with no
 * holder does nothing or yields null, and the two typed getters turn a missing token into a new
 * empty one.
 */
package com.pelvolio.opensdk.account.token;

import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.di.qualifier.TokenMapQualifier;
import com.pelvolio.opensdk.log.Logging;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

/**
 * accessToken管理
 */
public class AccessTokenManager {

    //token key
    public static final String TOKEN_KAOLA = "token_kaola";
    //qq token key
    public static final String TOKEN_QQMUSIC = "token_qq_music";

    /**
     * Set by the inject call in the constructor. The bulk methods treat a null map as empty, but
     * logout(type), clear(type) and the observer methods read it directly and so rely on injection
     * having filled it.
     */
    @Inject
    @TokenMapQualifier
    Map<String, AccessTokenHolder> tokenHolders;

    private static volatile AccessTokenManager instance = null;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to the
     * unlocked check. The second check inside the lock stops two threads that both saw null from
     * each building a manager.
     */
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

    private AccessTokenManager() {
        OpenSDK.getInstance().getAppComponent().inject(this);
    }

    /**
     * Asks each non-null holder, in the map's iteration order, to load its persisted token into
     * its own cache; for KaolaTokenStore that is loadToken().
     */
    public void loadCurrentAccessToken() {

        if (null == tokenHolders || tokenHolders.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, AccessTokenHolder>> iterator = tokenHolders.entrySet()
                .iterator();
        AccessTokenHolder tokenHolder;
        //遍历同步，加载tokenHolder的AccessToken
        while (iterator.hasNext()) {
            tokenHolder = iterator.next()
                    .getValue();
            if (null != tokenHolder) {
                tokenHolder.load();
            }
        }
    }

    public void logout(String type) {
        AccessTokenHolder tokenHolder = tokenHolders.get(type);
        if (tokenHolder != null) {
            tokenHolder.logout();
        }
    }

    /**
     * 退出账号
     */
    public void logoutKaola() {
        Logging.d("退出星云账号");
        logout(TOKEN_KAOLA);
    }

    /**
     * 退出QQMusic账号
     */
    public void logoutQQMusic() {
        logout(TOKEN_QQMUSIC);
    }

    public void logoutAll() {

        if (null == tokenHolders || tokenHolders.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, AccessTokenHolder>> iterator = tokenHolders.entrySet()
                .iterator();
        AccessTokenHolder accessTokenHolder;
        while (iterator.hasNext()) {
            accessTokenHolder = iterator.next()
                    .getValue();
            if (null != accessTokenHolder) {
                accessTokenHolder.logout();
            }
        }
    }

    /**
     * Unlike logoutAll, this calls clear(), which in KaolaTokenStore also drops the saved openId
     * and sets the cached token to null.
     */
    public void clearAll() {

        if (null == tokenHolders || tokenHolders.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, AccessTokenHolder>> iterator = tokenHolders.entrySet()
                .iterator();
        AccessTokenHolder accessTokenHolder;
        while (iterator.hasNext()) {
            accessTokenHolder = iterator.next()
                    .getValue();
            if (null != accessTokenHolder) {
                accessTokenHolder.clear();
            }
        }
    }

    public void clear(String type) {
        AccessTokenHolder tokenHolder = tokenHolders.get(type);
        if (tokenHolder != null) {
            tokenHolder.clear();
        }
    }

    /**
     * 保存AccessToken
     */
    public void setCurrentAccessToken(IAccessToken token) {

        if (null == tokenHolders || tokenHolders.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, AccessTokenHolder>> iterator = tokenHolders.entrySet()
                .iterator();
        AccessTokenHolder tokenHolder;
        //遍历当前接受类型的token
        while (iterator.hasNext()) {
            tokenHolder = iterator.next()
                    .getValue();
            // The token is offered to every holder and saved by each one whose accepts() is true,
            // so a KaolaAccessToken reaches KaolaTokenStore.
            if (tokenHolder.accepts(token)) {
                tokenHolder.save(token);
            }
        }
    }

    /**
     * 获取AccessToken
     */
    public IAccessToken getCurrentAccessToken(String type) {

        if (null != tokenHolders) {
            AccessTokenHolder accessTokenHolder = tokenHolders.get(type);
            if (null != accessTokenHolder) {
                // getToken() returns Object, so this cast assumes the holder caches an
                // IAccessToken or null.
                return (IAccessToken) accessTokenHolder.getToken();
            }

        }
        return null;
    }

    public KaolaAccessToken getKaolaAccessToken() {
        IAccessToken accessToken = getCurrentAccessToken(TOKEN_KAOLA);
        // Never returns null: a missing holder or token gives a new KaolaAccessToken whose
        // isLogin() is false.
        return accessToken != null ? (KaolaAccessToken) accessToken : new KaolaAccessToken();
    }

    public QQMusicAccessToken getQQMusicAccessToken() {
        IAccessToken accessToken = getCurrentAccessToken(TOKEN_QQMUSIC);
        return accessToken != null ? (QQMusicAccessToken) accessToken : new QQMusicAccessToken();
    }

    /**
     * Needs a KaolaTokenStore registered under TOKEN_KAOLA, otherwise the cast or the call throws.
     */
    public void registerObserver(TingbanTokenObserver observer) {
        ((KaolaTokenStore) tokenHolders.get(TOKEN_KAOLA)).addObserver(observer);
    }

    public void unregisterObserver(TingbanTokenObserver observer) {
        ((KaolaTokenStore) tokenHolders.get(TOKEN_KAOLA)).removeObserver(observer);
    }

}

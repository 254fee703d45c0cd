/*
 * Keeps the current KaolaAccessToken in memory and mirrors its fields into KaolaTokenStore, from
 * which loadCurrentAccessToken reads them back. Each setter updates the in-memory token first,
 * then saves the same field to the store; getters read only the in-memory token. Every getter and
 * setter dereferences mAccessToken, so loadCurrentAccessToken or setCurrentAccessToken must have
 * supplied a token first.
 */
package com.pelvolio.opensdk.account;

import android.support.annotation.Keep;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaTokenStore;
import com.pelvolio.opensdk.di.scope.AccountScope;

import javax.inject.Inject;

@AccountScope
@Keep
public class KaolaAccessTokenManager {

    @Inject
    KaolaTokenStore mAccessTokenCache;

    private KaolaAccessToken mAccessToken;

    @Inject
    public KaolaAccessTokenManager() {
    }

    /**
     * In memory, only the user id and token are cleared, so the auto id, open id and refresh token
     * remain there. The store, however, is reset as a whole.
     */
    public void logout() {
        mAccessToken.setUserId(null);
        mAccessToken.setToken(null);
        mAccessTokenCache.reset();
    }

    public KaolaAccessToken getAccessToken() {
        return mAccessToken;
    }

    /**
     * 保存AccessToken
     */
    public void setCurrentAccessToken(KaolaAccessToken accessToken) {
        // The reference is replaced before the fields are saved. A null argument therefore throws
        // at the first getter after mAccessToken has already changed.
        mAccessToken = accessToken;
        mAccessTokenCache.saveOpenId(accessToken.getOpenId());
        mAccessTokenCache.saveAutoId(accessToken.getAutoId());
        mAccessTokenCache.saveUserId(accessToken.getUserId());
        mAccessTokenCache.saveToken(accessToken.getToken());
        mAccessTokenCache.saveRefreshToken(accessToken.getRefreshToken());
    }

    public void loadCurrentAccessToken() {
        KaolaAccessToken accessToken = mAccessTokenCache.load();
        // A null result from the store leaves any token already held in place rather than clearing
        // it.
        if (accessToken != null) {
            mAccessToken = accessToken;
        }
    }

    public String getAutoId() {
        return mAccessToken.getAutoId();
    }

    public void setAutoId(String autoId) {
        mAccessToken.setAutoId(autoId);
        mAccessTokenCache.saveAutoId(autoId);
    }

    public void setOpenId(String openId) {
        mAccessToken.setOpenId(openId);
        mAccessTokenCache.saveOpenId(openId);
    }

    public String getOpenId() {
        return mAccessToken.getOpenId();
    }

    public void setToken(String token) {
        mAccessToken.setToken(token);
        mAccessTokenCache.saveToken(token);
    }

    public String getToken() {
        return mAccessToken.getToken();
    }

    public void setRefreshToken(String refreshToken) {
        mAccessToken.setRefreshToken(refreshToken);
        mAccessTokenCache.saveRefreshToken(refreshToken);
    }

    public void setUserId(String userId) {
        mAccessToken.setUserId(userId);
        mAccessTokenCache.saveUserId(userId);
    }

    public String getUserId() {
        return mAccessToken.getUserId();
    }

}

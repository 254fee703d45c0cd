/*
 * Holds the signed-in user's QQ Music token in memory and saves changes to
 * QQMusicAccessTokenCache. A token reaches memory in one of three ways: from the cache through
 * loadCurrentAccessToken, as a ready token, or by copying a TencentLoginResult. Both setters also
 * save to the cache. The getters and isTokenExpires read mAccessToken directly, so one of these
 * paths must have set it first.
 */
package com.pelvolio.opensdk.account;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import com.pelvolio.opensdk.api.music.qq.model.TencentLoginResult;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.utils.DateUtil;

import java.util.Date;

import javax.inject.Inject;

@AppScope
public class QQMusicAccessTokenManager {
    @Inject
    QQMusicAccessTokenCache mAccessTokenCache;
    /**
     * Single in-memory copy. The login-result setter mutates this object in place, so references
     * handed out earlier by getAccessToken see the new values.
     */
    private QQMusicAccessToken mAccessToken;

    @Inject
    public QQMusicAccessTokenManager() {
    }

    /**
     * 将当前用户Cache中的Token信息加载到内存中
     */
    public void loadCurrentAccessToken() {
        // Loads only when memory is empty, so a token set earlier in this process wins over the
        // cached one.
        if (mAccessToken == null) {
            mAccessToken = mAccessTokenCache.load();
        }
    }

    /**
     * 设置当前登录用户Token信息
     *
     * @param accessToken
     */
    public void setCurrentAccessToken(QQMusicAccessToken accessToken) {
        // A null token is ignored, leaving both memory and the cache unchanged.
        if (accessToken != null) {
            mAccessToken = accessToken;
            mAccessTokenCache.save(accessToken);
        }
    }

    public void setCurrentAccessToken(TencentLoginResult loginResult) {
        // Creates a token only when none exists; otherwise the current object is overwritten field
        // by field.
        if (mAccessToken == null) {
            mAccessToken = new QQMusicAccessToken();
        }
        mAccessToken.setAppId(loginResult.getAppId());
        mAccessToken.setLoginType(loginResult.getLoginType());
        mAccessToken.setMusicId(loginResult.getMusicId());
        mAccessToken.setMusicKey(loginResult.getMusicKey());
        mAccessToken.setOpenId(loginResult.getOpenId());
        mAccessToken.setToken(loginResult.getToken());
        mAccessToken.setRefreshToken(loginResult.getRefreshToken());
        mAccessToken.setUnionId(loginResult.getUnionId());
        // The refresh time is multiplied by 1000 and added to the server clock in milliseconds.
        // For example, a refresh time of 7200 with server time T gives an expiry of T + 7,200,000
        // ms.
        mAccessToken.setExpiresTime(new Date(loginResult.getRefreshTime() * 1000L + DateUtil.getServerTime()));
        mAccessTokenCache.save(mAccessToken);
    }

    /**
     * 判断token是否过期
     *
     * @return
     */
    public boolean isTokenExpires() {
        // Counts as expired unless server time is strictly before the expiry, so at exactly the
        // expiry instant this returns true.
        return !new Date(DateUtil.getServerTime()).before(mAccessToken.getExpiresTime());
    }

    public QQMusicAccessToken getAccessToken() {
        return mAccessToken;
    }

    public int getLoginType() {
        return mAccessToken.getLoginType();
    }

    public long getMusicId() {
        return mAccessToken.getMusicId();
    }

    public String getMusicKey() {
        return mAccessToken.getMusicKey();
    }

    public String getOpenId() {
        return mAccessToken.getOpenId();
    }

    public String getRefreshToken() {
        return mAccessToken.getRefreshToken();
    }

    public String getToken() {
        return mAccessToken.getToken();
    }


}

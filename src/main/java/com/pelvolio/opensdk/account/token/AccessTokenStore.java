package com.pelvolio.opensdk.account.token;

/**
 * 本地存储 token
 */
public interface AccessTokenStore {
    /**
     * 是否处理该类 token
     *
     * @param token {@link IAccessToken}
     * @return 是否处理
     */
    boolean supports(IAccessToken token);

    /**
     * 清除全部
     */
    void clear();

    /**
     * 登出: 清除用户信息
     */
    void logout();

    /**
     * 读取本地保存的 token
     */
    Object loadToken();

    /**
     * 保存 token
     */
    void saveToken(Object token);

    /**
     * 当前 token
     */
    Object getToken();
}

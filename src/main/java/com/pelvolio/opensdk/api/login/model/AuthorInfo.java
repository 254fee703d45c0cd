package com.pelvolio.opensdk.api.login.model;

/**
 * 注册/登录的结果: code 为 "20000" 时带有用户的 token, userId 和刷新 token 用的 refreshToken
 */
public class AuthorInfo {

    private String code;

    private String token;

    private String userId;

    private String refreshToken;

    /**
     * Compare with the string "20000"; token, userId and refreshToken are only expected then.
     */
    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}

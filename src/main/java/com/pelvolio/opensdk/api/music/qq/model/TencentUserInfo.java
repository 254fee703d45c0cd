/*
 * Read-only Gson model of the QQ or WeChat user info: the nickname and avatar. Missing keys leave
 * them null.
 */
package com.pelvolio.opensdk.api.music.qq.model;

import com.google.gson.annotations.SerializedName;

/**
 * QQ/微信登录应答中的用户信息（user_info）：昵称和头像。
 */
public class TencentUserInfo {

    /**
     * 昵称
     */
    @SerializedName("nick_name")
    private String nickName;

    /**
     * 头像
     */
    @SerializedName("avatar")
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }
}

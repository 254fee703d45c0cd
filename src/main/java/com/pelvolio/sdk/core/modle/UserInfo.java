/*
 * Logged-in user's nickname and avatar, both plain strings that are null until set.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 登录用户的信息
 */
public class UserInfo {

    private String nickName;
    private String avatar;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

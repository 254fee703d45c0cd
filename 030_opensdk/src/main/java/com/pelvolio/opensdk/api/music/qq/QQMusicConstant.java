package com.pelvolio.opensdk.api.music.qq;

/**
 * qq音乐默认参数
 */
public final class QQMusicConstant {

    /**
     * 登录类型参数名
     */
    public static final String LOGIN_TYPE = "login_type";

    // 票据登入
    public static final int LOGIN_TYPE_TICKET = 1;
    // QQ登入
    public static final int LOGIN_TYPE_QQ = 2;
    // 微信登入
    public static final int LOGIN_TYPE_WECHAT = 3;
    // 设备码登入
    public static final int LOGIN_TYPE_DEVICE = 4;
    // QQ音乐登入
    public static final int LOGIN_TYPE_QQMUSIC = 5;

}

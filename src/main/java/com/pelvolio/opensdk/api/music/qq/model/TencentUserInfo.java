package com.pelvolio.opensdk.api.music.qq.model;

/**
 * QQ/微信登录应答中的用户信息（user_info）。
 * 现有调用方不读取其中的字段。
 */
public class TencentUserInfo {
}

package com.pelvolio.opensdk.api.music.qq.model;

/**
 * 当前QQ音乐用户的VIP信息（应答中的 vip_info）。
 * 现有调用方不读取其中的字段。
 */
public class VipInfo {
}

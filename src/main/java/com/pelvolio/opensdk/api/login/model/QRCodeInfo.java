package com.pelvolio.opensdk.api.login.model;

/**
 * 登录二维码: uuid 和二维码图片地址; 查询状态时的 status (0 未扫码, 2 已授权, 其他为已失效),
 * 获取授权码时的 code
 */
public class QRCodeInfo {

    private String uuid;

    private String qrCodePath;

    private int status;

    private String code;

    public String getUuid() {
        return uuid;
    }

    public String getQrCodePath() {
        return qrCodePath;
    }

    /**
     * A missing status reads as 0, the same as "not scanned yet".
     */
    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }
}

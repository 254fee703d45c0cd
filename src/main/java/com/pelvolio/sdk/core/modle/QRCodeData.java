/*
 * Two independent strings, neither validated nor parsed here.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 登录二维码：code为二维码id，qrCodePath为二维码图片地址
 */
public class QRCodeData {

    private String code;
    private String qrCodePath;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getQrCodePath() {
        return qrCodePath;
    }

    public void setQrCodePath(String qrCodePath) {
        this.qrCodePath = qrCodePath;
    }
}

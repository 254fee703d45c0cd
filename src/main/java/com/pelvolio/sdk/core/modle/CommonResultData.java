/*
 * Holds one int status; reads 0 when never set.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 操作结果：status为1表示成功(订阅、取消订阅)或是(是否已订阅、二维码已授权)
 */
public class CommonResultData {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

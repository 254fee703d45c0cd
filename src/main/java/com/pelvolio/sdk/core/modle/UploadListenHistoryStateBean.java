/*
 * Holds one int status for an upload or a clear; reads 0 when never set.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 收听历史上传、清空的结果：status为1表示成功
 */
public class UploadListenHistoryStateBean {

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

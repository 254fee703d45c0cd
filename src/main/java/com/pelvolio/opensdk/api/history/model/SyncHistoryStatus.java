/*
 * Read-only Gson model of a history sync reply. A missing status reads as 0, which does not count
 * as success.
 */
package com.pelvolio.opensdk.api.history.model;

import com.google.gson.annotations.SerializedName;

/**
 * 收听历史同步结果, status 为 1 时成功
 */
public class SyncHistoryStatus {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}

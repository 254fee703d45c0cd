/*
 * Save result read by Gson; a missing status key leaves 0, which is not success.
 */
package com.pelvolio.opensdk.api.personalise.internal;

import com.google.gson.annotations.SerializedName;

/**
 * 个性化保存结果, status 为 1 时成功
 */
public class Status {

    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }
}

/*
 * Exposes four broadcast lookups to callers. Each method builds the matching Single from the
 * shared service proxy and passes it to the inherited doHttpDeal with BaseResult::getResult, so
 * the callback receives the unwrapped payload instead of the envelope.
 */
package com.pelvolio.opensdk.api.broadcast;

import android.support.annotation.Nullable;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 广播相关业务Request
 */
public class BroadcastRequest extends BaseRequest {
    private BroadcastService mService;

    public BroadcastRequest() {
        // Obtained once in the constructor; all four methods reuse this proxy.
        mService = obtainRetrofitService(BroadcastService.class);
    }

    /**
     * 获取广播详情
     *
     * @param callback HttpCallback<BroadcastDetails>
     */
    public void getBroadcastDetails(long broadcastId, HttpCallback<BroadcastDetails> callback) {
        doHttpDeal(mService.getBroadcastDetails(broadcastId), BaseResult::getResult, callback);
    }

    /**
     * 获取节目单列表
     *
     * @param date     Date Optional
     * @param callback HttpCallback<List<ProgramDetails>>
     */
    public void getBroadcastProgramList(long broadcastId, @Nullable String date, HttpCallback<List<ProgramDetails>> callback) {
        // date is forwarded unchanged; when it is null, Retrofit leaves the date query parameter
        // out of the URL.
        doHttpDeal(mService.getBroadcastProgramList(broadcastId, date), BaseResult::getResult, callback);
    }

    /**
     * 获取节目详情
     *
     * @param callback HttpCallback<ProgramDetails>
     */
    public void getBroadcastProgramDetails(long programId, HttpCallback<ProgramDetails> callback) {
        doHttpDeal(mService.getBroadcastProgramDetails(programId), BaseResult::getResult, callback);
    }

    /**
     * 获取广播当前节目详情
     *
     * @param callback HttpCallback<ProgramDetails>
     */
    public void getBroadcastCurrentProgramDetails(long broadcastId, HttpCallback<ProgramDetails> callback) {
        // Keyed by broadcast id, unlike getBroadcastProgramDetails, which takes a program id.
        doHttpDeal(mService.getBroadcastCurrentProgramDetails(broadcastId), BaseResult::getResult, callback);
    }
}

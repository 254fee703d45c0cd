/*
 * Exposes broadcast and program lookups to callers using callbacks. Each public method builds a
 * Single from BroadcastService and passes it to RepositoryManager.request with
 * BaseResult::getResult, so the callback receives the unwrapped payload rather than the BaseResult
 * envelope.
 */
package com.pelvolio.opensdk.api.broadcast;

import android.support.annotation.Nullable;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class BroadcastRequest extends BaseRequest {

    private BroadcastService mService;

    /**
     * The base constructor has already run injection, so mRepositoryManager is set when the
     * service is created here.
     */
    public BroadcastRequest() {
        mService = mRepositoryManager.createService(BroadcastService.class);
    }

    /**
     * 获取广播详情
     */
    public void getBroadcastDetails(long broadcastId, HttpCallback<BroadcastDetails> callback) {
        mRepositoryManager.request(mService.getBroadcastDetail(broadcastId),
                BaseResult::getResult, callback);
    }

    /**
     * 获取广播电台指定日期节目单
     */
    public void getBroadcastProgramList(long broadcastId, @Nullable String date, HttpCallback<List<ProgramDetails>> callback) {
        // A null date reaches Retrofit, which leaves a null @Query value out of the URL.
        mRepositoryManager.request(mService.getBroadcastProgramList(broadcastId, date),
                BaseResult::getResult, callback);
    }

    /**
     * 获取节目详情
     */
    public void getBroadcastProgramDetails(long programId, HttpCallback<ProgramDetails> callback) {
        mRepositoryManager.request(mService.getProgramDetail(programId),
                BaseResult::getResult, callback);
    }

    /**
     * 获取广播电台当前节目详情
     */
    public void getBroadcastCurrentProgramDetails(long broadcastId, HttpCallback<ProgramDetails> callback) {
        mRepositoryManager.request(mService.getCurrentProgram(broadcastId),
                BaseResult::getResult, callback);
    }

}

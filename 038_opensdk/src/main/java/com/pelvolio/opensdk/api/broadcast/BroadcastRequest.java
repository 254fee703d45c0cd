package com.pelvolio.opensdk.api.broadcast;

import android.support.annotation.Nullable;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 广播电台 接口
 */
public class BroadcastRequest extends BaseRequest {

    /**
     * Field initializers run after the BaseRequest constructor returns, so this line relies on
     * mRepositoryManager being set by then.
     */
    private BroadcastService mService = mRepositoryManager.obtainRetrofitService(BroadcastService.class);

    /**
     * 获取电台详情
     *
     * @param broadcastId 广播 id
     * @param callback
     * @see com.pelvolio.opensdk.api.broadcast.BroadcastDetails
     */
    public void getBroadcastDetails(long broadcastId, HttpCallback<BroadcastDetails> callback) {
        // BaseResult::getResult unwraps the response envelope, so the callback receives only the
        // payload.
        mRepositoryManager.doHttpDeal(mService.getBroadcastDetails(broadcastId), BaseResult::getResult, callback);
    }

    /**
     * 获取电台节目列表
     *
     * @param broadcastId 广播 id
     * @param date        日期，可为空
     * @param callback
     * @see com.pelvolio.opensdk.api.broadcast.ProgramDetails
     */
    public void getBroadcastProgramList(long broadcastId, @Nullable String date,
                                        HttpCallback<List<ProgramDetails>> callback) {
        // date may be null and is handed to the service unchanged.
        mRepositoryManager.doHttpDeal(mService.getBroadcastProgramList(broadcastId, date), BaseResult::getResult, callback);
    }

    /**
     * 根据节目ID获取电台节目
     *
     * @param programId 节目 id
     * @param callback
     * @see com.pelvolio.opensdk.api.broadcast.ProgramDetails
     */
    public void getBroadcastProgramDetails(long programId, HttpCallback<ProgramDetails> callback) {
        mRepositoryManager.doHttpDeal(mService.getBroadcastProgramDetails(programId), BaseResult::getResult, callback);
    }

    /**
     * 获取电台最近播放的节目
     *
     * @param broadcastId 电台 id
     * @param callback
     * @see com.pelvolio.opensdk.api.broadcast.ProgramDetails
     */
    public void getBroadcastCurrentProgramDetails(long broadcastId, HttpCallback<ProgramDetails> callback) {
        mRepositoryManager.doHttpDeal(mService.getBroadcastCurrentProgramDetails(broadcastId), BaseResult::getResult, callback);
    }
}

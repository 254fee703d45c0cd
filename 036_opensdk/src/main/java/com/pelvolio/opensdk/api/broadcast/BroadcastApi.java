/*
 * Exposes the broadcast station endpoints as callback methods. Each one takes the Retrofit Single
 * from BroadcastService, and doHttpDeal unwraps the BaseResult with getResult and hands the
 * payload to the callback.
 */
package com.pelvolio.opensdk.api.broadcast;

import android.support.annotation.Nullable;

import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 电台相关接口实现
 * <p>
 * 请求数据的包装类为 BaseResult<T>
 */
public class BroadcastApi extends BaseApi {

    private BroadcastService mService;

    /**
     * The service proxy is created once per BroadcastApi and reused by every call.
     */
    public BroadcastApi() {
        mService = obtainRetrofitService(BroadcastService.class);
    }

    /**
     * 获取电台详情
     *
     * @param bid      电台ID
     */
    public void getBroadcastDetails(long bid, HttpCallback<BroadcastDetails> callback) {
        doHttpDeal(mService.getBroadcastDetails(bid),
                BaseResult::getResult,
                callback);
    }

    /**
     * 获取某个电台的某天节目单
     *
     * @param bid      电台ID
     * @param date     指定日期
     */
    public void getBroadcastProgramList(long bid, @Nullable String date, HttpCallback<List<ProgramDetails>> callback) {
        // A null date is passed straight to the service, and Retrofit leaves out a query parameter
        // whose value is null.
        doHttpDeal(mService.getBroadcastProgramList(bid, date),
                BaseResult::getResult,
                callback);
    }

    /**
     * 获取指定节目的详情
     *
     * @param programId 节目ID
     */
    public void getBroadcastProgramDetails(long programId, HttpCallback<ProgramDetails> callback) {
        doHttpDeal(mService.getBroadcastProgramDetails(programId),
                BaseResult::getResult,
                callback);
    }

    /**
     * 获取当前正在播放的节目
     *
     * @param bid      电台ID
     */
    public void getBroadcastCurrentProgramDetails(long bid, HttpCallback<ProgramDetails> callback) {
        // The current program is asked of the server by station id; no local clock is consulted.
        doHttpDeal(mService.getBroadcastCurrentProgramDetails(bid),
                BaseResult::getResult,
                callback);
    }
}

package com.pelvolio.opensdk.api.broadcast;

import android.support.annotation.Nullable;

import com.pelvolio.opensdk.api.a;
import com.pelvolio.opensdk.api.d;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * Each method passes one BroadcastService call, d::getResult and the caller's callback to
 * mRepositoryManager.a. The callback is typed on the payload held inside d, and d::getResult is
 * the link between the two types.
 */
public class BroadcastRequest extends a {

    private BroadcastService mService;

    public BroadcastRequest() {
        // Obtained once per instance and shared by every request method below.
        mService = mRepositoryManager.a(BroadcastService.class);
    }

    /**
     * 根据ID获取电台详情
     * @param id 电台ID
     * @param callback 回调
     */
    public void getBroadcastDetails(long id, HttpCallback<BroadcastDetails> callback) {
        mRepositoryManager.a(mService.getBroadcastDetails(id), d::getResult, callback);
    }


    /**
     * 根据ID 获取该电台对应节目列表
     * @param id 电台ID
     * @param date 日期
     * @param callback 回调
     */
    public void getBroadcastProgramList(long id, @Nullable String date, HttpCallback<List<ProgramDetails>> callback) {
        // Retrofit leaves a null @Query value out of the URL, so a null date sends only bid.
        mRepositoryManager.a(mService.getBroadcastProgramList(id, date), d::getResult, callback);
    }

    /**
     * 根据ID查询单个节目详情
     * @param id 节目ID
     * @param callback 回调
     */
    public void getBroadcastProgramDetails(long id, HttpCallback<ProgramDetails> callback) {
        mRepositoryManager.a(mService.getBroadcastProgramDetails(id), d::getResult, callback);
    }

    /**
     * 根据ID获取该电台当前时刻单个节目
     * @param id 电台ID
     * @param callback 回调
     */
    public void getBroadcastCurrentProgramDetails(long id,
                                                  HttpCallback<ProgramDetails> callback) {
        mRepositoryManager.a(mService.getBroadcastCurrentProgramDetails(id), d::getResult, callback);
    }

}

/*
 * Fetches radio details by id, and a radio playlist by radio id plus clock id. Both go through a
 * RadioService proxy, and mRepositoryManager.doHttpDeal passes each reply's result unchanged to
 * the callback.
 */
package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.List;

/**
 * 电台相关请求方法
 */
public class RadioRequest extends BaseRequest {

    private RadioService mService = mRepositoryManager.obtainRetrofitService(RadioService.class);

    /**
     * 获取电台详情
     *
     * @param id       电台ID
     * @param callback 请求结果。成功返回电台详情
     */
    public void getRadioDetails(long id, HttpCallback<RadioDetails> callback) {
        Single<BaseResult<RadioDetails>> single = mService.fetchRadioDetail(id);
        mRepositoryManager.doHttpDeal(single, BaseResult::getResult, callback);
    }

    /**
     * 获取电台播单
     *
     * @param rid      电台ID
     * @param clockId  播单ID
     * @param callback 请求结果。成功返回电台播单
     */
    public void getPlaylist(long rid, String clockId, HttpCallback<List<AudioDetails>> callback) {
        // clockId is sent as the string query parameter clockid next to rid; it is not checked
        // here, and a null value leaves the parameter out, since Retrofit skips null query values.
        Single<BaseResult<List<AudioDetails>>> single = mService.fetchRadioPlaylist(rid, clockId);
        mRepositoryManager.doHttpDeal(single, BaseResult::getResult, callback);
    }
}

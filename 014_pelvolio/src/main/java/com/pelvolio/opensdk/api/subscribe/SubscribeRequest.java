/*
 * Wraps the subscription endpoints of SubscribeService for listing, subscribing, unsubscribing and
 * checking whether a radio is subscribed. Each of these has two forms. One is asynchronous: it
 * passes an RxJava Single, a mapper and a callback to doHttpDeal. The other, named Sync, runs a
 * Retrofit Call through doHttpDealSync and returns the unwrapped payload to the caller. The
 * asynchronous unsubscribe and isSubscribed reduce the SubscribeStatus to a Boolean, while their
 * Sync forms return the raw status. Both list calls send TYPE_ALL as the type query.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

import io.reactivex.Single;
import retrofit2.Call;

public class SubscribeRequest extends BaseRequest {

    /**
     * Built once per request object from the inherited repository manager and shared by every
     * method here.
     */
    private SubscribeService mService = mRepositoryManager.obtainRetrofitService(SubscribeService.class);

    /**
     * Sent as the type query by both subscription-list calls. No other type value is used in this
     * class.
     */
    public static final int TYPE_ALL = 0;

    /**
     * 获取用户订阅列表
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     * @param callback 回调
     */
    public void getSubscribeList(int pageNum, int pageSize, HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        Single<BaseResult<BasePageResult<List<SubscribeInfo>>>> subscribeList =
                mService.getSubscribeList(TYPE_ALL, pageNum, pageSize);
        mRepositoryManager.doHttpDeal(subscribeList, BaseResult::getResult, callback);
    }

    /**
     * 获取用户订阅列表
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     * @return 订阅列表
     */
    public BasePageResult<List<SubscribeInfo>> getSubscribeListSync(int pageNum, int pageSize) {
        Call<BaseResult<BasePageResult<List<SubscribeInfo>>>> subscribeList =
                mService.getSubscribeListSync(TYPE_ALL, pageNum, pageSize);
        BaseResult<BasePageResult<List<SubscribeInfo>>> basePageResultBaseResult = mRepositoryManager.doHttpDealSync(subscribeList);
        // Assumes doHttpDealSync returns a non-null BaseResult. The payload inside may be null and
        // is returned as is.
        return basePageResultBaseResult.getResult();
    }

    /**
     * 订阅电台
     *
     * @param id       电台id
     * @param callback 回调
     */
    public void subscribe(long id, HttpCallback<SubscribeStatus> callback) {
        Single<BaseResult<SubscribeStatus>> subscribe = mService.subscribe(id);
        mRepositoryManager.doHttpDeal(subscribe, BaseResult::getResult, callback);
    }

    /**
     * 订阅电台
     *
     * @param radioId 电台id
     * @return 请求结果
     */

    public SubscribeStatus subscribeSync(long radioId) {
        Call<BaseResult<SubscribeStatus>> subscribe = mService.subscribeSync(radioId);
        BaseResult<SubscribeStatus> subscribeStatusBaseResult = mRepositoryManager.doHttpDealSync(subscribe);
        // Returns the server's status object unchanged, leaving the caller to interpret its status
        // code.
        return subscribeStatusBaseResult.getResult();
    }

    /**
     * 取消订阅
     *
     * @param id       电台id
     * @param callback 回调
     */
    public void unsubscribe(long id, HttpCallback<Boolean> callback) {
        Single<BaseResult<SubscribeStatus>> unsubscribe = mService.unsubscribe(id);
        mRepositoryManager.doHttpDeal(unsubscribe, baseResult -> {
            SubscribeStatus status = baseResult.getResult();
            // Gives true only when a status exists and its code is non-zero. For example, status 1
            // gives true, while 0 or a missing result gives false.
            return status != null && status.getStatus() != 0;
        }, callback);
    }

    /**
     * 取消订阅
     *
     * @param radioId 电台id
     * @return 请求结果
     */

    public SubscribeStatus unsubscribeSync(long radioId) {
        Call<BaseResult<SubscribeStatus>> unsubscribe = mService.unsubscribeSync(radioId);
        BaseResult<SubscribeStatus> subscribeStatusBaseResult = mRepositoryManager.doHttpDealSync(unsubscribe);
        return subscribeStatusBaseResult.getResult();
    }

    /**
     * 查询电台是否已订阅
     *
     * @param id       电台id
     * @param callback 回调
     */
    public void isSubscribed(long id, HttpCallback<Boolean> callback) {
        Single<BaseResult<SubscribeStatus>> isSubscribed = mService.isSubscribed(id);
        mRepositoryManager.doHttpDeal(isSubscribed, baseResult -> {
            SubscribeStatus status = baseResult.getResult();
            // Same reduction as unsubscribe: a non-zero status code gives true, and a zero or
            // missing status gives false.
            return status != null && status.getStatus() != 0;
        }, callback);
    }

    /**
     * 查询电台是否已订阅
     *
     * @param radioId 电台id
     * @return 请求结果
     */

    public SubscribeStatus isSubscribedSync(long radioId) {
        Call<BaseResult<SubscribeStatus>> isSubscribed = mService.isSubscribedSync(radioId);
        BaseResult<SubscribeStatus> subscribeStatusBaseResult = mRepositoryManager.doHttpDealSync(isSubscribed);
        return subscribeStatusBaseResult.getResult();
    }

    /**
     * 获取用户订阅的电台
     *
     * @param blockId  作为 clockid 参数发送
     * @param callback HTTP请求回调
     */
    public void getUserFollowRadio(String blockId, HttpCallback<List<AudioDetails>> callback) {
        // The blockId is sent as the clockid query parameter, and the AudioDetails list is
        // unwrapped for the callback.
        mRepositoryManager.doHttpDeal(mService.getUserFollowRadio(blockId), BaseResult::getResult, callback);
    }
}

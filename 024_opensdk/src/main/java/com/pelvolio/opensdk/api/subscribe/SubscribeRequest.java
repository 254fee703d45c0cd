/*
 * Wraps the subscription endpoints of SubscribeService for SDK callers. The constructor obtains
 * the Retrofit service from BaseApi. Each public method passes the service's Single, plus a
 * mapping from ApiResponse to the callback's type, into doHttpDeal, which hands the mapped value
 * to the HttpCallback. The private sync helpers instead pass the matching Call to doHttpDealSync
 * and unwrap getResult, returning null when no response object comes back.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.ApiResponse;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 订阅请求封装类</p>
 *
 */
public class SubscribeRequest extends BaseApi {

    /**
     * Sent as the type query value on every subscription-list request in this class, so no list
     * call here can ask for another type.
     */
    public static final int TYPE_ALL = 0;

    /**
     * Created once per SubscribeRequest in the constructor; public methods use its
     * Single-returning methods and the sync helpers use its Call-returning twins.
     */
    private SubscribeService mService;

    public SubscribeRequest() {
        mService = obtainRetrofitService(SubscribeService.class);
    }

    /**
     * 获取用户订阅列表
     *
     * @param pageNum  起始页
     * @param pageSize 每页数量
     * @param callback 回调数据
     */
    public void getSubscribeList(int pageNum, int pageSize,
                                 HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        // ApiResponse::getResult strips the response envelope, so the callback receives the
        // BasePageResult page itself.
        doHttpDeal(mService.getSubscribeList(TYPE_ALL, pageNum, pageSize), ApiResponse::getResult, callback);
    }

    /**
     * 同步获取用户订阅列表
     *
     * @param pageNum  起始页
     * @param pageSize 每页数量
     * @return 返回结果，在子线程中调用
     */
    private BasePageResult<List<SubscribeInfo>> getSubscribeListSync(int pageNum, int pageSize) {
        // Stays null when doHttpDealSync returns null, so the caller gets null rather than an
        // exception for that case; the other sync helpers follow the same pattern.
        BasePageResult<List<SubscribeInfo>> data = null;
        ApiResponse<BasePageResult<List<SubscribeInfo>>> result =
                doHttpDealSync(mService.getSubscribeListSync(TYPE_ALL, pageNum, pageSize));
        if (result != null) {
            data = result.getResult();
        }

        return data;
    }

    /**
     * 订阅广播
     *
     * @param id       广播id
     * @param callback 回调数据
     */
    public void subscribe(long id, HttpCallback<SubscribeStatus> callback) {
        doHttpDeal(mService.subscribe(id), ApiResponse::getResult, callback);
    }

    /**
     * 同步订阅广播
     *
     * @param radioId 广播id
     * @return 返回结果，在子线程中调用
     */
    private SubscribeStatus subscribeSync(long radioId) {
        SubscribeStatus data = null;
        ApiResponse<SubscribeStatus> result = doHttpDealSync(mService.subscribeSync(radioId));
        if (result != null) {
            data = result.getResult();
        }

        return data;
    }

    /**
     * 取消订阅广播
     *
     * @param id       广播id
     * @param callback 回调数据
     */
    public void unsubscribe(long id, HttpCallback<Boolean> callback) {
        // Maps the status to a Boolean: a missing result or status 0 gives false, and any other
        // status, e.g. 1, gives true.
        doHttpDeal(mService.unsubscribe(id), (ApiResponse<SubscribeStatus> result) -> {
            SubscribeStatus data = result.getResult();
            return data != null && data.getStatus() != 0;
        }, callback);
    }

    /**
     * 同步取消订阅广播
     *
     * @param radioId 广播id
     * @return 返回结果，在子线程中调用
     */
    private SubscribeStatus unsubscribeSync(long radioId) {
        SubscribeStatus data = null;
        ApiResponse<SubscribeStatus> result = doHttpDealSync(mService.unsubscribeSync(radioId));
        if (result != null) {
            data = result.getResult();
        }

        return data;
    }

    /**
     * 查询是否订阅广播
     *
     * @param id       广播id
     * @param callback 回调提示
     */
    public void isSubscribed(long id, HttpCallback<Boolean> callback) {
        // Same mapping as unsubscribe: status 1 gives true, while status 0 or a missing result
        // gives false.
        doHttpDeal(mService.isSubscribed(id), (ApiResponse<SubscribeStatus> result) -> {
            SubscribeStatus data = result.getResult();
            return data != null && data.getStatus() != 0;
        }, callback);
    }

    /**
     * 同步查询是否订阅广播
     *
     * @param radioId 广播id
     * @return 返回结果，在子线程中调用
     */
    private SubscribeStatus isSubscribedSync(long radioId) {
        SubscribeStatus data = null;
        ApiResponse<SubscribeStatus> result = doHttpDealSync(mService.isSubscribedSync(radioId));
        if (result != null) {
            data = result.getResult();
        }

        return data;
    }

    /**
     * 获取用户关注的电台
     *
     * @param blockId  作为clockid参数传递
     * @param callback 回调数据
     */
    public void getUserFollowRadio(String blockId, HttpCallback<List<AudioDetails>> callback) {
        // blockId is passed unchanged as the clockid query parameter.
        doHttpDeal(mService.getUserFollowRadio(blockId), ApiResponse::getResult, callback);
    }

}

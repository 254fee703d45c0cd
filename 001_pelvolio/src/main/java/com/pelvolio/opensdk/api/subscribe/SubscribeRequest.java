package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.ApiResult;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 订阅/收藏相关
 */
public class SubscribeRequest extends BaseApi {

    /**
     * 全部订阅类型
     */
    public static final int TYPE_ALL = 0;

    private SubscribeService mService;

    public SubscribeRequest() {
        mService = mRepositoryManager.obtainService(SubscribeService.class);
    }

    /**
     * 获取订阅列表
     *
     * @param pageNum      页码
     * @param pageSize     每页数量
     * @param httpCallback 回调
     */
    public void getSubscribeList(int pageNum, int pageSize,
                                 HttpCallback<BasePageResult<List<SubscribeInfo>>> httpCallback) {
        // TYPE_ALL requests every subscription type. pageNum and pageSize are passed through
        // unchanged.
        mRepositoryManager.doRequest(mService.getSubscribeList(TYPE_ALL, pageNum, pageSize),
                ApiResult::getResult, httpCallback);
    }

    /**
     * 获取订阅列表（同步方法）
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     * @return 订阅列表分页数据
     */
    public BasePageResult<List<SubscribeInfo>> getSubscribeListSync(int pageNum, int pageSize) {
        // Synchronous variant. It returns the unwrapped result on the calling thread, and that
        // result can be null if the response carries none.
        return mRepositoryManager
                .doRequestSync(mService.getSubscribeListSync(TYPE_ALL, pageNum, pageSize))
                .getResult();
    }

    /**
     * 订阅
     *
     * @param id           申请订阅的内容id
     * @param httpCallback 回调
     */
    public void subscribe(long id, HttpCallback<SubscribeStatus> httpCallback) {
        mRepositoryManager.doRequest(mService.subscribe(id),
                ApiResult::getResult, httpCallback);
    }

    /**
     * 订阅（同步方法）
     *
     * @param radioId 电台id
     * @return SubscribeStatus 订阅状态
     */
    public SubscribeStatus subscribeSync(long radioId) {
        // Unlike the callback variant, this returns the raw status with no Boolean conversion.
        return mRepositoryManager.doRequestSync(mService.subscribeSync(radioId))
                .getResult();
    }

    /**
     * 取消订阅
     *
     * @param id           申请取消订阅的内容id
     * @param httpCallback 回调
     */
    public void unsubscribe(long id, HttpCallback<Boolean> httpCallback) {
        // Maps the response to a Boolean. It is true only when a non-null status has a non-zero
        // status value, so a missing result reads as false.
        mRepositoryManager.doRequest(mService.unsubscribe(id),
                result -> {
                    SubscribeStatus subscribeStatus = result.getResult();
                    return (subscribeStatus != null &&
                            subscribeStatus.getStatus() != 0);
                }, httpCallback);
    }

    /**
     * 取消订阅（同步方法）
     *
     * @param radioId 电台id
     * @return SubscribeStatus 订阅状态
     */
    public SubscribeStatus unsubscribeSync(long radioId) {
        // Returns the raw status; the callback variant reduces it to a Boolean instead.
        return mRepositoryManager.doRequestSync(mService.unsubscribeSync(radioId))
                .getResult();
    }

    /**
     * 查询订阅状态
     *
     * @param id           申请查询/收藏的内容id
     * @param httpCallback 回调
     */
    public void isSubscribed(long id, HttpCallback<Boolean> httpCallback) {
        // Same rule as unsubscribe: true only for a non-null status whose value is non-zero.
        mRepositoryManager.doRequest(mService.isSubscribed(id), result -> {
            SubscribeStatus subscribeStatus = result.getResult();
            return (subscribeStatus != null &&
                    subscribeStatus.getStatus() != 0);
        }, httpCallback);
    }

    /**
     * 查询订阅状态（同步方法）
     *
     * @param radioId 电台id
     * @return SubscribeStatus 订阅状态
     */
    public SubscribeStatus isSubscribedSync(long radioId) {
        // Raw status only, with no null or zero interpretation applied.
        return mRepositoryManager.doRequestSync(mService.isSubscribedSync(radioId))
                .getResult();
    }
}

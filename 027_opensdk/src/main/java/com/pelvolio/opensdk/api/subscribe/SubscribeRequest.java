package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 收藏
 */

public class SubscribeRequest extends BaseRequest {

    /**
     * Passed as the type filter so the list covers every kind of subscribed resource.
     */
    public static final int TYPE_ALL = 0;

    private SubscribeService mService;

    public SubscribeRequest() {
        mService = mRepositoryManager.obtainRetrofitService(SubscribeService.class);
    }

    /**
     * 获取用户全部收藏列表
     *
     * @param pageNum  页码
     * @param pageSize 每页元素个数
     * @param callback 回调
     */
    public void getSubscribeList(
            int pageNum,
            int pageSize,
            HttpCallback<BasePageResult<List<SubscribeInfo>>> callback
    ) {
        // The mapper unwraps BaseResult, so the callback receives only the page result.
        mRepositoryManager.doHttpDealWithMapper(mService.getSubscribeList(TYPE_ALL, pageNum, pageSize),
                BaseResult::getResult, callback);
    }

    /**
     * 获取用户全部收藏列表
     *
     * @param pageNum  页码
     * @param pageSize 每页元素个数
     * @return {@link BasePageResult<List<SubscribeInfo>>}
     */
    public BasePageResult<List<SubscribeInfo>> getSubscribeListSync(
            int pageNum,
            int pageSize
    ) {
        // Same endpoint and TYPE_ALL filter as the async call, returning the unwrapped page result
        // directly.
        return mRepositoryManager.doHttpDealSync(mService.getSubscribeListSync(TYPE_ALL, pageNum, pageSize)).getResult();
    }

    /**
     * 订阅直播或者专辑
     *
     * @param id       资源ID，专辑或者直播id
     * @param callback 回调
     */
    public void subscribe(long id, HttpCallback<SubscribeStatus> callback) {
        mRepositoryManager.doHttpDealWithMapper(mService.subscribe(id), BaseResult::getResult, callback);
    }

    /**
     * 订阅直播或者专辑
     *
     * @param id 资源ID，专辑或者直播id
     * @return {@link SubscribeStatus} 订阅状态
     */
    public SubscribeStatus subscribeSync(long id) {
        return mRepositoryManager.doHttpDealSync(mService.subscribeSync(id)).getResult();
    }

    /**
     * 取消订阅直播或者专辑
     *
     * @param id       资源ID，专辑或者直播id
     * @param callback 回调
     */
    public void unsubscribe(long id, HttpCallback<Boolean> callback) {
        // The callback gets true only when a status came back and it is non-zero; a missing result
        // maps to false.
        mRepositoryManager.doHttpDealWithMapper(mService.unsubscribe(id),
                t -> {
                    SubscribeStatus subscribeStatus = t.getResult();
                    return subscribeStatus != null && subscribeStatus.getStatus() != 0;
                }, callback);
    }

    /**
     * 取消订阅直播或者专辑
     *
     * @param id 资源ID，专辑或者直播id
     * @return {@link SubscribeStatus} 订阅状态
     */
    public SubscribeStatus unsubscribeSync(long id) {
        // Unlike the async version, this returns the raw status, so callers must read getStatus()
        // themselves.
        return mRepositoryManager.doHttpDealSync(mService.unsubscribeSync(id)).getResult();
    }

    /**
     * 判断直播或者专辑是否订阅
     *
     * @param id       资源ID，专辑或者直播id
     * @param callback 回调
     */
    public void isSubscribed(long id, HttpCallback<Boolean> callback) {
        // Same mapping as unsubscribe: true only for a non-null status whose value is non-zero.
        mRepositoryManager.doHttpDealWithMapper(mService.isSubscribed(id),
                t -> {
                    SubscribeStatus subscribeStatus = t.getResult();
                    return subscribeStatus != null && subscribeStatus.getStatus() != 0;
                }, callback);
    }

    /**
     * 判断直播或者专辑是否订阅
     *
     * @param id 资源ID，专辑或者直播id
     * @return {@link SubscribeStatus} 订阅状态
     */
    public SubscribeStatus isSubscribedSync(long id) {
        // Returns the raw status; callers must check both null and getStatus().
        return mRepositoryManager.doHttpDealSync(mService.isSubscribedSync(id)).getResult();
    }
}

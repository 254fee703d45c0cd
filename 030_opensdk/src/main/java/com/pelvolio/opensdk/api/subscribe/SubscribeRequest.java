/*
 * Wraps the subscription endpoints in async and sync forms: listing, subscribing, unsubscribing
 * and checking status. Each async method passes a Single and BaseResult::getResult to the
 * repository manager, so the callback receives only the inner payload. Each sync method runs a
 * Call through doHttpDealSync, then calls getResult itself and returns that payload directly.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 订阅相关请求类.
 */
public class SubscribeRequest extends BaseRequest {
    /**
     * Type value sent with every list request; the service's own docs state that 0 means all
     * subscription types.
     */
    public static final int TYPE_ALL = 0;
    /**
     * Created once in the constructor and shared by every method in this class.
     */
    private SubscribeService mService;

    public SubscribeRequest() {
        mService = mRepositoryManager.obtainRetrofitService(SubscribeService.class);
    }

    /**
     * 异步获取订阅列表
     *
     * @param pageNum  当前页码
     * @param pageSize 每页大小
     */
    public void getSubscribeList(int pageNum,
                                 int pageSize,
                                 HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        // The page arguments are passed through unchecked, and the type is fixed to TYPE_ALL, so
        // this class never asks for a filtered list.
        mRepositoryManager.doHttpDealAndMap(mService.getSubscribeList(TYPE_ALL, pageNum, pageSize),
                BaseResult::getResult, callback);
    }


    /**
     * 同步获取订阅列表
     */
    public BasePageResult<List<SubscribeInfo>> getSubscribeListSync(int pageNum,
                                                                    int pageSize) {
        // Returns only the inner page object and drops the BaseResult envelope.
        return mRepositoryManager.doHttpDealSync(mService.getSubscribeListSync(TYPE_ALL, pageNum, pageSize)).getResult();
    }

    /**
     * 异步订阅接口
     *
     * @param id       资源 ID
     */
    public void subscribe(long id, HttpCallback<SubscribeStatus> callback) {
        // subscribe, unsubscribe and isSubscribed follow the same id-only pattern, and each
        // answers with a SubscribeStatus.
        mRepositoryManager.doHttpDealAndMap(mService.subscribe(id), BaseResult::getResult, callback);
    }

    /**
     * 同步订阅接口
     */
    public SubscribeStatus subscribeSync(long id) {
        return mRepositoryManager.doHttpDealSync(mService.subscribeSync(id)).getResult();
    }

    /**
     * 异步取消订阅接口
     *
     * @param id       资源 ID
     */
    public void unsubscribe(long id, HttpCallback<SubscribeStatus> callback) {
        mRepositoryManager.doHttpDealAndMap(mService.unsubscribe(id), BaseResult::getResult, callback);
    }

    /**
     * 同步取消订阅接口
     */
    public SubscribeStatus unsubscribeSync(long id) {
        return mRepositoryManager.doHttpDealSync(mService.unsubscribeSync(id)).getResult();
    }


    /**
     * 异步获取是否订阅接口
     *
     * @param id       资源 ID
     */
    public void isSubscribed(long id, HttpCallback<SubscribeStatus> callback) {
        mRepositoryManager.doHttpDealAndMap(mService.isSubscribed(id), BaseResult::getResult, callback);
    }

    /**
     * 同步获取是否订阅接口
     */
    public SubscribeStatus isSubscribedSync(long id) {
        return mRepositoryManager.doHttpDealSync(mService.isSubscribedSync(id)).getResult();
    }
}

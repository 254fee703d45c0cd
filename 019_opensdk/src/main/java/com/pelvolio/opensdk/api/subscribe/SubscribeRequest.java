package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * Subscription calls. Each one unwraps the result with BaseResult::getResult, so the callback
 * receives only the payload.
 */
public class SubscribeRequest extends BaseRequest {

    /**
     * This is the only type value getSubscribeList sends.
     */
    public static final int TYPE_ALL = 0;

    private SubscribeService mService;

    public SubscribeRequest() {
        super();
        mService = mRepositoryManager.obtainRetrofitService(SubscribeService.class);
    }

    /**
     * 获取收藏列表
     *
     * @param pageNum  页码
     * @param pageSize 每页条数
     * @param callback 回调
     */
    public void getSubscribeList(int pageNum, int pageSize,
                                 HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        // pageNum and pageSize are passed through without range checks.
        mRepositoryManager.doHttpDeal(mService.getSubscribeList(TYPE_ALL, pageNum, pageSize),
                BaseResult::getResult, callback);
    }

    /**
     * 收藏专辑
     *
     * @param radioId  专辑 id
     * @param callback 回调
     */
    public void subscribe(long radioId, HttpCallback<SubscribeStatus> callback) {
        mRepositoryManager.doHttpDeal(mService.subscribe(radioId), BaseResult::getResult, callback);
    }

    /**
     * 取消收藏专辑
     *
     * @param radioId  专辑id
     * @param callback 回调
     */
    public void unsubscribe(long radioId, HttpCallback<SubscribeStatus> callback) {
        mRepositoryManager.doHttpDeal(mService.unsubscribe(radioId), BaseResult::getResult, callback);
    }

    /**
     * 判断收藏状态
     *
     * @param radioId  专辑 id
     * @param callback 回调
     */
    public void isSubscribed(long radioId, HttpCallback<SubscribeStatus> callback) {
        mRepositoryManager.doHttpDeal(mService.isSubscribed(radioId), BaseResult::getResult, callback);
    }
}

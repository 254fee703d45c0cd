/*
 * Wraps the four subscription endpoints for callers. Each public method builds a Single from the
 * service created in the constructor. It hands that Single to the shared repository manager along
 * with BaseResult::getResult, so callbacks receive only the payload and never the BaseResult
 * wrapper.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 订阅相关请求
 *
 */
public class SubscribeRequest extends BaseRequest {

    private SubscribeService mService;

    public static final int TYPE_ALL = 0;

    public SubscribeRequest() {
        super();
        // mRepositoryManager is inherited from BaseRequest and must be non-null when this body
        // runs; the service is obtained once here and reused by every call.
        mService = mRepositoryManager.obtainRetrofitService(SubscribeService.class);
    }

    /**
     * 获取订阅列表数据
     *
     * @param pagenum  页码
     * @param pagesize 分页大小
     */
    public void getSubscribeList(int pagenum, int pagesize,
                                 HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        // The list query always sends type 0 (TYPE_ALL); pagenum and pagesize pass through without
        // any range check.
        mRepositoryManager.doHttpDeal(mService.getSubscribeList(TYPE_ALL, pagenum, pagesize),
                BaseResult::getResult, callback);
    }

    /**
     * 订阅电台
     *
     * @param id (电台类型)id
     */
    public void subscribe(long id, HttpCallback<SubscribeStatus> callback) {
        mRepositoryManager.doHttpDeal(mService.subscribe(id), BaseResult::getResult, callback);
    }

    /**
     * 取消订阅电台
     *
     * @param id (电台类型)id
     */
    public void unsubscribe(long id, HttpCallback<SubscribeStatus> callback) {
        mRepositoryManager.doHttpDeal(mService.unsubscribe(id), BaseResult::getResult, callback);
    }

    /**
     * 查询是否已订阅电台
     *
     * @param id (电台类型)id
     */
    public void isSubscribed(long id, HttpCallback<SubscribeStatus> callback) {
        mRepositoryManager.doHttpDeal(mService.isSubscribed(id), BaseResult::getResult, callback);
    }

}

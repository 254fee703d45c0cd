/*
 * Wraps the SubscribeApi endpoints in callback-style calls. Each public method builds a Single
 * from the Retrofit service and hands it to the inherited mRepositoryManager along with
 * BaseResult::getResult. That way callbacks are typed on the inner payload rather than the
 * BaseResult envelope. The service is created once per instance in the constructor and shared by
 * all four calls.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.List;

/**
 * 订阅<br>
 * 使用方法，调用了任那方法后即可在回调中处理数据
 */
public class SubscribeRequest extends BaseRequest {

    /**
     * 获取订阅所有的内容
     */
    public static final int TYPE_ALL = 0;

    /**
     * Built in the constructor body, which Java runs only after the BaseRequest constructor, so
     * the inherited mRepositoryManager is read after its superclass setup.
     */
    private SubscribeApi mService;

    public SubscribeRequest() {
        mService = mRepositoryManager.createService(SubscribeApi.class);
    }


    /**
     * 获取订阅列表
     *
     * @param page     页码
     * @param pageSize 每页数量
     * @param callback 回调
     */
    public void getSubscribeList(int page, int pageSize, final HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {

        // TYPE_ALL (0) is always sent as type, so callers cannot narrow the list. Building the
        // Single sends nothing by itself, because an RxJava Single runs only when subscribed.
        Single<BaseResult<BasePageResult<List<SubscribeInfo>>>> single =
                mService.fetchSubscribeList(TYPE_ALL, page, pageSize);

        mRepositoryManager.request(single, (BaseResult::getResult), callback);
    }

    /**
     * 订阅
     *
     * @param id       数据id
     * @param callback 回调
     */
    public void subscribe(long id, final HttpCallback<SubscribeStatus> callback) {

        Single<BaseResult<SubscribeStatus>> single = mService.subscribe(id);

        mRepositoryManager.request(single, (BaseResult::getResult), callback);
    }

    /**
     * 取消订阅
     *
     * @param id       数据id
     * @param callback 回调
     */
    public void unsubscribe(long id, final HttpCallback<SubscribeStatus> callback) {

        Single<BaseResult<SubscribeStatus>> single = mService.unsubscribe(id);

        mRepositoryManager.request(single, (BaseResult::getResult), callback);

    }

    /**
     * 是否订阅过
     *
     * @param id       数据id
     * @param callback 回调
     */
    public void isSubscribed(long id, final HttpCallback<SubscribeStatus> callback) {

        Single<BaseResult<SubscribeStatus>> single = mService.isSubscribed(id);

        mRepositoryManager.request(single, (BaseResult::getResult), callback);
    }

}

package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 订阅相关请求类
 */
public class SubscribeRequest extends BaseRequest {
    /**
     * Every list request sends this type, and no method lets callers choose another.
     */
    public static final int TYPE_ALL = 0; //获取type为0表示所有的收听

    private SubscribeApi mService;

    public SubscribeRequest() {
        mService = mRepositoryManager.a(SubscribeApi.class);
    }

    /**
     * 异步获取收听列表
     *
     * @param pageNum  查询页码
     * @param pageSize 分页大小
     * @param callback 回调对象
     */
    public void getSubscribeList(int pageNum, int pageSize,
            HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        // BaseResult::getResult unwraps the envelope, so the callback receives only the page.
        mRepositoryManager.a(mService.getSubscribeListRx(TYPE_ALL, pageNum, pageSize),
                BaseResult::getResult, callback);
    }

    /**
     * 同步获取收听列表
     *
     * @param pageNum  查询页码
     * @param pageSize 分页大小
     * @return 返回相应的数据结果
     */
    public BasePageResult<List<SubscribeInfo>> getSubscribeListSync(int pageNum, int pageSize) {
        return mRepositoryManager.a(mService.getSubscribeListCall(TYPE_ALL, pageNum, pageSize))
                .getResult();
    }

    /**
     * 异步订阅
     *
     * @param id       订阅对象的id
     * @param callback 回调对象
     */
    public void subscribe(long id, HttpCallback<SubscribeStatus> callback) {
        mRepositoryManager.a(mService.subscribeRx(id), BaseResult::getResult, callback);
    }

    /**
     * 同步订阅
     *
     * @param radioId 订阅对象的id
     * @return 返回响应的数据结果
     */
    public SubscribeStatus subscribeSync(long radioId) {
        return mRepositoryManager.a(mService.subscribeCall(radioId)).getResult();
    }

    /**
     * 异步取消订阅
     *
     * @param id       订阅对象的id
     * @param callback 回调对象
     */
    public void unsubscribe(long id, HttpCallback<Boolean> callback) {
        // The callback gets true unless the result is missing or reports STATE_FAILURE.
        // STATE_HAD_SUBSCRIBE also counts as true.
        mRepositoryManager.a(mService.unsubscribeRx(id), baseResult -> {
            SubscribeStatus status = baseResult.getResult();
            return status != null && status.getStatus() != SubscribeStatus.STATE_FAILURE;
        }, callback);
    }

    /**
     * 同步取消订阅
     *
     * @param radioId 订阅对象的id
     * @return 返回响应的数据结果
     */
    public SubscribeStatus unsubscribeSync(long radioId) {
        // Unlike the async form, this returns the raw status rather than a Boolean. Callers
        // compare it with the STATE_ constants themselves.
        return mRepositoryManager.a(mService.unsubscribeCall(radioId)).getResult();
    }

    /**
     * 异步判断是否已经收听
     *
     * @param id       订阅对象的id
     * @param callback 回调对象
     */
    public void isSubscribed(long id, HttpCallback<Boolean> callback) {
        // Same mapping as unsubscribe: a null result gives false, and any status other than
        // STATE_FAILURE gives true.
        mRepositoryManager.a(mService.isSubscribedRx(id), baseResult -> {
            SubscribeStatus status = baseResult.getResult();
            return status != null && status.getStatus() != SubscribeStatus.STATE_FAILURE;
        }, callback);
    }

    /**
     * 同步判断是否已经收听
     *
     * @param radioId 订阅对象的id
     * @return 返回响应的数据结果
     */
    public SubscribeStatus isSubscribedSync(long radioId) {
        return mRepositoryManager.a(mService.isSubscribedCall(radioId)).getResult();
    }
}

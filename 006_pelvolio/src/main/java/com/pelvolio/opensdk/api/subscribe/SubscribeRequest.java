/*
 * Wraps the subscription endpoints of SubscribeService for callers. Each public method passes an
 * asynchronous Single from the service, together with a function that turns the BaseResult
 * envelope into the callback's value type, to the inherited doHttpDeal. The service proxy is
 * obtained once in the constructor and shared by every call. The private blocking variants use the
 * Call-returning endpoints through doHttpDealSync and unwrap the envelope themselves, returning
 * null when no envelope comes back. Subscribe hands the raw SubscribeStatus on, while unsubscribe
 * and isSubscribed reduce it to a Boolean.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class SubscribeRequest extends BaseRequest {

    /**
     * 全部订阅
     */
    public static final int TYPE_ALL = 0;

    /**
     * Proxy for SubscribeService, assigned in the constructor; every request method dereferences
     * it.
     */
    private SubscribeService mService;

    public SubscribeRequest() {
        // obtainRetrofitService is inherited from BaseRequest and is called once per
        // SubscribeRequest instance, not once per request.
        mService = obtainRetrofitService(SubscribeService.class);
    }

    /**
     * 获取全部订阅列表
     *
     * @param pageNum  页码
     * @param pageSize 页大小
     * @param callback HTTP请求回调
     */
    public void getSubscribeList(int pageNum, int pageSize,
            HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
        // BaseResult::getResult strips the envelope, so the callback receives the page object
        // directly rather than the BaseResult around it.
        doHttpDeal(mService.getSubscribeList(TYPE_ALL, pageNum, pageSize), BaseResult::getResult,
                callback);
    }

    /**
     * 获取全部订阅列表 阻塞
     *
     * @param pageNum  页码
     * @param pageSize 页大小
     */
    private BasePageResult<List<SubscribeInfo>> getSubscribeListSync(int pageNum,
            int pageSize) {
        BaseResult<BasePageResult<List<SubscribeInfo>>> result = doHttpDealSync(
                mService.getSubscribeListSync(TYPE_ALL, pageNum, pageSize));

        // A null envelope from doHttpDealSync becomes null instead of being dereferenced; a
        // non-null envelope is unwrapped through getResult.
        if (result != null) {
            return result.getResult();
        }
        return null;
    }

    /**
     * 订阅专辑
     *
     * @param id       专辑id
     * @param callback HTTP请求回调，状态值表示订阅结果
     */
    public void subscribe(long id, HttpCallback<SubscribeStatus> callback) {
        // Unlike unsubscribe and isSubscribed, the SubscribeStatus is passed through unchanged, so
        // the caller must read its status value itself.
        doHttpDeal(mService.subscribe(id), BaseResult::getResult, callback);
    }

    /**
     * 订阅专辑
     *
     * @param radioId 专辑id
     */
    private SubscribeStatus subscribeSync(long radioId) {
        BaseResult<SubscribeStatus> result = doHttpDealSync(mService.subscribeSync(radioId));
        if (result != null) {
            return result.getResult();
        }
        return null;
    }

    /**
     * 取消订阅专辑
     *
     * @param id       专辑id
     * @param callback HTTP请求回调，状态值非0时为true
     */
    public void unsubscribe(long id, HttpCallback<Boolean> callback) {
        doHttpDeal(mService.unsubscribe(id),
                baseResult -> {
                    SubscribeStatus result = baseResult.getResult();
                    // A missing result counts as false and any non-zero status as true; for
                    // example, status 1 or -1 gives true and status 0 gives false.
                    return result != null && result.getStatus() != 0;
                },
                callback);
    }

    /**
     * 取消订阅专辑
     *
     * @param radioId 专辑id
     */
    private SubscribeStatus unsubscribeSync(long radioId) {
        BaseResult<SubscribeStatus> result = doHttpDealSync(mService.unsubscribeSync(radioId));
        if (result != null) {
            return result.getResult();
        }
        return null;
    }

    /**
     * 查看是否订阅
     *
     * @param id       专辑id
     * @param callback HTTP请求回调，状态值非0时为true，表示已订阅
     */
    public void isSubscribed(long id, HttpCallback<Boolean> callback) {
        doHttpDeal(mService.isSubscribed(id),
                baseResult -> {
                    SubscribeStatus result = baseResult.getResult();
                    // This is the same mapping as in unsubscribe: a null result or status 0 gives
                    // false (not subscribed), and any other status gives true.
                    return result != null && result.getStatus() != 0;
                },
                callback);
    }

    /**
     * 查看是否订阅
     *
     * @param radioId 专辑id
     */
    private SubscribeStatus isSubscribedSync(long radioId) {
        BaseResult<SubscribeStatus> result = doHttpDealSync(mService.isSubscribedSync(radioId));
        if (result != null) {
            return result.getResult();
        }
        return null;
    }

    /**
     * 获取用户订阅的电台
     *
     * @param blockId  作为 clockid 参数发送
     * @param callback HTTP请求回调
     */
    public void getUserFollowRadio(String blockId, HttpCallback<List<AudioDetails>> callback) {
        // blockId goes out under the query name clockid (see SubscribeService), and the list taken
        // from the envelope reaches the callback as it is.
        doHttpDeal(mService.getUserFollowRadio(blockId), BaseResult::getResult, callback);
    }

}

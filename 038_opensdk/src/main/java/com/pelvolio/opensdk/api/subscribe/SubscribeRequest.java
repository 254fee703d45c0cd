/*
 * Wraps the subscription endpoints. Each method makes one SubscribeApi call through the repository
 * manager. Each one passes BaseResult::getResult, so the callback receives the unwrapped payload
 * rather than the envelope.
 */
package com.pelvolio.opensdk.api.subscribe;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

public class SubscribeRequest extends BaseRequest{
	
	private SubscribeApi mService = mRepositoryManager.createService(SubscribeApi.class);

	/**
	 * The only type value this class sends; getSubscribeList always uses it.
	 */
	public static final int TYPE_ALL = 0;

	/**
	 * page and pageSize are passed through without checks; the result is a paged list of
	 * SubscribeInfo.
	 */
	public void getSubscribeList(int page, int pageSize, HttpCallback<BasePageResult<List<SubscribeInfo>>> callback) {
		mRepositoryManager.execute(mService.getSubscribeList(TYPE_ALL, page, pageSize), BaseResult::getResult, callback);
	}

	public void subscribe(long id, HttpCallback<SubscribeStatus> callback) {
		mRepositoryManager.execute(mService.subscribe(id), BaseResult::getResult, callback);
	}

	public void unsubscribe(long id, HttpCallback<SubscribeStatus> callback) {
		mRepositoryManager.execute(mService.unsubscribe(id), BaseResult::getResult, callback);
	}

	public void isSubscribed(long id, HttpCallback<SubscribeStatus> callback) {
		mRepositoryManager.execute(mService.isSubscribed(id), BaseResult::getResult, callback);
	}
}

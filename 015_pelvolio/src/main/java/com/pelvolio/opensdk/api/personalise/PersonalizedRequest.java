/*
 * Sends the personalised-recommendation calls: each public method takes a Single from
 * PersonalizedService and passes it to mRepositoryManager.doHttpDeal with a mapper that turns the
 * BaseResult into the value handed to the callback.
 */
package com.pelvolio.opensdk.api.personalise;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;

/**
 * 定向推荐
 */
public class PersonalizedRequest extends BaseRequest {

    /**
     * Built in the field initializer, which runs after the BaseRequest constructor, so
     * mRepositoryManager must already be set by then.
     */
    private final PersonalizedService mPersonalizedService = mRepositoryManager.obtainRetrofitService(PersonalizedService.class);

    /**
     * 兴趣标签列表
     */
    public void getInterestTagList(HttpCallback<List<InterestTag>> callback) {
        mRepositoryManager.doHttpDeal(mPersonalizedService.getInterestTagList(), BaseResult::getResult, callback);
    }

    /**
     * 保存用户生日和性别
     * @param json 宝宝xx年xx月xx日
     */
    public void saveUserAttribute(String json, int gender, HttpCallback<List<InterestTag>> callback) {
        mRepositoryManager.doHttpDeal(mPersonalizedService.saveUserAttribute(json, gender), BaseResult::getResult, callback);
    }

    /**
     * 保存用户兴趣标签
     */
    public void saveInterestTags(String tags, HttpCallback<Boolean> callback) {
        // Reduces the server Status to a flag: a status of 1 gives true, and any other value gives
        // false.
        mRepositoryManager.doHttpDeal(mPersonalizedService.saveInterestTag(tags), result -> result.getResult().getStatus() == 1, callback);
    }
}

/*
 * Wraps the personalisation endpoints of PersonalizedService. Each public method builds a Retrofit
 * Single, from query values or a JSON body serialised by Gson, and hands it to the inherited
 * doHttpDeal together with a result mapper and the caller's callback. The tag and attribute calls
 * pass the response's result through unchanged. The three save calls reduce the response to a
 * Boolean through status.
 */
package com.pelvolio.opensdk.api.personalise;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.personalise.result.PersonalizedStatus;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个性化推荐相关请求
 */
public class PersonalizedRequest extends BaseRequest {

    /**
     * 个性化推荐相关URL对应的Service
     */
    private final PersonalizedService mPersonalizedService;

    /**
     * 构造函数
     */
    public PersonalizedRequest() {
        // The service proxy is created once per instance and reused by every call below.
        mPersonalizedService = obtainRetrofitService(PersonalizedService.class);
    }

    /**
     * 获取个性化标签列表，根据是否登录调用不同的接口
     */
    public void getInterestTagList(HttpCallback<List<InterestTag>> callback) {
        // Login state is read from the Kaola access token on each call, so the endpoint follows
        // the current login rather than the state at construction time.
        boolean isLogin = ((AccessTokenManager) mAccessTokenManagerLazy.get())
                .getKaolaAccessToken()
                .isLogin();

        // Logged-in users get tags from the authuser path and others from the recommend path. Both
        // return the same type, so the rest of the method is shared.
        Single<BaseResult<List<InterestTag>>> tagsSingle = isLogin ?
                mPersonalizedService.getInterestTagListLogined() :
                mPersonalizedService.getInterestTagListUnlogined();

        // BaseResult::getResult unwraps the envelope, so the callback receives only the tag list.
        doHttpDeal(tagsSingle, BaseResult::getResult, callback);
    }

    /**
     * 保存用户基本属性(年份，性别)
     *
     * @param year   年份
     * @param gender 性别
     */
    public void saveUserAttribute(String year, int gender, HttpCallback<List<InterestTag>> callback) {
        // Year and gender are sent as query parameters on a POST, not in a body, and the tag list
        // in the reply is passed through unchanged.
        Single<BaseResult<List<InterestTag>>> itemsSingle =
                mPersonalizedService.saveUserAttribute(year, gender);

        doHttpDeal(itemsSingle, BaseResult::getResult, callback);
    }

    /**
     * 保存个性化标签列表
     *
     * @param tags 标签ID列表
     */
    public void saveInterestTags(String tags, HttpCallback<Boolean> callback) {
        Single<BaseResult<PersonalizedStatus>> personalizedStatusSingle =
                mPersonalizedService.saveInterestTag(tags);

        // status turns the reply into a Boolean, so the callback sees true only for a status of 1.
        doHttpDeal(personalizedStatusSingle, this::status, callback);
    }

    /**
     * 保存第三方登录用户信息
     *
     * @param phoneNumber 电话号码
     * @param avatar      用户头像
     * @param nickName    用户昵称
     * @param gender      性别
     * @param age         年龄
     * @param city        城市
     */
    public void saveThirdUser(String phoneNumber, String avatar, String nickName, int gender, int age, String city, HttpCallback<Boolean> callback) {
        // The map keys are the server's field names, and two differ from the parameter names:
        // avatar is sent as userIcon and city as userCity.
        HashMap<String, Object> params = new HashMap<>(6);
        params.put("phoneNumber", phoneNumber);
        params.put("userIcon", avatar);
        params.put("nickName", nickName);
        params.put("gender", gender);
        params.put("age", age);
        params.put("userCity", city);
        // Gson turns the map into one JSON object with these six keys, sent as the raw body with
        // an application/json type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), ((Gson) mGsonLazy.get()).toJson(params));
        // Unlike the other endpoints, this one's declaration also carries a Protocol-Type:https
        // header.
        Single<BaseResult<PersonalizedStatus>> personalizedStatusSingle =
                mPersonalizedService.saveThirdUser(requestBody);

        doHttpDeal(personalizedStatusSingle, this::status, callback);
    }

    /**
     * 保存设备信息
     *
     * @param gender    用户性别
     * @param birthYear 用户出生年份
     * @param carType   车型
     */
    public void saveDeviceInfo(int gender, String birthYear, String carType, HttpCallback<Boolean> callback) {
        // This uses the same JSON-body pattern as saveThirdUser with three keys; gender stays a
        // number and birthYear a string in the JSON.
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("gender", gender);
        params.put("birthYear", birthYear);
        params.put("carType", carType);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), ((Gson) mGsonLazy.get()).toJson(params));
        Single<BaseResult<PersonalizedStatus>> personalizedStatusSingle =
                mPersonalizedService.saveDeviceInfo(requestBody);

        doHttpDeal(personalizedStatusSingle, this::status, callback);
    }

    /**
     * A save counts as successful only when a result is present and its status equals 1. A missing
     * result, or any other status such as 0 or 2, gives false.
     */
    private boolean status(BaseResult<PersonalizedStatus> baseResult) {
        PersonalizedStatus personalizedStatus = baseResult.getResult();
        if (personalizedStatus != null) {
            return personalizedStatus.getStatus() == 1;
        }
        return false;
    }
}

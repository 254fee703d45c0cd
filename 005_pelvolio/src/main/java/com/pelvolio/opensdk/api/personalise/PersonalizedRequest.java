/*
 * Sends personalization calls through a Retrofit service obtained once in the constructor: it
 * reads interest tags, saves user attributes and tags, and saves third-party user and device
 * profiles. Each public method builds a Single from the service. It then passes that Single to
 * doHttpDeal, along with the caller's callback and a function that turns the BaseResult into the
 * callback's value. Tag and attribute calls map straight to the server's result list, while the
 * Boolean save calls map through status. JSON bodies are built from a HashMap serialized with the
 * shared Gson instance.
 */
package com.pelvolio.opensdk.api.personalise;

import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.personalise.data.PersonalizeResult;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个性化数据处理
 */
public class PersonalizedRequest extends BaseApi {

    /**
     * Assigned once by obtainRetrofitService in the constructor, so every request made through
     * this object uses the same service proxy.
     */
    private final PersonalizedService mPersonalizedService;

    public PersonalizedRequest() {
        mPersonalizedService = obtainRetrofitService(PersonalizedService.class);
    }

    /**
     * 获取兴趣标签列表
     *
     * @param callback 回调
     */
    public void getInterestTagList(HttpCallback<List<InterestTag>> callback) {
        // Login state is read on every call, so the endpoint is chosen per request: a logged-in
        // user hits one tag endpoint and anyone else hits the other, and both return the same
        // result shape.
        boolean isUserLogin = mAccessTokenManagerLazy.get().getKaolaAccessToken().isLogin();
        Single<BaseResult<List<InterestTag>>> tagList = isUserLogin ?
                mPersonalizedService.getInterestTagListLogined() :
                mPersonalizedService.getInterestTagListUnlogined();
        doHttpDeal(tagList, BaseResult::getResult, callback);
    }

    /**
     * 保存用户属性
     *
     * @param year     年份
     * @param gender   性别
     * @param callback 回调
     */
    public void saveUserAttribute(String year, int gender,
                                  HttpCallback<List<InterestTag>> callback) {
        Single<BaseResult<List<InterestTag>>> attribute =
                mPersonalizedService.saveUserAttribute(year, gender);
        doHttpDeal(attribute, BaseResult::getResult, callback);
    }

    /**
     * 保存用户兴趣标签
     *
     * @param tags     兴趣标签
     * @param callback 回调
     */
    public void saveInterestTags(String tags, HttpCallback<Boolean> callback) {
        Single<BaseResult<PersonalizeResult>> single = mPersonalizedService.saveInterestTag(tags);
        doHttpDeal(single, this::status, callback);
    }


    /**
     * 第三方用户保存用户信息
     *
     * @param phoneNumber 手机号码
     * @param avatar      用户图像(Url)
     * @param nickName    昵称
     * @param gender      性別，小于0时不传
     * @param age         年齡，小于0时不传
     * @param city        用戶所在城市
     * @param callback    回调
     */
    public void saveThirdUser(String phoneNumber, String avatar, String nickName, int gender,
                              int age, String city, HttpCallback<Boolean> callback) {
        HashMap<String, Object> map = new HashMap<>(6);
        map.put("phoneNumber", phoneNumber);
        putNullParam(map, "userIcon", avatar);
        putNullParam(map, "nickName", nickName);
        // Negative gender or age is turned into null before putNullParam, so -1 for either means
        // "not given", as the parameter docs say; 0 and above are passed on as numbers.
        putNullParam(map, "gender", gender < 0 ? null : gender);
        putNullParam(map, "age", age < 0 ? null : age);
        putNullParam(map, "userCity", city);
        // The map is serialized to a JSON object string and sent as the request body with the
        // application/json media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                mGsonLazy.get().toJson(map));
        Single<BaseResult<PersonalizeResult>> single = mPersonalizedService.saveThirdUser(body);
        doHttpDeal(single, this::status, callback);
    }

    /**
     * 保存设备信息
     *
     * @param gender    性别，小于0时不传
     * @param birthYear 出生年份
     * @param carType   车类型
     * @param callback  回调
     */
    public void saveDeviceInfo(int gender, String birthYear, String carType,
                               HttpCallback<Boolean> callback) {

        HashMap<String, Object> map = new HashMap<>(3);
        putNullParam(map, "gender", gender < 0 ? null : gender);
        putNullParam(map, "birthYear", birthYear);
        putNullParam(map, "carType", carType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                mGsonLazy.get().toJson(map));

        Single<BaseResult<PersonalizeResult>> single = mPersonalizedService.saveDeviceInfo(body);

        doHttpDeal(single, this::status, callback);
    }

    /**
     * Gives true only when the result object exists and its status equals 1; a missing result or
     * any other status, such as 0, gives false.
     */
    private boolean status(BaseResult<PersonalizeResult> result) {
        PersonalizeResult personalizeResult = result.getResult();
        return personalizeResult != null && personalizeResult.getStatus() == 1;
    }
}

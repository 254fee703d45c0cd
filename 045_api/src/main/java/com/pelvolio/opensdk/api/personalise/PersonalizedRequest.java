/*
 * Exposes the personalisation endpoints of PersonalizedService as callback methods. Each method
 * builds the Retrofit Single and passes it to the inherited doHttpDeal, together with a mapper
 * that turns the BaseResult into the callback value. BaseResult::getResult passes the payload on,
 * while status reduces a Status payload to a boolean. Before sending, the user save and the device
 * save each serialize a map into a JSON request body with the inherited Gson.
 */
package com.pelvolio.opensdk.api.personalise;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.personalise.internal.Status;
import com.pelvolio.opensdk.api.personalise.model.InterestTag;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 个性化请求接口
 */
public class PersonalizedRequest extends BaseRequest {

    /**
     * Created once per instance by a field initializer, which Java runs after the BaseRequest
     * constructor, so anything that constructor sets up is ready; every method shares this one
     * service.
     */
    private final PersonalizedService mPersonalizedService = obtainRetrofitService(PersonalizedService.class);

    /**
     * 获取热门兴趣标签列表（未登录）
     *
     * @param callback    回调
     */
    public void getInterestTagListUnlogined(HttpCallback<List<InterestTag>> callback) {

        doHttpDeal(mPersonalizedService.getInterestTagListUnlogined(), BaseResult::getResult, callback);
    }

    /**
     * 获取热门兴趣标签列表
     *
     * @param callback 回调
     */
    public void getInterestTagListLogined(HttpCallback<List<InterestTag>> callback) {

        doHttpDeal(mPersonalizedService.getInterestTagListLogined(), BaseResult::getResult, callback);
    }

    /**
     * 保存用户信息
     *
     * @param year     年龄
     * @param gender   性别
     * @param callback 回调
     */
    public void saveUserAttribute(String year, int gender, HttpCallback<List<InterestTag>> callback) {

        // Year and gender travel as query parameters on the POST, and the callback receives the
        // tag list taken from the result.
        doHttpDeal(mPersonalizedService.saveUserAttribute(year, gender), BaseResult::getResult, callback);
    }

    /**
     * 保存兴趣标签
     *
     * @param tags     兴趣标签
     * @param callback 回调
     */
    public void saveInterestTags(String tags, HttpCallback<Boolean> callback) {

        doHttpDeal(mPersonalizedService.saveInterestTag(tags), this::status, callback);
    }

    /**
     * 保存用户信息
     *
     * @param phoneNumber 手机号
     * @param avatar      用户头像地址/第三方平台
     * @param nickName    用户昵称
     * @param gender      1：男，2：女，3:未知
     * @param age         年龄
     * @param city        城市
     * @param callback    回调
     */
    public void saveThirdUser(String phoneNumber, String avatar, String nickName,
                              String gender, String age, String city, HttpCallback<Boolean> callback) {

        final Map<String, String> map = new HashMap<>(6);
        map.put("phoneNumber", phoneNumber);
        map.put("userIcon", avatar);
        map.put("nickName", nickName);
        map.put("gender", gender);
        map.put("age", age);
        // The keys differ from the parameter names: avatar is sent as "userIcon" and city as
        // "userCity". Gender stays a string here, unlike in saveDeviceInfo.
        map.put("userCity", city);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGsonLazy.get().toJson(map));
        doHttpDeal(mPersonalizedService.saveThirdUser(body), this::status, callback);
    }


    /**
     * 保存车机设备信息，用于计算热门内容
     *
     * @param gender    性别
     * @param birthYear 出生年份
     * @param carType   车型
     * @param callback  回调
     */
    public void saveDeviceInfo(int gender,String birthYear ,String carType, HttpCallback<Boolean> callback) {

        // Values are typed Object, so gender serializes as a JSON number. For example, (1, "1990",
        // "X") gives an object with "gender":1, "birthYear":"1990" and "carType":"X", in HashMap
        // order.
        final Map<String, Object> map = new HashMap<>(3);
        map.put("gender", gender);
        map.put("birthYear", birthYear);
        map.put("carType", carType);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), mGsonLazy.get().toJson(map));
        doHttpDeal(mPersonalizedService.saveDeviceInfo(body), this::status, callback);
    }

    private boolean status(BaseResult<Status> baseResult){
        final Status result = baseResult.getResult();
        // True only when a result exists and its status is 1; a missing result or any other
        // status, such as 0, yields false.
        return null != result&&result.getStatus() == 1;
    }
}

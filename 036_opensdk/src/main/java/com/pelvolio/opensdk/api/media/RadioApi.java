package com.pelvolio.opensdk.api.media;

import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioApi extends BaseApi {

    private RadioService mService;

    public RadioApi() {
        mService = obtainRetrofitService(RadioService.class);
    }

    /**
     * 获取电台详情
     *
     * @param id       电台id
     * @param callback 回调接口
     */
    public void getRadioDetails(long id, HttpCallback<RadioDetails> callback) {
        doHttpDeal(mService.getRadioDetails(id), BaseResult::getResult, callback);
    }

    /**
     * 获取电台节目列表
     *
     * @param rid      电台id
     * @param clockid  根据该时间点获取对应的音频列表； 当传入时间点时，代表当前节目从该时间点开始
     * @param callback 回调接口
     */
    public void getPlaylist(long rid, String clockid, HttpCallback<List<AudioDetails>> callback) {
        // This overload passes null for area code and city name, leaving putNullParam to handle
        // the missing values.
        getPlaylist(rid, clockid, null, null, callback);
    }

    /**
     * 获取电台节目列表
     *
     * @param rid      电台id
     * @param clockid  根据该时间点获取对应的音频列表； 当传入时间点时，代表当前节目从该时间点开始
     * @param areaCode 城市编码
     * @param cityName 城市名称
     * @param callback 回调接口
     */
    public void getPlaylist(long rid, String clockid, String areaCode, String cityName,
                            HttpCallback<List<AudioDetails>> callback) {
        // A map is used instead of fixed @Query arguments so the three optional values can go
        // through putNullParam. rid is a primitive long, is never null and is put directly.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("rid", rid);
        putNullParam(paramMap, "clockid", clockid);
        putNullParam(paramMap, "areaCode", areaCode);
        putNullParam(paramMap, "cityName", cityName);
        // The keys written here must match the names the list endpoint reads: rid, clockid,
        // areaCode, cityName.
        doHttpDeal(mService.getPlaylist(paramMap), BaseResult::getResult, callback);
    }

}

package com.pelvolio.sdk.core.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.util.MD5;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.sdk.core.model.SearchSemanticsData;
import com.pelvolio.sdk.core.model.VoiceSearchData;
import com.pelvolio.sdk.core.model.VoiceSearchListData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

@Deprecated
public class VoiceSearchDao extends BaseDao {
    
    public VoiceSearchDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }
    
    /**
     * 语音搜索
     */
    public void getVoiceSearchResult(String words, JsonResultCallback<CommonListResponse<VoiceSearchData>> cb) {
        String url = StringUtils.format("http://api.audiocloud.example/v2/resource/searchall?q=%s", Uri.encode(words));
        cb.setTypeToken(new TypeToken<CommonListResponse<VoiceSearchData>>() {
        });
        addRequest(url, cb);
    }
    
    /**
     * 语音搜索（加上分页）
     */
    public void getVoiceSearchResultByType(String words, String type, int pageNum, int pageSize, JsonResultCallback<CommonResponse<VoiceSearchListData>> cb) {
        String url = StringUtils.format("http://api.audiocloud.example/v2/resource/searchtype?q=%s&rtype=%s&pagenum=%d&pagesize=%d", Uri.encode(words), type, pageNum, pageSize);
        cb.setTypeToken(new TypeToken<CommonResponse<VoiceSearchListData>>() {
        });
        addRequest(url, cb);
    }
    
    /**
     * 语义搜索
     *
     * @param voicesource 第三方标识
     * @param appsource   来源
     * @param qualitytype 音频类型
     * @param field       搜索域
     * @param tag         标签
     * @param artist      歌手（field=1时与audioName不能同时为空）
     * @param audioName   节目（field=1时与artist不能同时为空）
     * @param albumName   专辑
     * @param category    分类
     * @param keywords    关键词，不能为空
     * @param text        文本，不能为null
     * @param callback    结果回调，参数错误时回调40000
     */
    public void searchSemantics(String voicesource,
                                String appsource,
                                int qualitytype,
                                int field,
                                int tag,
                                String artist,
                                String audioName,
                                String albumName,
                                String category,
                                String keywords,
                                String text,
                                JsonResultCallback<CommonResponse<SearchSemanticsData>> callback) {
        String appId = KlSdkVehicle.getInstance().getAppId();
        String deviceid = DeviceUtil.getUdid(KlSdkVehicle.getInstance().getContext());
        String appKey = KlSdkVehicle.getInstance().getAppKey();
        String key = appKey + deviceid;
        String sign = MD5.getMD5Str(key);  //签名：appKey + udid 的md5
        if (field == 1 && TextUtils.isEmpty(artist) && TextUtils.isEmpty(audioName)) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }
        if (artist == null) {
            artist = "";
        }
        if (audioName == null) {
            audioName = "";
        }
        if (albumName == null) {
            albumName = "";
        }
        
        if (category == null) {
            category = "";
        }
        if (keywords == null || TextUtils.isEmpty(keywords)) {
            if (callback != null) {
                callback.onError(40000);
            }
            return;
        }
        if (text == null) {
            if (callback != null) {
                callback.onError(40000);
            }
            
            return;
        }
        String params = String.format("{\"category\":\"%s\",\"albumName\":\"%s\",\"artist\":\"%s\",\"audioName\":\"%s\"," +
                "\"field\":%d,\"tag\":%d,\"text\":\"%s\",\"keyword\":\"%s\"}", category, albumName, artist, audioName, field, tag, text, keywords);
        String url = StringUtils.format("http://api.audiocloud.example/v2/resource/voice/searchall?deviceid=%s&sign=%s&appid=%s&voicesource=%s&appsource=%s&qualitytype=%s&q=%s",
                deviceid, sign, appId, voicesource, appsource, qualitytype, Uri.encode(params));
        callback.setTypeToken(new TypeToken<CommonResponse<SearchSemanticsData>>() {
        });
        addRequest(url, callback);
    }
    
    public void searchSemantics(String voicesource,
                                int qualitytype,
                                int field,
                                int tag,
                                String artist,
                                String audioName,
                                String albumName,
                                String category,
                                String keywords,
                                String text,
                                JsonResultCallback<CommonResponse<SearchSemanticsData>> callback) {
        
        searchSemantics(voicesource, "1", qualitytype, field, tag, artist, audioName, albumName, category, keywords, text, callback);
        
    }
}

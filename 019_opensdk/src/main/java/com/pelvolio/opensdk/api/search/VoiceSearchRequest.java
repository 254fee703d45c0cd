/*
 * Builds and sends semantic voice-search requests. The constructor gets a Retrofit service and
 * registers the voice_search domain with its base URL and a supplier of extra domain parameters.
 * searchBySemantics then packs the caller's fields into a map, with one JSON-encoded word entry,
 * and hands the call and callback to the repository manager. The constructor uses
 * mRepositoryManager, mRetrofitUrlManager and the lazies from BaseRequest at once, so they must
 * already be set when it runs.
 */
package com.pelvolio.opensdk.api.search;

import android.net.Uri;
import android.text.TextUtils;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class VoiceSearchRequest extends BaseRequest {

    private final VoiceSearchService mVoiceSearchService;

    public VoiceSearchRequest() {
        mVoiceSearchService = mRepositoryManager.obtainRetrofitService(VoiceSearchService.class);
        mRetrofitUrlManager.putDomain("voice_search", "http://api.search.example");
        // The profile getters are called on each run of this supplier rather than once at
        // construction. sdkversion is left out when empty, while lat and lng are always put, as an
        // empty string when null.
        mRetrofitUrlManager.putDomainParams("voice_search", () -> {
            Map<String, String> params = mKaolaParams.get();
            String sdkVersion = mProfileLazy.get().getSdkVersion();
            if (!TextUtils.isEmpty(sdkVersion)) {
                params.put("sdkversion", sdkVersion);
            }
            String lat = mProfileLazy.get().getLat();
            params.put("lat", lat == null ? "" : lat);
            String lng = mProfileLazy.get().getLng();
            params.put("lng", lng == null ? "" : lng);
            return params;
        });
    }

    /**
     * 通过语义获取搜索结果
     *
     * @param voiceSource          语音来源
     * @param qualityType          语音分片质量
     * @param origJson             语音解析内容原json
     * @param field                语音识别类型
     * @param tag                  语音语义解析标签
     * @param artist               艺人名称
     * @param audioName            歌曲名称
     * @param albumName            专辑名称
     * @param category             分类
     * @param keyword              关键字
     * @param text                 文本
     * @param language             语种
     * @param freq                 频率
     * @param area                 地域
     * @param callback             回调
     */
    public void searchBySemantics(String voiceSource, int qualityType, String origJson,
                                  int field, int tag, String artist, String audioName,
                                  String albumName, String category, String keyword,
                                  String text, String language, String freq, String area,
                                  HttpCallback<VoiceSearchResult> callback) {
        // Null strings become empty strings through putNotNullParams, so every key is present. The
        // eleven word fields travel as one JSON object under the word key, passed through
        // Uri.encode.
        Map<String, Object> params = new HashMap<>();
        putNotNullParams(params, "voicesource", voiceSource);
        putNotNullParams(params, "qualitytype", qualityType);
        putNotNullParams(params, "orig_json", origJson);
        Word word = new Word();
        word.setField(field);
        word.setTag(tag);
        word.setArtist(artist);
        word.setAudioName(audioName);
        word.setAlbumName(albumName);
        word.setCategory(category);
        word.setKeyword(keyword);
        word.setText(text);
        word.setLanguage(language);
        word.setFreq(freq);
        word.setArea(area);
        putNotNullParams(params, "word", Uri.encode(mGsonLazy.get().toJson(word)));
        mRepositoryManager.doHttpDeal(mVoiceSearchService.searchBySemantics(params), callback);
    }

    private void putNotNullParams(Map<String, Object> params, String key, Object value) {
        params.put(key, value != null ? value : "");
    }
}

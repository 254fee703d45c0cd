package com.pelvolio.opensdk.api.search;

import android.net.Uri;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音搜索相关请求类, 将语音识别后的语义字段组装成Word对象作为请求参数发起搜索.
 */
public class VoiceSearchRequest extends BaseRequest {

    private final VoiceSearchApi mVoiceSearchService;

    public VoiceSearchRequest() {
        mVoiceSearchService = mRepositoryManager.a(VoiceSearchApi.class);
        // DOMAIN_NAME here must match the Domain-Name header declared on VoiceSearchApi.
        mRetrofitUrlManager.a(VoiceSearchApi.DOMAIN_NAME, VoiceSearchApi.BASE_URL);
        mRetrofitUrlManager.a(VoiceSearchApi.DOMAIN_NAME, () -> mKaolaParams.get());
    }

    /**
     * 按语义搜索-根据word字段.
     * @param voiceSource    语音流源
     * @param qualityType    音频质量
     * @param origJson       解析器原始语义描述
     * @param field          用户语音的抽象场
     * @param tag            标签
     * @param artist         艺人
     * @param audioName      音频名称
     * @param albumName      专辑名称
     * @param category       类别
     * @param keyword        关键字
     * @param text           文本内容
     * @param callback       返回语音搜索结果的回调
     */
    public void searchBySemantics(String voiceSource, int qualityType, String origJson, int field, int tag, String artist,
                                  String audioName, String albumName, String category, String keyword, String text,
                                  HttpCallback<VoiceSearchResult> callback) {
        HashMap<String, Object> params = new HashMap<>();
        putNotNullParams(params, "voicesource", voiceSource);
        // qualityType is boxed to an Integer and is never null. Null strings become "" instead, so
        // these three keys are always sent.
        putNotNullParams(params, "qualitytype", qualityType);
        putNotNullParams(params, "orig_json", origJson);
        // 设置word字段
        Word word = new Word();
        // field and tag are ints and are always set. The string fields may stay null.
        word.setField(field);
        word.setTag(tag);
        word.setArtist(artist);
        word.setAudioName(audioName);
        word.setAlbumName(albumName);
        word.setCategory(category);
        word.setKeyword(keyword);
        word.setText(text);
        // The whole Word goes in one query value. It is serialized to JSON and then
        // percent-encoded with Uri.encode.
        putNotNullParams(params, "word", Uri.encode(mGsonLazy.get().toJson(word)));
        mRepositoryManager.a(mVoiceSearchService.searchAll(params), callback);
    }

    /**
     * 按语义搜索-根据word字段. language、freq、area不参与请求.
     * @param voiceSource    语音流源
     * @param qualityType    音频质量
     * @param origJson       解析器原始语义描述
     * @param field          用户语音的抽象场
     * @param tag            标签
     * @param artist         艺人
     * @param audioName      音频名称
     * @param albumName      专辑名称
     * @param category       类别
     * @param keyword        关键字
     * @param text           文本内容
     * @param language       语言
     * @param freq           波段
     * @param area           地域信息
     * @param callback       返回语音搜索结果的回调
     */
    public void searchBySemantics(String voiceSource, int qualityType, String origJson, int field, int tag, String artist,
                                  String audioName, String albumName, String category, String keyword, String text, String language,
                                  String freq, String area, HttpCallback<VoiceSearchResult> callback) {
        // language, freq and area are accepted but dropped here. The request sent is the same as
        // the shorter overload's.
        searchBySemantics(voiceSource, qualityType, origJson, field, tag, artist, audioName, albumName, category,
                keyword, text, callback);
    }

    /**
     * 没有参数是null的话使用"" 代替
     *
     * @param params 请求参数
     * @param key 键
     * @param value 值
     */
    private void putNotNullParams(Map<String, Object> params, String key, Object value) {
        // A null value is replaced with "" so that every key is put into the map.
        if (value == null) {
            value = "";
        }
        params.put(key, value);
    }
}

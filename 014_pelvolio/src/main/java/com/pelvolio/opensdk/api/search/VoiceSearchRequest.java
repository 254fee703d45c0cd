package com.pelvolio.opensdk.api.search;

import android.net.Uri;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * 语音搜索接口
 * </pre>
 */
public class VoiceSearchRequest extends BaseRequest {

    private final VoiceSearchService mVoiceSearchService = mRepositoryManager.obtainRetrofitService(VoiceSearchService.class);

    /**
     * 语音识别接口
     *
     * @param voiceSource 识别端的语音原始字符串类型的utf-8
     * @param qualityType 识别后的语音质量等级, 范围 0-100, 00为默认
     * @param origJson    请求语音识别接口时JSON字符串全部内容, 以便不传入参数不足数据
     * @param field       节目所属一级目录ID
     * @param tag         节目所属二级目录ID
     * @param artist      艺术家
     * @param audioName   音频名称
     * @param albumName   专辑名称
     * @param category    目录
     * @param keyword     关键字
     * @param text        用户说的完整话词
     * @param callback    结果回调
     */
    public void searchBySemantics(
            String voiceSource,
            int qualityType,
            String origJson,
            int field,
            int tag,
            String artist,
            String audioName,
            String albumName,
            String category,
            String keyword,
            String text,
            HttpCallback<VoiceSearchResult> callback) {

        // Every key is always present. Missing string values are sent as empty strings, not left
        // out.
        HashMap<String, Object> params = new HashMap<>();
        putNotNullParams(params, "voicesource", voiceSource);
        // An int is boxed and never null, so this always puts the number as given.
        putNotNullParams(params, "qualitytype", qualityType);
        putNotNullParams(params, "orig_json", origJson);

        // field and tag are primitive ints, so they are always serialized, even when they are 0.
        Word word = new Word();
        word.setField(field);
        word.setTag(tag);
        word.setArtist(artist);
        word.setAudioName(audioName);
        word.setAlbumName(albumName);
        word.setCategory(category);
        word.setKeyword(keyword);
        word.setText(text);

        // The word JSON is percent-encoded here, so the map holds already-encoded text. For
        // example, {"a":1} becomes %7B%22a%22%3A1%7D.
        String wordStr = Uri.encode(mGsonLazy.get().toJson(word));
        putNotNullParams(params, "word", wordStr);

        mRepositoryManager.doHttpDeal(
                mVoiceSearchService.searchBySemantics(params), callback);
    }

    /**
     * 语音识别接口
     *
     * @param voiceSource 识别端的语音原始字符串类型的utf-8
     * @param qualityType 识别后的语音质量等级, 范围 0-100, 00为默认
     * @param orgJson     请求语音识别接口时JSON字符串全部内容, 以便不传入参数不足数据
     * @param field       节目所属一级目录ID
     * @param tag         节目所属二级目录ID
     * @param artist      艺术家
     * @param audioName   音频名称
     * @param albumName   专辑名称
     * @param category    目录
     * @param keyword     关键字
     * @param text        用户说的完整话词
     * @param language    语种
     * @param freq        频率
     * @param area        地址
     * @param callback    结果回调
     */
    public void searchBySemantics(
            String voiceSource,
            int qualityType,
            String orgJson,
            int field,
            int tag,
            String artist,
            String audioName,
            String albumName,
            String category,
            String keyword,
            String text,
            String language,
            String freq,
            String area,
            HttpCallback<VoiceSearchResult> callback) {

        searchBySemantics(voiceSource, qualityType, orgJson, field, tag, artist,
                audioName, albumName, category, keyword, text, callback);
    }

    /**
     * put不是null的值
     *
     * @param params 存储参数的容器
     * @param key    名
     * @param value  值 null时添加空字符串
     */
    private void putNotNullParams(Map<String, Object> params, String key, Object value) {
        if (null == value) {
            value = "";
        }
        params.put(key, value);
    }
}

package com.pelvolio.opensdk.api.search;

import android.net.Uri;

import com.google.gson.Gson;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.Map;

public class SearchApi extends BaseApi {

    private final SearchService mVoiceSearchService;

    public SearchApi() {
        this.mVoiceSearchService = obtainRetrofitService(SearchService.class);
    }

    /**
     * 语义搜索
     *
     * @param voiceSource 语音来源(以自动化为准)
     * @param qualityType 语音识别引擎(0 云端识别 1 本地识别)
     * @param origJson    第三方服务返回数据
     * @param field       搜索指定类型(0 默认搜索 1 搜索专辑/播放列表 2 搜索单集 3 搜索主播 4 搜索头条 5 搜索栏目/话题/标签等 6 搜索演唱会)
     * @param tag         搜索标签(0 全部 1 听书 2 相声评书 3 儿童 4 新闻 5 脱口秀 6 方言 7 音乐) 标签可组合,数字表示一个分类标签,多个标签以"_"分割,如：1_3_4_7 说明：单集,广播搜索时有效,当分类id) !=0 时,该参数无效
     * @param artist      歌手或艺人名(通过自动化服务中语义数据返回, 当请求单集/广播时有效)
     * @param audioName   歌曲名(通过自动化服务中语义数据返回, 当请求单集/广播时有效)
     * @param albumName   专辑名(通过自动化服务中语义数据返回, 当请求专辑/单集/广播时有效)
     * @param category    分类id (heart: 心情 origin: 风格 age: 年代；顺序：心情-风格-年代)(通过自动化服务中语义数据返回, 当请求专辑/单集/广播时有效)
     * @param keyword     搜索关键字
     * @param text        搜索文本
     * @param callback    回调
     */
    public void searchBySemantics(String voiceSource, int qualityType, String origJson, int field, int tag, String artist, String audioName,
                                  String albumName, String category, String keyword, String text, HttpCallback<VoiceSearchResult> callback) {
        // These three go straight into the query. A null string is sent as an empty value, and
        // qualityType, being an int, is always sent.
        Map<String, Object> params = new HashMap<>();
        putNotNullParams(params, "voicesource", voiceSource);
        putNotNullParams(params, "qualitytype", qualityType);
        putNotNullParams(params, "orig_json", origJson);

        // The search fields travel as one JSON object in the single word parameter, not as
        // separate query keys.
        Word request = new Word();
        request.setField(field);
        request.setTag(tag);
        request.setArtist(artist);
        request.setAudioName(audioName);
        request.setAlbumName(albumName);
        request.setCategory(category);
        request.setKeyword(keyword);
        request.setText(text);

        Gson gson = mGsonLazy.get();
        String json = gson.toJson(request);
        // The JSON is percent-encoded here, and @QueryMap values are encoded once more by
        // Retrofit. A '{' is sent as %257B, so changing either step changes what the server
        // receives.
        String encode = Uri.encode(json);
        putNotNullParams(params, "word", encode);
        doHttpDeal(mVoiceSearchService.searchBySemantics(params), callback);
    }

    /**
     * 语义搜索, language、freq、area 不参与请求.
     *
     * @param voiceSource 语音来源(以自动化为准)
     * @param qualityType 语音识别引擎(0 云端识别 1 本地识别)
     * @param origJson    第三方服务返回数据
     * @param field       搜索指定类型(0 默认搜索 1 搜索专辑/播放列表 2 搜索单集 3 搜索主播 4 搜索头条 5 搜索栏目/话题/标签等 6 搜索演唱会)
     * @param tag         搜索标签(0 全部 1 听书 2 相声评书 3 儿童 4 新闻 5 脱口秀 6 方言 7 音乐) 标签可组合,数字表示一个分类标签,多个标签以"_"分割,如：1_3_4_7 说明：单集,广播搜索时有效,当分类id !=0 时,该参数无效
     * @param artist      歌手或艺人名(通过自动化服务中语义数据返回, 当请求单集/广播时有效)
     * @param audioName   歌曲名(通过自动化服务中语义数据返回, 当请求单集/广播时有效)
     * @param albumName   专辑名(通过自动化服务中语义数据返回, 当请求专辑/单集/广播时有效)
     * @param category    分类id (heart: 心情 origin: 风格 age: 年代；顺序：心情-风格-年代)(通过自动化服务中语义数据返回, 当请求专辑/单集/广播时有效)
     * @param keyword     搜索关键字
     * @param text        搜索文本
     * @param language    语言id (CN_ZH：中文 US_EN：英语 KO_KR：韩语 JA_JP：日语 多个语言以"_"分割,如：KO_KR_JA_JP 说明：单集/广播搜索时有效,当分类id != 0 时,该参数无效
     * @param freq        地域id(通过自动化服务中语义数据返回, 当请求列表/单集/电台时有效)
     * @param area        年代id (通过自动化服务中语义数据返回, 当请求播放列表/单集/电台时有效)
     * @param callback    回调
     */
    public void searchBySemantics(String voiceSource, int qualityType, String origJson, int field, int tag, String artist, String audioName,
                                  String albumName, String category, String keyword, String text, String language, String freq, String area, HttpCallback<VoiceSearchResult> callback) {
        // language, freq and area are dropped, so this overload sends exactly the same request as
        // the shorter one.
        searchBySemantics(voiceSource, qualityType, origJson, field, tag, artist, audioName, albumName, category, keyword, text, callback);
    }

    /**
     * A null value is stored as the empty string, not skipped, so each key always appears in the
     * query.
     */
    private void putNotNullParams(Map<String, Object> map, String key, Object value) {
        if (value == null) {
            value = "";
        }
        map.put(key, value);
    }
}

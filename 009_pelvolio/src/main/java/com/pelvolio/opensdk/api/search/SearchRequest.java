package com.pelvolio.opensdk.api.search;

import android.net.Uri;

import com.google.gson.Gson;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.HostConstant;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索相关请求
 */
public class SearchRequest extends BaseRequest {

    /**
     * 搜索相关URL对应的Service
     */
    private final SearchService mSearchService;

    /**
     * 构造函数
     */
    public SearchRequest() {
        // This service comes from the repository manager, not from the base class's
        // obtainRetrofitService.
        mSearchService = mRepositoryManager.obtainRetrofitService(SearchService.class);
        // Registers the host for the voice-search domain, so requests tagged with that domain
        // header are routed there. It runs again for every new SearchRequest.
        mRetrofitUrlManager.putDomain(HostConstant.DOMAIN_NAME_VOICE_SEARCH, HostConstant.BASE_HOST_VOICE_SEARCH);
        // The lambda reads mKaolaParams on every request, so the real-time params follow their
        // current value rather than the value at construction.
        mRetrofitUrlManager.addRealtimeParamListener(HostConstant.DOMAIN_NAME_VOICE_SEARCH, () -> mKaolaParams.get());
    }

    /**
     * 搜索-语义解析-接词式搜索
     *
     * @param voiceSource   语音源，可以不传
     * @param qualityType   质量相关
     * @param origJson      语义解析原始数据
     * @param field         操作字段
     * @param tag           具体的标签类型
     * @param artist        节目制作者
     * @param audioName     节目名称
     * @param albumName     专辑名称
     * @param category      节目类型
     * @param keyword       搜索关键字
     * @param text          语音过来的词
     * @param language      语种，未使用
     * @param freq          对其有影响的词句，未使用
     * @param area          区域，未使用
     * @param callback      搜索结果
     */
    public void searchBySemantics(String voiceSource,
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
                                  String language,
                                  String freq,
                                  String area,
                                  HttpCallback<VoiceSearchResult> callback) {

        // language, freq and area are accepted but not forwarded, so they never reach the request.
        searchBySemantics(voiceSource, qualityType, origJson, field, tag, artist, audioName, albumName, category, keyword, text, callback);
    }

    /**
     * 搜索-语义解析-接词式搜索
     *
     * @param voiceSource 语音源，可以不传
     * @param qualityType 质量相关
     * @param origJson    语义解析原始数据
     * @param field       操作字段
     * @param tag         具体的标签类型
     * @param artist      节目制作者
     * @param audioName   节目名称
     * @param albumName   专辑名称
     * @param category    节目类型
     * @param keyword     搜索关键字
     * @param text        语音过来的词
     * @param callback    搜索结果
     */
    public void searchBySemantics(String voiceSource,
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
        // Null strings become "" in putNotNullParams, so every key is sent even when empty.
        // qualityType is a boxed int and is never null.
        Map<String, Object> optionMap = new HashMap<>();
        putNotNullParams(optionMap, "voicesource", voiceSource);
        putNotNullParams(optionMap, "qualitytype", qualityType);
        putNotNullParams(optionMap, "orig_json", origJson);
        Word semanticParams = new Word();
        semanticParams.setField(field);
        semanticParams.setTag(tag);
        semanticParams.setArtist(artist);
        semanticParams.setAudioName(audioName);
        semanticParams.setAlbumName(albumName);
        semanticParams.setCategory(category);
        semanticParams.setKeyword(keyword);
        semanticParams.setText(text);
        // The Word fields are serialized to JSON and then percent-encoded with Uri.encode before
        // going into the query map as "word".
        putNotNullParams(optionMap, "word", Uri.encode(((Gson) mGsonLazy.get()).toJson(semanticParams)));

        // The response type is VoiceSearchResult itself, not a BaseResult, so no unwrapping
        // function is passed.
        mRepositoryManager.doHttpDeal(mSearchService.searchBySemantics(optionMap), callback);
    }

    /**
     * A null value is stored as ""; anything else is stored as given. A repeated key overwrites
     * the earlier value.
     */
    private void putNotNullParams(Map<String, Object> optionMap, String key, Object value) {
        if (value == null) {
            value = "";
        }
        optionMap.put(key, value);
    }

    /**
     * 搜索-全量数据
     *
     * @param keyword  搜索关键词
     * @param callback 搜索结果
     */
    public void searchAll(String keyword, HttpCallback<List<SearchProgramBean>> callback) {
        Single<BaseResult<List<SearchProgramBean>>> searchSingle = mSearchService.searchAll(keyword);
        mRepositoryManager.doHttpDeal(searchSingle, BaseResult::getResult, callback);
    }

    /**
     * 搜索-分类查询数据
     *
     * @param keyword  搜索关键词
     * @param resType  资源类型
     * @param pageNum  页码
     * @param pageSize 每页条数
     * @param callback 搜索结果
     */
    public void searchByType(String keyword,
                             int resType,
                             int pageNum,
                             int pageSize,
                             HttpCallback<BasePageResult<List<SearchProgramBean>>> callback) {
        Single<BaseResult<BasePageResult<List<SearchProgramBean>>>> searchSingle = mSearchService
                .searchByType(keyword, getType(resType), pageNum, pageSize);
        mRepositoryManager.doHttpDeal(searchSingle, BaseResult::getResult, callback);
    }

    /**
     * 搜索-自动补齐接口
     *
     * @param word     搜索关键词
     * @param callback 搜索结果
     */
    public void getSuggestedWords(String word, HttpCallback<List<String>> callback) {
        Single<BaseResult<List<String>>> searchSingle = mSearchService.getSuggestedWord(word);
        mRepositoryManager.doHttpDeal(searchSingle, BaseResult::getResult, callback);
    }

    /**
     * 将资源类型转换为接口所需的rtype值，未知类型返回空字符串
     */
    private String getType(int resType) {
        // For example, resType 3 becomes "10000" and 11 becomes "50000". Any unlisted value, such
        // as 2, becomes "", which is still sent as rtype.
        switch (resType) {
            case 0:
                return "20000";
            case 1:
                return "30000";
            case 3:
                return "10000";
            case 11:
                return "50000";
            default:
                break;
        }
        return "";
    }
}

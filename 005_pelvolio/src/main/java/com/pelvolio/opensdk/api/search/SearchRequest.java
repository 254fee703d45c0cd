/*
 * Wraps the search endpoints of SearchService for callers that receive results through
 * HttpCallback. Semantic search flattens voice-search arguments into a query map. Its word-level
 * fields are packed into a SemanticSearchParams object, serialized to JSON and URI-encoded as a
 * single word parameter. Its response goes to doHttpDeal with no mapping step. The other searches
 * map a BaseResult to the callback type: either its result directly or, for hot words, the data
 * list inside it. Paged search converts the caller's integer resource type to the string code the
 * service expects through getType.
 */
package com.pelvolio.opensdk.api.search;

import android.net.Uri;

import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.search.data.HotWordResult;
import com.pelvolio.opensdk.api.search.data.SemanticSearchParams;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.api.search.model.VoiceSearchResult;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索相关的Api接口
 */
public class SearchRequest extends BaseApi {

    private final SearchService mSearchService;

    public SearchRequest() {
        mSearchService = obtainRetrofitService(SearchService.class);
    }

    /**
     * @param voiceSource 生成参数：voicesource
     * @param qualityType 生成参数：qualitytype
     * @param origJson    生成参数：orig_json
     * @param field       生成参数：word
     * @param tag         生成参数：word
     * @param artist      生成参数：word
     * @param audioName   生成参数：word
     * @param albumName   生成参数：word
     * @param category    生成参数：word
     * @param keyword     生成参数：word
     * @param text        生成参数：word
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
        Map<String, Object> params = new HashMap<>();
        // Every key is always put, with null strings stored as empty strings, so voicesource,
        // qualitytype, orig_json and word are all present in the query.
        putNotNullParams(params, "voicesource", voiceSource);
        putNotNullParams(params, "qualitytype", qualityType);
        putNotNullParams(params, "orig_json", origJson);
        SemanticSearchParams wordParams = new SemanticSearchParams();
        wordParams.setField(field);
        wordParams.setTag(tag);
        wordParams.setArtist(artist);
        wordParams.setAudioName(audioName);
        wordParams.setAlbumName(albumName);
        wordParams.setCategory(category);
        wordParams.setKeyword(keyword);
        wordParams.setText(text);
        // The eight word fields travel as one JSON object, and Uri.encode escapes its braces,
        // quotes and commas so the whole object fits in one query value.
        String wordParamString = Uri.encode(mGsonLazy.get().toJson(wordParams));
        putNotNullParams(params, "word", wordParamString);
        Single<VoiceSearchResult> singleResult = mSearchService.searchBySemantics(params);
        doHttpDeal(singleResult, callback);
    }

    /**
     * language、freq、area 不参与请求，其余参数同上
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
        // Because the extra arguments are dropped, both overloads build an identical query for the
        // same shared arguments.
        searchBySemantics(voiceSource,
                qualityType,
                origJson,
                field,
                tag,
                artist,
                audioName,
                albumName,
                category,
                keyword,
                text,
                callback);
    }

    /**
     * Replaces null with the empty string and still puts the key. Non-null values, including boxed
     * numbers such as qualityType, are stored unchanged.
     */
    private void putNotNullParams(Map<String, Object> params, String name, Object value) {
        if (value == null) {
            value = "";
        }
        params.put(name, value);
    }

    /**
     * 全文搜索。不支持分页
     *
     * @param keyword 搜索关健字
     * @param callback 回调
     */
    public void searchAll(String keyword, HttpCallback<List<SearchProgramBean>> callback) {
        Single<BaseResult<List<SearchProgramBean>>> single = mSearchService.searchAll(keyword);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    /**
     * 全文搜索。支持分页
     *
     * @param keyword  搜索关键字
     * @param resType  搜索类型
     * @param pageNum  当前页码
     * @param pageSize 每页数量
     * @param callback 回调
     */
    public void searchByType(String keyword, int resType, int pageNum, int pageSize,
                             HttpCallback<BasePageResult<List<SearchProgramBean>>> callback) {
        // resType goes through getType first, so an unmapped type becomes an empty rtype value
        // rather than an error.
        Single<BaseResult<BasePageResult<List<SearchProgramBean>>>> single =
            mSearchService.searchByType(keyword, getType(resType), pageNum, pageSize);
        doHttpDeal(single, BaseResult::getResult, callback);
    }


    /**
     * 自动提示词搜索
     *
     * @param word     搜索关键字
     * @param callback 回调
     */
    public void getSuggestedWords(String word, HttpCallback<List<String>> callback) {
        Single<BaseResult<List<String>>> single = mSearchService.getSuggestedWords(word);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    /**
     * Maps the caller's resource type to the service's rtype code. Only 0, 1, 3, 11 and 100 have
     * codes: for example, 3 gives "10000" and 100 gives "70000". Any other value, such as 2, falls
     * to the default and yields an empty string.
     */
    private String getType(int type) {
        switch (type) {
            case 0:
                return "20000";
            case 1:
                return "30000";
            case 3:
                return "10000";
            case 11:
                return "50000";
            case 100:
                return "70000";
            default:
                return "";
        }
    }

    /**
     * 获取热词
     *
     * @param callback 回调
     */
    public void getHotWords(HttpCallback<List<String>> callback) {
        Single<BaseResult<HotWordResult>> single = mSearchService.getHotWords();
        // Unwraps two levels: the BaseResult's result is a HotWordResult, and the callback
        // receives only that object's data list.
        doHttpDeal(single, baseResult -> {
            HotWordResult result = baseResult.getResult();
            return result.getDataList();
        }, callback);
    }
}

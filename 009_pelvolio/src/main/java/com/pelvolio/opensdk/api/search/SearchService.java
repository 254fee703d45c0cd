package com.pelvolio.opensdk.api.search;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 搜索相关
 */
interface SearchService {
    /**
     * 搜索-语义解析-接词
     *
     * @param optionMap 搜索内容map
     */
    @Headers("Domain-Name:voice_search")
    @GET("/resource/voice/searchall")
    Single<VoiceSearchResult> searchBySemantics(@QueryMap Map<String, Object> optionMap);

    /**
     * 搜索-全量数据
     *
     * @param keyWord 搜索关键字
     */
    @Headers("Domain-Name:voice_search")
    @GET("/resource/searchall")
    Single<BaseResult<List<SearchProgramBean>>> searchAll(@Query("q") String keyWord);

    /**
     * 搜索-分类查询数据
     *
     * @param keyWord  搜索关键字
     * @param type     资源类型
     * @param pageNum  页码
     * @param pageSize 每页条数
     */
    @Headers("Domain-Name:voice_search")
    @GET("/resource/searchtype")
    Single<BaseResult<BasePageResult<List<SearchProgramBean>>>> searchByType(@Query("q") String keyWord,
                                                                             @Query("rtype") String type,
                                                                             @Query("pagenum") int pageNum,
                                                                             @Query("pagesize") int pageSize);

    /**
     * 搜索-自动补齐接口
     *
     * @param autoStr 搜索关键字
     */
    @Headers("Domain-Name:voice_search")
    @GET("/resource/autoSuggestionall")
    Single<BaseResult<List<String>>> getSuggestedWord(@Query("word") String autoStr);
}

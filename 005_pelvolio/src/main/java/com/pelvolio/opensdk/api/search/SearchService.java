package com.pelvolio.opensdk.api.search;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.search.data.HotWordResult;
import com.pelvolio.opensdk.api.search.model.SearchProgramBean;
import com.pelvolio.opensdk.api.search.model.VoiceSearchResult;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 搜索相关Api
 */
interface SearchService {

    /**
     * 通过语义获取搜索结果
     *
     * @param params 语义搜索参数
     * @return 搜索结果
     */
    @Headers({"Domain-Name:voice_search"})
    @GET("/resource/voice/searchall")
    Single<VoiceSearchResult> searchBySemantics(@QueryMap Map<String, Object> params);


    /**
     * 全搜框搜索
     *
     * @param keyword 关键词
     * @return 搜索结果
     */
    @Headers({"Domain-Name:voice_search"})
    @GET("/resource/searchall")
    Single<BaseResult<List<SearchProgramBean>>> searchAll(@Query("q") String keyword);

    /**
     * 全搜框搜索(支持分页)
     *
     * @param keyword  关键词
     * @param resType  搜索资源类型
     * @param pageNum  页码
     * @param pageSize 每页条目数
     * @return 搜索结果
     */
    @Headers({"Domain-Name:voice_search"})
    @GET("/resource/searchtype")
    Single<BaseResult<BasePageResult<List<SearchProgramBean>>>> searchByType(
        @Query("q") String keyword,
        @Query("rtype") String resType,
        @Query("pagenum") int pageNum,
        @Query("pagesize") int pageSize);

    /**
     * 智能提词搜索
     *
     * @param word 搜索词
     * @return 搜索结果
     */
    @Headers({"Domain-Name:voice_search"})
    @GET("/resource/autoSuggestionall")
    Single<BaseResult<List<String>>> getSuggestedWords(@Query("word") String word);

    /**
     * 统计查询热词
     *
     * @return 热词列表
     */
    @Headers({"Domain-Name:voice_search"})
    @GET("/resource/autoSearchwords")
    Single<BaseResult<HotWordResult>> getHotWords();
}

/*
 * Declares the Retrofit GET endpoints for broadcasts, programs and areas. Each return type is an
 * RxJava Single wrapping a BaseResult. Every method carries the header Domain-Name:open_kaola, the
 * key BaseRequest registers with RetrofitUrlManager, so the host and shared query parameters come
 * from that registration rather than from these paths. Of the seven methods, BroadcastRequest
 * calls four; the list, area-list and area-by-coordinate endpoints are declared here without a
 * caller in the shown code.
 */
package com.pelvolio.opensdk.api.broadcast;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

interface BroadcastService {

    /* 获取指定类型的电台列表 */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/list")
    Single<BaseResult<BasePageResult<List<BroadcastDetails>>>> getBroadcastList(
            @Query("type") int type,
            @Query("classifyid") int classifyId,
            @Query("pagenum") int pageNum,
            @Query("pagesize") int pageSize,
            @Query("area") int area
    );

    /**
     * 获取广播详情
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/detail")
    Single<BaseResult<BroadcastDetails>> getBroadcastDetail(
            @Query("bid") long broadcastId);

    /**
     * 获取广播电台指定日期节目单
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/programlist")
    Single<BaseResult<List<ProgramDetails>>> getBroadcastProgramList(
            @Query("bid") long broadcastId,
            @Query("date") String date);

    /**
     * 获取节目详情
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/program/detail")
    Single<BaseResult<ProgramDetails>> getProgramDetail(
            @Query("programid") long programId);

    /**
     * 获取广播电台当前节目详情
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/currentprogram")
    Single<BaseResult<ProgramDetails>> getCurrentProgram(
            @Query("bid") long broadcastId);

    /**
     * 获取省份列表
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/arealist")
    Single<BaseResult<List<BroadcastArea>>> getBroadcastAreaList();

    /**
     * 获取指定经纬度所属省份
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/getarea")
    Single<BaseResult<BroadcastArea>> getBroadcastArea(
            @Query("lon") float longitude,
            @Query("lat") float latitude);

}

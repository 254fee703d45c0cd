/*
 * Declares the Retrofit endpoints for broadcast stations, programs and areas. Each method is a GET
 * that returns an RxJava Single whose payload is wrapped in BaseResult, and the station list is
 * also wrapped in BasePageResult for paging. All seven carry the same Domain-Name header and pass
 * their arguments as query parameters under the lower-case names given in @Query. For example,
 * getBroadcastDetails(42) requests /v2/broadcast/detail?bid=42.
 */
package com.pelvolio.opensdk.api.broadcast;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Package-private, so only code in this package, such as BroadcastApi, can obtain it through
 * Retrofit. getBroadcastArea takes longitude and latitude as floats, while OpenSDK keeps
 * coordinates as strings.
 */
interface BroadcastService {

    /**
     * 获取电台列表
     *
     * @param type       类型
     * @param classifyId 所属分类ID
     * @param pageNum    页码
     * @param pageSize   每页记录数
     * @param area       地区号
     */
    @GET("/v2/broadcast/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<BasePageResult<List<BroadcastDetails>>>> getBroadcastList(@Query("type") int type
            , @Query("classifyid") int classifyId
            , @Query("pagenum") int pageNum
            , @Query("pagesize") int pageSize
            , @Query("area") int area);

    /**
     * bid
     * 获取电台详情
     *
     * @param bid 电台id
     */
    @GET("/v2/broadcast/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<BroadcastDetails>> getBroadcastDetails(@Query("bid") long bid);

    /**
     * bid,date
     * 获取某个电台的某天节目单
     *
     * @param bid  电台id
     * @param date 指定日期
     */
    @GET("/v2/broadcast/programlist")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<ProgramDetails>>> getBroadcastProgramList(@Query("bid") long bid, @Query("date") String date);

    /**
     * programid
     * 获取指定节目的详情
     *
     * @param programId 节目id
     */
    @GET("/v2/program/detail")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<ProgramDetails>> getBroadcastProgramDetails(@Query("programid") long programId);

    /**
     * bid
     * 获取当前正在播放的节目
     *
     * @param bid 电台id
     */
    @GET("/v2/broadcast/currentprogram")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<ProgramDetails>> getBroadcastCurrentProgramDetails(@Query("bid") long bid);

    /**
     * 获取地区列表
     */
    @GET("/v2/broadcast/arealist")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<BroadcastArea>>> getBroadcastAreaList();

    /**
     * 根据经纬度获取地区
     */
    @GET("/v2/broadcast/getarea")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<BroadcastArea>> getBroadcastArea(@Query("lon") float longitude, @Query("lat") float latitude);
}

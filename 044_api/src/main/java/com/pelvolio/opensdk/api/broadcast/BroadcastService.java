package com.pelvolio.opensdk.api.broadcast;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.d;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Package-private; BroadcastRequest is the public entry point. Every endpoint carries the same
 * Domain-Name header, and a new one added here should keep it too. The int and long parameters are
 * primitives, so they are always sent; only the String date can be left out. lon and lat are
 * floats: near 116 degrees the step between floats is about 7.6e-6 degrees.
 */
interface BroadcastService {


    /**
     * 获取电台列表
     * @param type 电台类型
     * @param classifyid 分类ID
     * @param pagenum 页数
     * @param pagesize 页数据条数
     * @param area 地区ID
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/list")
    Single<d<BasePageResult<List<BroadcastDetails>>>> getBroadcastList(@Query("type") int type, @Query("classifyid") int classifyid, @Query("pagenum") int pagenum, @Query("pagesize") int pagesize, @Query("area") int area);

    /**
     * 根据ID获取单个电台详情
     * @param bid 电台ID
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/detail")
    Single<d<BroadcastDetails>> getBroadcastDetails(@Query("bid") long bid);

    /**
     * 根据ID 获取该电台对应节目列表
     * @param bid 电台ID
     * @param date 获取指定日期的节目列表
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/programlist")
    Single<d<List<ProgramDetails>>> getBroadcastProgramList(@Query("bid") long bid, @Query("date") String date);

    /**
     * 根据ID查询单个节目详情
     * @param programid 节目ID
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/program/detail")
    Single<d<ProgramDetails>> getBroadcastProgramDetails(@Query("programid") long programid);

    /**
     * 根据ID获取该电台当前时刻单个节目
     * @param bid 电台ID
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/currentprogram")
    Single<d<ProgramDetails>> getBroadcastCurrentProgramDetails(@Query("bid") long bid);

    /**
     * 获取电台城市列表
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/arealist")
    Single<d<List<BroadcastArea>>> getBroadcastAreaList();

    /**
     * 根据经纬度获取电台城市
     * @param lon 经度
     * @param lat 纬度
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/getarea")
    Single<d<BroadcastArea>> getBroadcastArea(@Query("lon") float lon, @Query("lat") float lat);

}

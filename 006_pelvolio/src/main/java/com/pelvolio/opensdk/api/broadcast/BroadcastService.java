/*
 * Retrofit declarations for broadcast data: every method issues a GET on one KaolaApiConstant
 * path, sends the header "Domain-Name: open_kaola" and returns a Single of a BaseResult envelope.
 * The interface is package-private, so code outside this package cannot name it; BroadcastRequest
 * obtains it from within the package.
 */
package com.pelvolio.opensdk.api.broadcast;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.KaolaApiConstant;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * Java parameter names differ from the query keys: broadcastId goes out as "bid", programId as
 * "programid" and classifyId as "classifyid". Numeric parameters are primitives and so are always
 * sent; the String date is the only parameter that can be omitted. getBroadcastList alone wraps
 * its list in BasePageResult for paging.
 */
interface BroadcastService {
    /**
     * 获取广播列表
     *
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.GET_BROADCAST_LIST)
    Single<BaseResult<BasePageResult<List<BroadcastDetails>>>> getBroadcastList(
            @Query("type") int type, @Query("classifyid") int classifyId,
            @Query("pagenum") int pageNum, @Query("pagesize") int pageSize, @Query("area") int area);

    /**
     * 获取指定广播详情
     *
     * @param broadcastId 广播ID
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.GET_BROADCAST_DETAILS)
    Single<BaseResult<BroadcastDetails>> getBroadcastDetails(@Query("bid") long broadcastId);

    /**
     * 获取指定广播对应的节目单
     *
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.GET_BROADCAST_PROGRAM_LIST)
    Single<BaseResult<List<ProgramDetails>>> getBroadcastProgramList(
            @Query("bid") long broadcastId, @Query("date") String date);

    /**
     * 获取指定广播节目详情
     *
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.GET_BROADCAST_PROGRAM_DETAILS)
    Single<BaseResult<ProgramDetails>> getBroadcastProgramDetails(
            @Query("programid") long programId);

    /**
     * 获取指定广播当前节目详情
     *
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.GET_BROADCAST_CURRENT_PROGRAM)
    Single<BaseResult<ProgramDetails>> getBroadcastCurrentProgramDetails(
            @Query("bid") long broadcastId);

    /**
     * 获取广播州列表
     *
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.GET_BROADCAST_AREA_LIST)
    Single<BaseResult<List<BroadcastArea>>> getBroadcastAreaList();

    /**
     * 根据经纬度获取广播州
     *
     * @param lon 经度
     * @param lat 纬度
     * @return Single
     */
    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.GET_BROADCAST_AREA)
    Single<BaseResult<BroadcastArea>> getBroadcastArea(
            @Query("lon") float lon, @Query("lat") float lat);
}

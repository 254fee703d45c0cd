/*
 * Declares the broadcast and program endpoints as Retrofit GET calls. Each returns a Single that
 * yields one BaseResult wrapper holding the payload. Every method carries the same Domain-Name
 * header value. Parameters go out as query-string pairs under the short keys named in each @Query.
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
 * Package-private, so only code in this package, such as BroadcastRequest, can obtain it from the
 * repository manager.
 */
interface BroadcastService {

    /**
     * This list is paged: its payload is a BasePageResult around the list. The other list calls
     * return a bare List.
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/list")
    Single<BaseResult<BasePageResult<List<BroadcastDetails>>>> getBroadcastList(@Query("type") int type,
                                                                                @Query("classifyid") int classifyId,
                                                                                @Query("pagenum") int pageNum,
                                                                                @Query("pagesize") int pageSize,
                                                                                @Query("area") int area);

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/detail")
    Single<BaseResult<BroadcastDetails>> getBroadcastDetails(@Query("bid") long broadcastId);

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/programlist")
    Single<BaseResult<List<ProgramDetails>>> getBroadcastProgramList(@Query("bid") long broadcastId,
                                                                     @Query("date") String date);

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/program/detail")
    Single<BaseResult<ProgramDetails>> getBroadcastProgramDetails(@Query("programid") long programId);

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/currentprogram")
    Single<BaseResult<ProgramDetails>> getBroadcastCurrentProgramDetails(@Query("bid") long broadcastId);


    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/arealist")
    Single<BaseResult<List<BroadcastArea>>> getBroadcastAreaList();

    /**
     * Retrofit turns each float into text with String.valueOf, so 116.4f is sent as lon=116.4.
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/broadcast/getarea")
    Single<BaseResult<BroadcastArea>> getBroadcastArea(@Query("lon") float longitude, @Query("lat") float latitude);
}

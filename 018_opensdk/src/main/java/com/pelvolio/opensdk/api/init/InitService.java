/*
 * Declares the four setup endpoints as Retrofit calls returning a Single. init and activate use
 * the kradio_user Domain-Name header and yield a KaolaAccessToken. initKaola and activeKaola use
 * open_kaola and yield KaoLaInitData.
 */
package com.pelvolio.opensdk.api.init;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

interface InitService {

    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/activate/init")
    Single<BaseResult<KaolaAccessToken>> init();

    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/activate/active")
    Single<BaseResult<KaolaAccessToken>> activate();

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/app/init")
    Single<BaseResult<KaoLaInitData>> initKaola();

    /**
     * Every entry of the map becomes a query parameter of the POST URL.
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/app/active")
    Single<BaseResult<KaoLaInitData>> activeKaola(@QueryMap Map<String,String> paramKey);
}

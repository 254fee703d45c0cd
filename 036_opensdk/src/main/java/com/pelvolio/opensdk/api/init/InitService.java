/*
 * Declares the Retrofit endpoints for the two activation backends. Each path appears twice: as a
 * Single, which InitRequest passes to doHttpDeal, and as a Call, which the caller can run with
 * execute() or enqueue(). The Domain-Name header tags every endpoint as either kradio_user or
 * open_kaola.
 */
package com.pelvolio.opensdk.api.init;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.init.model.KaolaActivateData;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

interface InitService {

    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/activate/active")
    Single<BaseResult<KaolaAccessToken>> activate();

    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/activate/init")
    Single<BaseResult<KaolaAccessToken>> init();

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/app/active")
    Single<BaseResult<KaolaActivateData>> activeKaola(@QueryMap Map<String, String> params);

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/app/init")
    Single<BaseResult<KaolaActivateData>> initKaola();

    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/activate/active")
    Call<BaseResult<KaolaAccessToken>> activateSync();

    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/activate/init")
    Call<BaseResult<KaolaAccessToken>> initSync();

    /**
     * Sends the same query-map POST as activeKaola but returns a Call instead of a Single.
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/app/active")
    Call<BaseResult<KaolaActivateData>> activeKaolaSync(@QueryMap Map<String, String> params);

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/app/init")
    Call<BaseResult<KaolaActivateData>> initKaolaSync();
}

/*
 * Declares the activation endpoints as a package-private Retrofit interface, each in an RxJava
 * Single form and a Retrofit Call form. The deprecated init and activate pair use the kradio_user
 * domain and return KaolaAccessToken. The current initKaola and activeKaola pair use open_kaola
 * under /v2/app and return KaolaActivateData.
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

/**
 * 激活接口
 */
interface InitService {

    /**
     * 用户请获取游客token
     *
     * @deprecated 已废弃
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/activate/init")
    Single<BaseResult<KaolaAccessToken>> init();

    /**
     * @deprecated 已废弃
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/activate/init")
    Call<BaseResult<KaolaAccessToken>> initSync();

    /**
     * 匿名激活接口
     *
     * @deprecated 已废弃
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/activate/active")
    Single<BaseResult<KaolaAccessToken>> activate();

    /**
     * @deprecated 已废弃
     */
    @Deprecated
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/activate/active")
    Call<BaseResult<KaolaAccessToken>> activateSync();

    /**
     * Takes no parameters; InitRequest calls this as the fallback after activation.
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/app/init")
    Single<BaseResult<KaolaActivateData>> initKaola();

    @Headers("Domain-Name:open_kaola")
    @GET("/v2/app/init")
    Call<BaseResult<KaolaActivateData>> initKaolaSync();

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/app/active")
    Single<BaseResult<KaolaActivateData>> activeKaola(@QueryMap Map<String,String> params);

    /**
     * The Call form can be run blocking with execute() instead of through RxJava.
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/app/active")
    Call<BaseResult<KaolaActivateData>> activeKaolaSync(@QueryMap Map<String,String> params);
}

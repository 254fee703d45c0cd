package com.pelvolio.opensdk.api.init;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 初始化相关请求方法
 */
interface InitService {

    /**
     * 初始化设备
     */
    @GET("/v2/app/init")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<KaoLaInitData>> initKaolaApp();

    /**
     * 请求激活设备
     */
    @POST("/v2/app/active")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<KaoLaInitData>> activateKaolaApp(@QueryMap Map<String, String> options);

    /**
     * 初始化K-radio账号
     */
    @GET("/thirdpart/activate/init")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<KaolaAccessToken>> initKradioActivation();

    /**
     * 请求激活K-radio账号
     */
    @POST("/thirdpart/activate/active")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<KaolaAccessToken>> activateKradio();
}

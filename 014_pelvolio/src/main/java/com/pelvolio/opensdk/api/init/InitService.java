/*
 * Declares the Retrofit endpoints for activating and initialising the device ids. Each endpoint
 * has an RxJava Single form and a blocking Call form on the same path; InitRequest in this
 * document uses only the Single forms. The Domain-Name header tags each call with one of two
 * domain keys: kradio_user for the autoId calls and open_kaola for the openId calls.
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

    /**
     * 初始化autoId
     *
     * @return RxJava方式返回含autoId的结果
     */
    @GET("/thirdpart/activate/init")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<KaolaAccessToken>> init();

    /**
     * 初始化autoId
     *
     * @return 同步方式返回含autoId的结果
     */
    @GET("/thirdpart/activate/init")
    @Headers("Domain-Name:kradio_user")
    Call<BaseResult<KaolaAccessToken>> initSync();

    /**
     * 激活autoId
     *
     * @return RxJava方式返回含autoId的结果
     */
    @POST("/thirdpart/activate/active")
    @Headers("Domain-Name:kradio_user")
    Single<BaseResult<KaolaAccessToken>> activate();

    /**
     * 激活autoId
     *
     * @return 同步方式返回含autoId的结果
     */
    @POST("/thirdpart/activate/active")
    @Headers("Domain-Name:kradio_user")
    Call<BaseResult<KaolaAccessToken>> activateSync();

    /**
     * 初始化考拉openId
     *
     * @return RxJava方式返回激活数据
     */
    @GET("/v2/app/init")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<KaolaActivateData>> initKaola();

    /**
     * 初始化考拉openId
     *
     * @return 同步方式返回激活数据
     */
    @GET("/v2/app/init")
    @Headers("Domain-Name:open_kaola")
    Call<BaseResult<KaolaActivateData>> initKaolaSync();

    /**
     * 激活考拉openId
     *
     * @return RxJava方式返回激活数据
     */
    @POST("/v2/app/active")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<KaolaActivateData>> activeKaola(
            @QueryMap Map<String, String> params);

    /**
     * 激活考拉openId
     *
     * @return 同步方式返回激活数据
     */
    @POST("/v2/app/active")
    @Headers("Domain-Name:open_kaola")
    Call<BaseResult<KaolaActivateData>> activeKaolaSync(
            @QueryMap Map<String, String> params);
}

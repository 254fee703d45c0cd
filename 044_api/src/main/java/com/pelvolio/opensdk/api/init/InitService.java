/*
 * Declares the Retrofit endpoints for the two activation flows: activate and init on the
 * kradio_user domain return a KaolaAccessToken, while active and init on open_kaola return
 * KaolaActivateData. Each endpoint appears twice, as an RxJava Single that sends the request on
 * subscription and as a Call for synchronous execute(); InitRequest uses only the Single forms.
 * The activeKaola map goes into the URL query string of the POST, not its body.
 */
package com.pelvolio.opensdk.api.init;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.d;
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
     * 首次初始化接口
     */
    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/activate/init")
    Single<d<KaolaAccessToken>> init();

    /**
     * 首次初始化接口
     */
    @Headers("Domain-Name:kradio_user")
    @GET("/thirdpart/activate/init")
    Call<d<KaolaAccessToken>> initSync();

    /**
     * 激活和第三方内容合作的app
     */
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/activate/active")
    Single<d<KaolaAccessToken>> activate();

    /**
     * 激活和第三方内容合作的app
     */
    @Headers("Domain-Name:kradio_user")
    @POST("/thirdpart/activate/active")
    Call<d<KaolaAccessToken>> activateSync();

    /**
     * 初始化Kaola app
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/app/init")
    Single<d<KaolaActivateData>> initKaola();

    /**
     * 初始化Kaola app
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/app/init")
    Call<d<KaolaActivateData>> initKaolaSync();

    /**
     * 激活Kaola app
     *
     * @param  params 激活参数
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/app/active")
    Single<d<KaolaActivateData>> activeKaola(@QueryMap Map<String, String> params);

    /**
     * 激活Kaola app
     *
     * @param  params 激活参数
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/app/active")
    Call<d<KaolaActivateData>> activeKaolaSync(@QueryMap Map<String, String> params);

}

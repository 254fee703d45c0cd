/*
 * Declares the Retrofit endpoints for activation and initialization. Each endpoint appears twice,
 * as an RxJava Single used by InitRequest and as a Call for direct execution, with the same path
 * and Domain-Name header. The header names a domain key registered in BaseRequest, either
 * kradio_user or open_kaola.
 */
package com.pelvolio.opensdk.api.init;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.KaolaApiConstant;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit service for the activation and initialization requests.
 *
 */
interface InitService {

    /**
     * Only the Domain-Name header chooses the host, since the path constant holds no host part.
     */
    @Headers("Domain-Name:kradio_user")
    @GET(KaolaApiConstant.REQUEST_K_RADIO_ACTIVATION_INIT)
    Single<BaseResult<KaolaAccessToken>> fetchKRadioInit();

    @Headers("Domain-Name:kradio_user")
    @GET(KaolaApiConstant.REQUEST_K_RADIO_ACTIVATION_INIT)
    Call<BaseResult<KaolaAccessToken>> fetchKRadioInitCall();

    @Headers("Domain-Name:kradio_user")
    @POST(KaolaApiConstant.REQUEST_K_RADIO_ACTIVATION)
    Single<BaseResult<KaolaAccessToken>> activateKRadio();

    @Headers("Domain-Name:kradio_user")
    @POST(KaolaApiConstant.REQUEST_K_RADIO_ACTIVATION)
    Call<BaseResult<KaolaAccessToken>> activateKRadioCall();

    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.REQUEST_KAOLA_INIT)
    Single<BaseResult<KaoLaInitData>> fetchKaolaInit();

    @Headers("Domain-Name:open_kaola")
    @GET(KaolaApiConstant.REQUEST_KAOLA_INIT)
    Call<BaseResult<KaoLaInitData>> fetchKaolaInitCall();

    @Headers("Domain-Name:open_kaola")
    @POST(KaolaApiConstant.REQUEST_KAOLA_ACTIVATE)
    Single<BaseResult<KaoLaInitData>> activateKaola(@QueryMap Map<String, String> params);

    @Headers("Domain-Name:open_kaola")
    @POST(KaolaApiConstant.REQUEST_KAOLA_ACTIVATE)
    Call<BaseResult<KaoLaInitData>> activateKaolaCall(@QueryMap Map<String, String> params);
}

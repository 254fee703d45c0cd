/*
 * Retrofit service with one POST call that sends a JSON body to the device-binding path, routed by
 * the open-platform domain header, and returns a wrapped DeviceInfo.
 */
package com.pelvolio.opensdk.api.ex;

import com.pelvolio.opensdk.api.HostConstant;
import com.pelvolio.opensdk.api.BaseResult;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

interface EcarxApi {
    @Headers({HostConstant.DOMAIN_HEADER_OPEN_KAOLA})
    @POST("/v2/bind/deviceId")
    Single<BaseResult<DeviceInfo>> bindDeviceId(@Body RequestBody body);

}

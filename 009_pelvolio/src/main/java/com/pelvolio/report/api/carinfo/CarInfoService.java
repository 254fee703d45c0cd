/*
 * Retrofit interface for the car info GET; its Domain-Name header selects which registered base
 * URL the request is sent to.
 */
package com.pelvolio.report.api.carinfo;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.report.api.carinfo.model.CarInfoData;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

interface CarInfoService {

    /**
     * 获取车辆信息
     *
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/app/carInfo")
    Single<BaseResult<CarInfoData>> getCarInfo();
}

/*
 * Declares the single Retrofit GET call for vehicle information, which returns the wrapped result
 * as an RxJava Single with a Domain-Name header attached.
 */
package com.pelvolio.opensdk.api.report;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.report.api.carinfo.model.CarInfoData;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

interface CarInfoService {

    /**
     * 获取车辆信息
     */
    @GET("/v2/app/carInfo")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<CarInfoData>> getReportInfo();

}

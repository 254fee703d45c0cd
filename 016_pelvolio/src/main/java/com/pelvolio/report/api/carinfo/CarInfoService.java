/*
 * Retrofit declaration of the GET call for car info, returned as a Single of c<CarInfoData>.
 */
package com.pelvolio.report.api.carinfo;

import static com.pelvolio.report.util.ReportConstants.GET_CAR_INFO;

import com.pelvolio.opensdk.api.c;
import com.pelvolio.report.api.carinfo.model.CarInfoData;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

interface CarInfoService {

    /**
     * GET_CAR_INFO sits inside an annotation, so it must stay a compile-time constant.
     */
    @Headers("Domain-Name:open_kaola")
    @GET(GET_CAR_INFO)
    Single<c<CarInfoData>> getReportInfo();
}

/*
 * Retrofit declaration of the report upload, a POST of a prebuilt body, returned as a Retrofit
 * Call rather than an Rx type.
 */
package com.pelvolio.report.api.report;

import static com.pelvolio.report.util.ReportConstants.DOMAIN_HEADER_REPORT;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ReportApiService {

    /**
     * DOMAIN_HEADER_REPORT carries the same REPORT_DOMAIN_NAME that ReportRequest passes with
     * REPORT_BASE_URL.
     */
    @Headers(DOMAIN_HEADER_REPORT)
    @POST("k.gif?")
    Call<Response<String>> report(@Body RequestBody data);

}

/*
 * Retrofit upload call that POSTs a body to path k under the base URL registered for ReportSDK.
 */
package com.pelvolio.report.api.upload;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ReportService {

    @Headers("Domain-Name:ReportSDK")
    @POST("k")
    Call<String> upload(@Body RequestBody body);
}

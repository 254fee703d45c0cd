/*
 * Retrofit endpoint that POSTs a raw request body to path "k" under a Domain-Name header and
 * expects a String reply.
 */
package com.pelvolio.report.api.report;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ReportApiService {

    @Headers("Domain-Name:ReportSDK")
    @POST("k")
    Call<String> report(@Body RequestBody requestBody);
}

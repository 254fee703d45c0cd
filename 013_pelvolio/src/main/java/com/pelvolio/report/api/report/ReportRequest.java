/*
 * Posts one report JSON string to the report service and turns the outcome into a boolean. The
 * constructor registers the report host under the "ReportSDK" key and then builds the Retrofit
 * service from ReportApiService. postReport gets the Response straight back from
 * mRepositoryManager.execute, so callers such as ReportNetworkHelper run it on a background
 * thread.
 */
package com.pelvolio.report.api.report;

import android.util.Log;

import com.pelvolio.opensdk.api.BaseRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * 上报统计
 */

public class ReportRequest extends BaseRequest {

    private ReportApiService reportApiService;

    public ReportRequest() {
        mRetrofitUrlManager.putDomain("ReportSDK", "https://report.example/");
        reportApiService = mRepositoryManager.createService(ReportApiService.class);

    }

    /**
     * 上报数据
     *
     * @param json String
     * @return true 为发送成功，false为失败
     */
    public boolean postReport(String json) {
        Log.d("report_tag", "发送数据 = " + json);
        // The string is sent as-is as an application/json body; it is not validated or
        // re-serialised.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        Response<String> response = mRepositoryManager.execute(reportApiService.report(requestBody));
        if (response != null) {
            Log.d("report_tag", "发送完数据: isSuccessful = " + response.isSuccessful() + " message = " + response.message() +
                    " code = " + response.code() + " body = " + response.body());
        } else {
            Log.d("report_tag", "发送数据 完成 result 为空");
        }
        // Success requires both a response and Retrofit's isSuccessful, meaning an HTTP 2xx code;
        // a null response counts as failure.
        return response != null && response.isSuccessful();
    }
}

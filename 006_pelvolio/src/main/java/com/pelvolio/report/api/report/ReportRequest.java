/*
 * Sends one JSON report payload and returns whether it succeeded. The constructor gives
 * mRetrofitUrlManager the ReportSDK key with a base address and builds a ReportApiService.
 * postReport wraps the string in an application/json body, passes the service call to
 * mRepositoryManager, logs the outcome and turns the Response into a boolean.
 */
package com.pelvolio.report.api.report;

import android.util.Log;

import com.pelvolio.opensdk.api.BaseRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ReportRequest extends BaseRequest {

    private ReportApiService reportApiService;

    public ReportRequest() {
        mRetrofitUrlManager.a("ReportSDK", "http://msg.example/");
        reportApiService = mRepositoryManager.a(ReportApiService.class);
    }

    /**
     * 发送数据
     *
     * @param json
     * @return
     */
    public boolean postReport(String json) {
        Log.d("report_tag", "发送数据 = " + json);
        RequestBody body =
                RequestBody.create(
                        MediaType.parse("application/json"),
                        json);
        // The Response may come back null; both branches below handle that case.
        Response result = mRepositoryManager.b(reportApiService.report(body));
        if (result != null) {
            Log.d("report_tag", "发送完数据: isSuccessful = "
                    + result.isSuccessful()
                    + " message = " + result.message()
                    + " code = " + result.code() + " body = " + result.body());
        } else {
            Log.d("report_tag", "发送数据 完成 result 为空");
        }

        // Returns true only for a non-null Response whose isSuccessful is true, which Retrofit
        // defines as an HTTP status from 200 to 299; every other case counts as failure.
        return result != null && result.isSuccessful();
    }
}

/*
 * Posts one report body to the reporting server. The constructor registers the server under the
 * domain key ReportSDK before obtaining ReportService. uploadReport then sends the content as
 * application/json through doHttpDealSync, logs the outcome and returns whether it succeeded.
 */
package com.pelvolio.report.api.upload;

import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.log.Logging;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ReportApi extends BaseApi {
    private ReportService service;

    public ReportApi() {
        super();
        mRetrofitUrlManager.putDomain("ReportSDK", "http://msg.report-server.example/");
        service = mRepositoryManager.obtainRetrofitService(ReportService.class);
    }

    public boolean uploadReport(String content) {
        Logging.i("report_tag", "发送数据 = " + content);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, content);
        Call<String> call = service.postReport(body);
        // Waits for the response instead of using a callback; a null result counts as failure.
        Response<String> result = mRepositoryManager.doHttpDealSync(call);
        if (result == null) {
            Logging.i("report_tag", "发送数据 完成 result 为空");
        } else {
            Logging.i("report_tag", "发送完数据: isSuccessful = " + result.isSuccessful() + " message = " + result.message() + " code = " + result.code() + " body = " + result.body());
        }
        // True only for a non-null response whose HTTP code is 2xx.
        return result != null && result.isSuccessful();
    }

}

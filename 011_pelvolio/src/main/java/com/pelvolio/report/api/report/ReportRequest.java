/*
 * Sends one report payload to the collector over HTTP and turns the outcome into a boolean. The
 * constructor registers the "ReportSDK" domain and builds the Retrofit service, and postReport
 * wraps the string as a JSON body and waits for the reply.
 */
package com.pelvolio.report.api.report;

import com.pelvolio.opensdk.api.BaseRequest;
import android.util.Log;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ReportRequest extends BaseRequest {

    private ReportApiService reportApiService;

    public ReportRequest() {
        mRetrofitUrlManager.putDomain("ReportSDK", "http://collector.example/");
        reportApiService = mRepositoryManager.obtainRetrofitService(ReportApiService.class);
    }

    public boolean postReport(String data) {
        Log.d("report_tag", "发送数据 = " + data);
        okhttp3.MediaType jsonType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(jsonType, data);
        String result = mRepositoryManager.doHttpDealSync(reportApiService.report(body));
        if (result != null) {
            Log.d("report_tag", "发送完数据: body = " + result);
        } else {
            Log.d("report_tag", "发送数据 完成 result 为空");
        }
        // Success means only that a non-null result came back; the content of the reply is not
        // checked.
        return result != null;
    }
}

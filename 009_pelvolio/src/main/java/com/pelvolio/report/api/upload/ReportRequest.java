/*
 * Sends report JSON to the upload endpoint: the constructor registers the ReportSDK domain and
 * builds ReportService, and sendData posts one JSON string and reports success as a boolean.
 */
package com.pelvolio.report.api.upload;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.sdk.core.util.Log;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ReportRequest extends BaseRequest {


    private ReportService service;

    public ReportRequest() {
        // Maps the ReportSDK key named in ReportService's Domain-Name header to the upload host.
        mRetrofitUrlManager.putDomain("ReportSDK", "http://msg.example/");
        service = mRepositoryManager.createService(ReportService.class);
    }

    /**
     * 发送数据
     * @return 是否发送成功。true 为发送成功 false为发送失败
     */
    public boolean sendData(String json) {
        Log.d("report_tag", "发送数据 = " + json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
        Response<String> response = mRepositoryManager.execute(service.upload(body));
        if (response != null) {
            Log.d("report_tag", "发送完数据: isSuccessful = " + response.isSuccessful()
                    + " message = " + response.message()
                    + " code = " + response.code() + " body = " + response.body());
        } else {
            Log.d("report_tag", "发送数据 完成 result 为空");
        }

        // True only for a non-null response with a 2xx status; a null response or an error status
        // gives false.
        return response != null && response.isSuccessful();
    }
}

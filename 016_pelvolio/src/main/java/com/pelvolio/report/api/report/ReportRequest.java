/*
 * Posts one report payload as JSON and reduces the outcome to a boolean. The constructor passes
 * the report domain name and base URL to mRetrofitUrlManager before obtaining the service, so an
 * instance is ready once constructed.
 */
package com.pelvolio.report.api.report;

import static com.pelvolio.report.util.ReportConstants.REPORT_BASE_URL;
import static com.pelvolio.report.util.ReportConstants.REPORT_DOMAIN_NAME;
import static com.pelvolio.report.util.ReportConstants.REPORT_TAG;

import android.util.Log;

import com.pelvolio.opensdk.api.a;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class ReportRequest extends a {

    private ReportApiService reportApiService;

    public ReportRequest() {
        mRetrofitUrlManager.a(REPORT_DOMAIN_NAME,
                REPORT_BASE_URL);
        reportApiService = mRepositoryManager.a(ReportApiService.class);
    }

    public boolean postReport(String data) {

        Log.d(REPORT_TAG, "发送数据 = " + data);

        // data is sent as given, so it must already be JSON text because the body is labelled
        // application/json.
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, data);

        Call<Response<String>> call = reportApiService.report(body);
        // The outcome of the call comes back from mRepositoryManager.a; a null result is treated
        // like a failed response.
        Response response = mRepositoryManager.a(call);

        // True only for a non-null response whose code is in the 2xx range.
        return response != null && response.isSuccessful();
    }

}

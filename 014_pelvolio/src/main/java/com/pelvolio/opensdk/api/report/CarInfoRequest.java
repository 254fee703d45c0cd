/*
 * Fetches vehicle information through the CarInfoService Retrofit interface and passes the
 * unwrapped CarInfoData to an HttpCallback. The service proxy comes from the inherited repository
 * manager when the request object is built.
 */
package com.pelvolio.opensdk.api.report;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.report.api.carinfo.model.CarInfoData;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

public class CarInfoRequest extends BaseRequest {

    private CarInfoService reportInfoService = mRepositoryManager.obtainRetrofitService(CarInfoService.class);

    public void getReportInfo(HttpCallback<CarInfoData> callback) {
        Single<BaseResult<CarInfoData>> reportInfo = reportInfoService.getReportInfo();
        // The mapper unwraps the result payload for the callback. A null BaseResult maps to a null
        // CarInfoData rather than being dereferenced.
        mRepositoryManager.doHttpDeal(reportInfo, baseResult -> {
            if (baseResult != null) {
                CarInfoData reportInfoData = baseResult.getResult();
                return reportInfoData;
            } else {
                return null;
            }
        }, callback);
    }
}

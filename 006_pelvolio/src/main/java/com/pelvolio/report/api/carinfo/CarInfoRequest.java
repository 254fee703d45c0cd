/*
 * Fetches the car information that the report module needs. The constructor obtains a
 * CarInfoService from mRepositoryManager. getReportInfo then passes three things back to
 * mRepositoryManager: that service's Single, a function that unwraps the BaseResult, and the
 * caller's callback.
 */
package com.pelvolio.report.api.carinfo;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.report.api.carinfo.model.CarInfoData;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * 车机信息请求类
 */
public class CarInfoRequest extends BaseRequest {

    private CarInfoService reportInfoService;

    public CarInfoRequest() {
        reportInfoService = mRepositoryManager.a(CarInfoService.class);
    }

    /**
     * 获取上报需要的参数
     */
    public void getReportInfo(HttpCallback<CarInfoData> callback) {
        Single<BaseResult<CarInfoData>> reportInfo = reportInfoService.getReportInfo();
        mRepositoryManager.a(reportInfo, new Function<BaseResult<CarInfoData>, CarInfoData>() {
            @Override
            public CarInfoData apply(BaseResult<CarInfoData> result) {
                // Only the CarInfoData payload reaches the callback; the other parts of the
                // BaseResult wrapper are not passed on.
                return result.getResult();
            }
        }, callback);
    }
}

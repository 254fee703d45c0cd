/*
 * Requests the head unit's common report parameters and hands only the unwrapped CarInfoData to
 * the caller's HttpCallback.
 */
package com.pelvolio.report.api.carinfo;

import com.pelvolio.opensdk.api.a;
import com.pelvolio.opensdk.api.c;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.report.api.carinfo.model.CarInfoData;

/**
 * 获取车机公共参数的相关请求
 */
public class CarInfoRequest extends a {

    private CarInfoService reportInfoService = mRepositoryManager.a(CarInfoService.class);

    public void getReportInfo(HttpCallback<CarInfoData> callback){
        // The lambda casts the raw result to c<CarInfoData> and passes on only its getResult() to
        // callback.
        mRepositoryManager.a(reportInfoService.getReportInfo(),
                result -> ((c<CarInfoData>) result).getResult(), callback);
    }
}

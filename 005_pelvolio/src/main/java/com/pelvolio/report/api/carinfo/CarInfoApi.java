/*
 * Fetches car information. The constructor obtains a Retrofit CarInfoService from the base
 * request's repository manager, and fetchCarInfo hands the request to doHttpDeal with a mapper
 * that unwraps BaseResult to its result before the callback sees it.
 */
package com.pelvolio.report.api.carinfo;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.report.api.carinfo.model.CarInfoData;

import io.reactivex.Single;

public class CarInfoApi extends BaseRequest {
    private CarInfoService service;

    public CarInfoApi() {
        super();
        service = mRepositoryManager.obtainRetrofitService(CarInfoService.class);
    }

    public void fetchCarInfo(HttpCallback<CarInfoData> callback) {
        Single<BaseResult<CarInfoData>> single = service.getCarInfo();

        mRepositoryManager.doHttpDeal(single, data -> data.getResult(), callback);
    }
}

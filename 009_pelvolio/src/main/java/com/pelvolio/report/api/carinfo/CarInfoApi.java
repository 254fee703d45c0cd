/*
 * Fetches car info from the server: the constructor builds a Retrofit service through the
 * inherited repository manager, and fetchCarInfo runs its request, unwraps the BaseResult to its
 * CarInfoData payload and hands that to the caller's callback.
 */
package com.pelvolio.report.api.carinfo;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.report.api.carinfo.model.CarInfoData;

import io.reactivex.Single;
import io.reactivex.functions.Function;

/**
 * 获取车辆信息
 */
public class CarInfoApi extends BaseRequest {

    private CarInfoService service;

    public CarInfoApi() {
        service = mRepositoryManager.createService(CarInfoService.class);
    }

    /**
     * 获取车辆信息
     */
    public void fetchCarInfo(HttpCallback<CarInfoData> callback) {
        Single<BaseResult<CarInfoData>> result = service.getCarInfo();
        mRepositoryManager.request(result, (Function<BaseResult<CarInfoData>, CarInfoData>) BaseResult::getResult,
                callback);
    }
}

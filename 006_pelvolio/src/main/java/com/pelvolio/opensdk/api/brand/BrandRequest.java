/*
 * Fetches car-brand details for device activation: the constructor builds a BrandService proxy
 * through the inherited mRepositoryManager, and getBrandInfo hands that service's Single to
 * doHttpDeal.
 */
package com.pelvolio.opensdk.api.brand;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.brand.model.BrandDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * @描述 车品牌请求类,用于车激活数据的请求
 */
public class BrandRequest extends BaseRequest {
    private final BrandService mBrandService;

    public BrandRequest() {
        mBrandService = mRepositoryManager.obtainRetrofitService(BrandService.class);
    }

    public void getBrandInfo(HttpCallback<BrandDetails> callback) {
        // BaseResult::getResult strips the envelope, so the callback receives BrandDetails.
        mRepositoryManager.doHttpDeal(mBrandService.getBrandInfo(), BaseResult::getResult, callback);
    }
}

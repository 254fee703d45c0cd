/*
 * Fetches brand information from BrandService's mainpage endpoint. The call, the mapping
 * c::getResult and the callback go together to doHttpDeal, and the service proxy is created once
 * per instance.
 */
package com.pelvolio.opensdk.api.brand;

import com.pelvolio.opensdk.api.brand.model.BrandDetails;
import com.pelvolio.opensdk.api.c;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * 品牌化请求实现类.
 */
public class BrandRequest extends com.pelvolio.opensdk.api.a {

    private final BrandService mBrandService = obtainRetrofitService(BrandService.class);

    /**
     * 获取品牌化信息
     *
     * @param httpCallback http回调函数
     */
    public void getBrandInfo(HttpCallback<BrandDetails> httpCallback) {
        doHttpDeal(mBrandService.getBrandInfo(), c::getResult, httpCallback);
    }

}

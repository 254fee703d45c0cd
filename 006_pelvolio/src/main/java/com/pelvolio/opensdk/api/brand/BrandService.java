/*
 * Retrofit declaration of the brand lookup: one GET on the activation main-page path, tagged with
 * the header "Domain-Name: kradio_user", emitting one BaseResult that wraps BrandDetails.
 */
package com.pelvolio.opensdk.api.brand;

import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.KaolaApiConstant;
import com.pelvolio.opensdk.api.brand.model.BrandDetails;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface BrandService {
    /**
     * 获取车品牌数据
     *
     * @return Single
     */
    @Headers("Domain-Name:kradio_user")
    @GET(KaolaApiConstant.REQUEST_K_RADIO_ACTIVATE_PAGE)
    Single<BaseResult<BrandDetails>> getBrandInfo();
}

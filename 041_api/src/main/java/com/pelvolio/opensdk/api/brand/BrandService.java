package com.pelvolio.opensdk.api.brand;

import com.pelvolio.opensdk.api.brand.model.BrandDetails;
import com.pelvolio.opensdk.api.c;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * 品牌化网络请求服务.
 */
public interface BrandService {

    /**
     * 获取品牌化信息
     *
     * @return 网络请求对象
     */
    @GET("/thirdpart/activate/mainpage")
    @Headers("Domain-Name:kradio_user")
    Single<c<BrandDetails>> getBrandInfo();

}

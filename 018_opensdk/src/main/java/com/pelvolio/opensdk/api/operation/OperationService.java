/*
 * Declares the Retrofit endpoints for operation data. Column groups and category lists are fetched
 * by POST with a body the caller builds, while one category and a category's members are fetched
 * by GET. Each method returns a Single that wraps its payload in BaseResult, and the Domain-Name
 * header names the key whose registered base URL the request goes to.
 */
package com.pelvolio.opensdk.api.operation;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface OperationService {

    @POST("/v2/operation/column/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<ColumnGrp>>> getColumnList(@Body RequestBody payload);

    @POST("/v2/operation/category/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<Category>>> getCategoryList(@Body RequestBody requestBody);

    @GET("/v2/operation/category/{id}")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<Category>> getCategoryInfo(@Path("id") String id);

    @GET("/v2/operation/category/member/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<BasePageResult<List<CategoryMember>>>> getCategoryMemberList(
            @Query("code") String code);

    /**
     * This overload uses the same path as the one-argument form but also sends pageNum and
     * pageSize to ask for a chosen page. The one-argument form sends only code.
     */
    @GET("/v2/operation/category/member/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<BasePageResult<List<CategoryMember>>>>
    getCategoryMemberList(@Query("code") String code, @Query("pageNum") int pageNum,
                          @Query("pageSize") int pageSize);

}

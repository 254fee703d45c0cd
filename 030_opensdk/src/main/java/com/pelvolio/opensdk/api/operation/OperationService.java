/*
 * Declares the Retrofit endpoints that OperationRequest calls. Three methods POST a prebuilt JSON
 * RequestBody, and three use GET with path or query values. Every method sends the same
 * Domain-Name header, and every response is wrapped in BaseResult.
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

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface OperationService {

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/operation/column/list")
    Single<BaseResult<List<ColumnGrp>>> fetchColumnList(@Body RequestBody searchParams);


    /**
     * Same endpoint as fetchColumnList, but it returns a Retrofit Call that the caller executes
     * for the blocking path.
     */
    @Headers("Domain-Name:open_kaola")
    @POST("/v2/operation/column/list")
    Call<BaseResult<List<ColumnGrp>>> fetchColumnListCall(@Body RequestBody searchParams);

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/operation/category/list")
    Single<BaseResult<List<Category>>> fetchCategoryList(@Body RequestBody searchParms);


    /**
     * The id argument replaces {id} in the path.
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/category/{id}")
    Single<BaseResult<Category>> fetchCategoryInfo(@Path("id") String id);


    /**
     * Sends only code; pageNum and pageSize are left out of the query.
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/category/member/list")
    Single<BaseResult<BasePageResult<List<CategoryMember>>>> fetchCategoryMemberList(@Query("code") String code);


    /**
     * Same URL as fetchCategoryMemberList, with pageNum and pageSize added as query parameters.
     */
    @Headers("Domain-Name:open_kaola")
    @GET("/v2/operation/category/member/list")
    Single<BaseResult<BasePageResult<List<CategoryMember>>>> fetchCategoryMemberPage(@Query("code") String code,
                                                                                     @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

}

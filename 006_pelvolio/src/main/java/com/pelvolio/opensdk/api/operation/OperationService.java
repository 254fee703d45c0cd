/*
 * A Retrofit interface for the operation endpoints that OperationRequest calls through its proxy.
 * Each method maps to one HTTP request carrying the same Domain-Name header. Each returns an
 * RxJava Single of a BaseResult envelope, except the sync column list, which returns a Call. The
 * newer GET calls pass their inputs as query parameters, while the deprecated POST calls take a
 * ready-made JSON RequestBody. Paths begin with a slash, so Retrofit resolves them from the host
 * root rather than under any path in the base URL.
 */
package com.pelvolio.opensdk.api.operation;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.api.operation.model.category.MemberNum;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Package-private, so only code in this package, such as OperationRequest, can refer to it.
 */
interface OperationService {
    /**
     * contentType here is the already-mapped value from OperationRequest.getContentType, not the
     * caller's original number.
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/categoryTree")
    Single<BaseResult<List<Category>>> getCategoryTree(@Query("contentType") int contentType, @Query("zone") String zone,
                                                       @Query("extInfo") Map<String, String> extInfo);

    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/categoryRoot")
    Single<BaseResult<List<Category>>> getCategoryRoot(@Query("contentType") int contentType, @Query("zone") String zone,
                                                       @Query("extInfo") Map<String, String> extInfo);

    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/subCategories")
    Single<BaseResult<List<LeafCategory>>> getSubcategoryList(@Query("parentCode") String parentCode,
                                                              @Query("extInfo") Map<String, String> extInfo);

    /**
     * The payload is a MemberNum wrapper rather than a bare number; OperationRequest unwraps it to
     * an int.
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/categoryMembersNum")
    Single<BaseResult<MemberNum>> getCategoryMemberNum(@Query("code") String code,
                                                       @Query("extInfo") Map<String, String> extInfo);

    /**
     * Shares its path with the deprecated overload at the end, which sends no paging values.
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/category/member/list")
    Single<BaseResult<BasePageResult<List<CategoryMember>>>> getCategoryMemberList(
            @Query("code") String code, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * withMembers is an int, so OperationRequest converts its boolean to 1 or 0.
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/columnTree")
    Single<BaseResult<List<ColumnGrp>>> getColumnTree(@Query("withMembers") int withMembers,
                                                      @Query("zone") String zone,
                                                      @Query("extInfo") Map<String, String> extInfo);

    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/subColumns")
    Single<BaseResult<List<Column>>> getSubcolumnList(@Query("parentCode") String parentCode,
                                                      @Query("zone") String zone,
                                                      @Query("extInfo") Map<String, String> extInfo);

    /**
     * Unlike the column-tree and subcolumn calls, this one takes no zone.
     */
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/columnMembers")
    Single<BaseResult<List<ColumnMember>>> getColumnMemberList(@Query("code") String code, @Query("extInfo") Map<String, String> extInfo);

    /**
     * This method and getColumnListSync use the same POST path and body. They differ only in
     * returning a Single versus a Call.
     */
    @Deprecated
    @Headers({"Domain-Name:open_kaola"})
    @POST("/v2/operation/column/list")
    Single<BaseResult<List<ColumnGrp>>> getColumnList(@Body RequestBody operationSearchParameterDTO);

    @Deprecated
    @Headers({"Domain-Name:open_kaola"})
    @POST("/v2/operation/column/list")
    Call<BaseResult<List<ColumnGrp>>> getColumnListSync(@Body RequestBody operationSearchParameterDTO);

    @Deprecated
    @Headers({"Domain-Name:open_kaola"})
    @POST("/v2/operation/category/list")
    Single<BaseResult<List<Category>>> getCategoryList(@Body RequestBody operationSearchParameterDTO);

    /**
     * The code fills the {id} path segment instead of a query parameter, and Retrofit URL-encodes
     * it by default.
     */
    @Deprecated
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/category/{id}")
    Single<BaseResult<Category>> getCategoryInfo(@Path("id") String code);

    /**
     * Sends only the code, so page number and size are left to the server.
     */
    @Deprecated
    @Headers({"Domain-Name:open_kaola"})
    @GET("/v2/operation/category/member/list")
    Single<BaseResult<BasePageResult<List<CategoryMember>>>> getCategoryMemberList(@Query("code") String code);
}

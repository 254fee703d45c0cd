/*
 * Declares the Retrofit endpoints for operation content: column groups, categories, a single
 * category, and the members of a category with optional paging. Every method sends the header
 * Domain-Name:open_kaola. The column and category list calls POST a caller-built RequestBody, and
 * the rest are GETs taking path or query values. All return an RxJava Single except
 * getColumnListSync, which returns a Call that the caller executes or enqueues itself.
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

/**
 * The two getCategoryMemberList overloads share one path; the shorter one sends only code, with no
 * pageNum or pageSize. For getCategoryInfo, id "12" becomes /v2/operation/category/12.
 */
interface OperationService {

    /**
     * 获取所有栏目
     */
    @POST("/v2/operation/column/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<ColumnGrp>>> getColumnList(@Body RequestBody requestBody);

    /**
     * 获取所有栏目(同步访问)
     */
    @POST("/v2/operation/column/list")
    @Headers("Domain-Name:open_kaola")
    Call<BaseResult<List<ColumnGrp>>> getColumnListSync(@Body RequestBody requestBody);

    /**
     * 获取所有分类
     */
    @POST("/v2/operation/category/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<List<Category>>> getCategoryList(@Body RequestBody requestBody);

    /**
     * 获取分类信息
     */
    @GET("/v2/operation/category/{id}")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<Category>> getCategoryInfo(@Path("id") String id);

    /**
     * 根据分类获取节目列表.
     *
     * @param id 分类编码
     */
    @GET("/v2/operation/category/member/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<BasePageResult<List<CategoryMember>>>> getCategoryMemberList(@Query("code") String id);


    /**
     * 根据分类获取节目列表.
     *
     * @param id       分类编码
     * @param pageNum  页码
     * @param pageSize 每页条数
     */
    @GET("/v2/operation/category/member/list")
    @Headers("Domain-Name:open_kaola")
    Single<BaseResult<BasePageResult<List<CategoryMember>>>> getCategoryMemberList(@Query("code") String id, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}

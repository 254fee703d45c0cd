/*
 * Builds and sends the open API's operation column and category queries. Most methods turn their
 * arguments into an OperationSearchParameterDTO, serialize it to a JSON body with the lazily
 * obtained Gson, and post it; the others pass plain path or query values. Each resulting Retrofit
 * Single goes to mRepositoryManager.request with a mapper that unwraps BaseResult, and the mapped
 * value reaches the HttpCallback. Shorter overloads take longitude and latitude from the current
 * account profile and pass null for zone and extInfo, and the Sync variants block on a Retrofit
 * Call instead.
 */
package com.pelvolio.opensdk.api.operation;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * 运营相关请求类
 */
public class OperationRequest extends BaseRequest {

    /**
     * Retrofit proxy for the endpoints declared in OperationService, held for the life of this
     * instance.
     */
    private final OperationService mOperationService;

    /**
     * OperationRequest_Factory calls this constructor and then injects the fields inherited from
     * BaseRequest.
     */
    @Inject
    public OperationRequest() {
        mOperationService = mRepositoryManager.createService(OperationService.class);
    }


    /**
     * 获取栏目列表
     *
     * @param code       栏目 code
     * @param recursive  是否递归获取子栏目，true 表示递归获取
     * @param loglat     经度
     * @param lastlat    纬度
     * @param zone       用户所在区域的 id
     * @param extInfo    扩展参数
     * @param subscriber {@link HttpCallback}
     */
    public void getColumnList(String code, boolean recursive, String loglat, String lastlat,
                              String zone, Map<String, String> extInfo,
                              HttpCallback<List<ColumnGrp>> subscriber) {
        OperationSearchParameterDTO searchParameterDTO = new OperationSearchParameterDTO();
        searchParameterDTO.setParentCode(code);
        // The server receives the recursion flag as an int: 1 for true, 0 for false.
        searchParameterDTO.setIsRecursive(recursive ? 1 : 0);
        searchParameterDTO.setLng(loglat);
        searchParameterDTO.setLat(lastlat);
        searchParameterDTO.setZone(zone);
        searchParameterDTO.setExtInfo(extInfo);

        // The first use of mGsonLazy creates the Gson instance, and later calls on this object
        // reuse it.
        String jsonString = mGsonLazy.get().toJson(searchParameterDTO);
        RequestBody requestBody = RequestBody.
                create(MediaType.parse("application/json"), jsonString);
        Single<BaseResult<List<ColumnGrp>>> observable =
                mOperationService.fetchColumnList(requestBody);
        // The lambda unwraps BaseResult, so the callback receives only the List<ColumnGrp>.
        mRepositoryManager.request(observable, result -> result.getResult(), subscriber);
    }


    /**
     * Builds the same body as the async getColumnList, but the caller blocks until requestSync
     * returns.
     */
    public List<ColumnGrp> getColumnListSync(String code, boolean recursive, String loglat, String lastlat,
                                             String zone, Map<String, String> extInfo) {
        OperationSearchParameterDTO searchParameterDTO = new OperationSearchParameterDTO();
        searchParameterDTO.setParentCode(code);
        searchParameterDTO.setIsRecursive(recursive ? 1 : 0);
        searchParameterDTO.setLng(loglat);
        searchParameterDTO.setLat(lastlat);
        searchParameterDTO.setZone(zone);
        searchParameterDTO.setExtInfo(extInfo);
        String jsonString = mGsonLazy.get().toJson(searchParameterDTO);
        RequestBody requestBody = RequestBody.
                create(MediaType.parse("application/json"), jsonString);
        Call<BaseResult<List<ColumnGrp>>> observable =
                mOperationService.fetchColumnListCall(requestBody);
        // Returns only the inner result of the BaseResult that requestSync hands back.
        return mRepositoryManager.requestSync(observable).getResult();
    }

    /**
     * 获取栏目列表，使用当前的经纬度
     *
     * @param code       栏目 code
     * @param recursive  是否递归获取子栏目，true 表示递归获取
     * @param subscriber {@link HttpCallback}
     */
    public void getColumnList(String code, boolean recursive, HttpCallback<List<ColumnGrp>> subscriber) {
        // Longitude goes into the loglat slot and latitude into lastlat, matching the full
        // overload's parameter order; zone and extInfo are null.
        getColumnList(code, recursive, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null, null, subscriber);
    }

    /**
     * Blocking counterpart that reads the same profile coordinates.
     */
    public List<ColumnGrp> getColumnListSync(String code, boolean recursive) {
        return getColumnListSync(code, recursive, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null, null);
    }

    /**
     * 获取栏目列表，使用当前的经纬度
     *
     * @param code       栏目 code
     * @param recursive  是否递归获取子栏目，true 表示递归获取
     * @param zone       用户所在区域的 id
     * @param subscriber {@link HttpCallback}
     */
    public void getColumnList(String code, boolean recursive, String zone, HttpCallback<List<ColumnGrp>> subscriber) {
        // Same as the two-argument form, except that it forwards the caller's zone.
        getColumnList(code, recursive, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), zone, null, subscriber);
    }

    /**
     * Blocking form of the zone overload.
     */
    public List<ColumnGrp> getColumnListSync(String code, boolean recursive, String zone) {
        return getColumnListSync(code, recursive, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), zone, null);
    }

    /**
     * 获取分类列表
     *
     * @param code        栏目 code
     * @param recursive   是否递归获取子栏目，true 表示递归获取
     * @param contentType 要获取的分类的内容类型，大于 0 时才传
     * @param loglat      经度
     * @param lastlat     纬度
     * @param zone        用户所在区域的 id
     * @param subscriber  {@link HttpCallback}
     */
    public void getCategoryList(String code, boolean recursive, int contentType,
                                boolean returnContent, int pageNum, int pageSize,
                                String loglat, String lastlat,
                                String zone, Map<String, String> extInfo,
                                HttpCallback<List<Category>> subscriber) {
        // Builds the category query, which, unlike the column query, can also ask for member
        // content and paging.
        OperationSearchParameterDTO searchParameterDTO = new OperationSearchParameterDTO();
        searchParameterDTO.setParentCode(code);
        searchParameterDTO.setIsRecursive(recursive ? 1 : 0);
        // The content type is set only when it is positive, so passing 0, as the private
        // three-argument overload does, leaves the DTO's own default.
        if (contentType > 0) {
            searchParameterDTO.setContentType(contentType);
        }
        // withMembers is 1 when member content is wanted and 0 otherwise.
        searchParameterDTO.setWithMembers(returnContent ? 1 : 0);
        // Page values are copied only when content is requested; with returnContent false, the 0,
        // 0 that the four-argument overload passes never reaches the DTO.
        if (returnContent) {
            searchParameterDTO.setPageNum(pageNum);
            searchParameterDTO.setPageSize(pageSize);
        }
        searchParameterDTO.setLng(loglat);
        searchParameterDTO.setLat(lastlat);
        searchParameterDTO.setZone(zone);
        searchParameterDTO.setExtInfo(extInfo);
        String jsonString = mGsonLazy.get().toJson(searchParameterDTO);
        RequestBody requestBody = RequestBody.
                create(MediaType.parse("application/json"), jsonString);

        // Posts to the category list endpoint, and the callback receives the unwrapped
        // List<Category>.
        Single<BaseResult<List<Category>>> observable =
                mOperationService.fetchCategoryList(requestBody);
        mRepositoryManager.request(observable, result -> result.getResult(), subscriber);
    }

    /**
     * Requests no member content and no paging; the coordinates come from the profile.
     */
    public void getCategoryList(String code, boolean recursive,
                                int contentType, HttpCallback<List<Category>> subscriber) {
        getCategoryList(code, recursive, contentType, false,
                0, 0, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null, null, subscriber);
    }

    /**
     * 通过分类code获取分类下内容
     * @param contentType 内容类型
     * @param pageNum 第几页
     * @param pageSize 每页大小
     * @param subscriber 回调
     */
    public void getCategoryList(String code, boolean recursive,
                                int contentType, int pageNum, int pageSize,
                                HttpCallback<List<Category>> subscriber) {
        // Always requests member content, using the given page number and page size.
        getCategoryList(code, recursive, contentType, true,
                pageNum, pageSize, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null, null, subscriber);
    }


    /**
     * Lets the caller choose whether content is returned; pageNum and pageSize matter only when
     * returnContent is true.
     */
    public void getCategoryList(String code, boolean recursive,
                                int contentType, boolean returnContent,
                                int pageNum, int pageSize,
                                HttpCallback<List<Category>> subscriber) {
        getCategoryList(code, recursive, contentType, returnContent,
                pageNum, pageSize, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null, null, subscriber);
    }

    /**
     * Delegates with contentType 0, so the content-type field is not set.
     */
    private void getCategoryList(String code, boolean recursive,
                                 HttpCallback<List<Category>> subscriber) {
        getCategoryList(code, recursive, 0, subscriber);
    }


    /**
     * Fetches one category with a GET request, placing categoryId in the URL path.
     */
    public void getCategoryInfo(String categoryId, HttpCallback<Category> subscriber) {

        Single<BaseResult<Category>> observable =
                mOperationService.fetchCategoryInfo(categoryId);

        mRepositoryManager.request(observable, result -> result.getResult(), subscriber);
    }


    /**
     * 获取分类下列表
     *
     * @param code       分类 code
     * @param subscriber {@link HttpCallback}
     */
    public void getCategoryMemberList(String code, HttpCallback<List<CategoryMember>> subscriber) {

        // The endpoint answers with a paged wrapper even though no paging parameters are sent.
        Single<BaseResult<BasePageResult<List<CategoryMember>>>> observable =
                mOperationService.fetchCategoryMemberList(code);

        // Passes on only the page's data list; the paging details in BasePageResult are dropped.
        mRepositoryManager.request(observable, result -> result.getResult().getDataList(), subscriber);
    }


    /**
     * Sends pageNum and pageSize as query values and hands the whole BasePageResult to the
     * callback, so the caller keeps the paging information.
     */
    public void getCategoryMemberList(String code, int pageNum, int pageSize,
                                      HttpCallback<BasePageResult<List<CategoryMember>>> subscriber) {
        Single<BaseResult<BasePageResult<List<CategoryMember>>>> observable =
                mOperationService.fetchCategoryMemberPage(code, pageNum, pageSize);

        mRepositoryManager.request(observable, result -> result.getResult(), subscriber);
    }

}

/*
 * Builds and sends operation-data queries for column groups, category lists, a single category and
 * category members. The column and category list methods fill an OperationSearchParameterDTO, turn
 * it into JSON with the injected Gson and post it as an application/json body through the service
 * created in the constructor. Code-based lookups pass the code straight to the service.
 * Asynchronous calls give the service call and a result mapper to mRepositoryManager.execute,
 * which delivers the mapped value to the HttpCallback; the Sync variants return it instead.
 * Shorter overloads take longitude and latitude from the injected user profile and pass null zone
 * and extra parameters.
 */
package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.UserProfile;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 运营接口，用于获取运营数据。
 * 数据包括：
 * - 分栏列表
 * - 分类列表
 * - 分类信息
 * - 分类成员列表
 */
public class OperationRequest extends BaseRequest {

    /**
     * Service object shared by every query in this class; it is built once per instance.
     */
    private final OperationService mOperationService;

    @Inject
    public OperationRequest() {
        // Relies on mRepositoryManager from BaseRequest, so the service is fixed to whatever that
        // field holds at construction time.
        mOperationService = mRepositoryManager.create(OperationService.class);
    }

    /**
     * Full form of the column query; every shorter getColumnList overload ends here.
     */
    public void getColumnList(String parentCode, boolean isRecursive, String lng, String lat, String zone,
                              Map<String, String> extParam, HttpCallback<List<ColumnGrp>> callback) {
        OperationSearchParameterDTO params = new OperationSearchParameterDTO();
        params.setParentCode(parentCode);
        // The DTO carries the flag as a number, so true is sent as 1 and false as 0.
        params.setIsRecursive(isRecursive ? 1 : 0);
        params.setLng(lng);
        params.setLat(lat);
        params.setZone(zone);
        params.setExtInfo(extParam);

        // The same serialize-then-wrap steps appear in each body-based query, so a change to the
        // body format must be made in all of them.
        String param = mGsonLazy.get().toJson(params);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, param);

        // BaseResult::getResult strips the response envelope, so the callback receives only the
        // List of ColumnGrp.
        mRepositoryManager.execute(mOperationService.queryColumnList(body), BaseResult::getResult, callback);
    }

    /**
     * Same request body as the asynchronous column query, but the result comes back as the return
     * value instead of through a callback.
     */
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String lng, String lat, String zone,
                                             Map<String, String> extParam) {
        OperationSearchParameterDTO params = new OperationSearchParameterDTO();
        params.setParentCode(parentCode);
        params.setIsRecursive(isRecursive ? 1 : 0);
        params.setLng(lng);
        params.setLat(lat);
        params.setZone(zone);
        params.setExtInfo(extParam);

        String param = mGsonLazy.get().toJson(params);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, param);

        // getResult is called on whatever executeSync returns, giving the caller only the
        // unwrapped list.
        return mRepositoryManager.executeSync(mOperationService.queryColumnListSync(body)).getResult();
    }

    /**
     * Uses the profile's current longitude and latitude; zone and extra parameters are sent as
     * null.
     */
    public void getColumnList(String parentCode, boolean isRecursive, HttpCallback<List<ColumnGrp>> callback) {
        getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive) {
        return getColumnListSync(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null);
    }

    public void getColumnList(String parentCode, boolean isRecursive, String zone, HttpCallback<List<ColumnGrp>> callback) {
        getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), zone, null, callback);
    }

    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String zone) {
        return getColumnListSync(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), zone, null);
    }

    /**
     * Full form of the category query; the public shorter overloads delegate here with profile
     * coordinates and null zone and extra parameters.
     */
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean isWithMembers,
                                int pageNums, int pageSize, String lng, String lat, String zone,
                                Map<String, String> extParam, HttpCallback<List<Category>> callback) {
        OperationSearchParameterDTO params = new OperationSearchParameterDTO();
        params.setParentCode(parentCode);
        params.setIsRecursive(isRecursive ? 1 : 0);

        // A contentType of 0 or less leaves the filter unset, so for example contentType 0 asks
        // without a content-type filter while 3 sends 3.
        if (contentType > 0) {
            params.setContentType(contentType);
        }
        // The members flag is always sent, as 1 or 0.
        params.setWithMembers(isWithMembers ? 1 : 0);
        // Paging only matters when members are requested, so pageNums and pageSize are ignored
        // when isWithMembers is false.
        if (isWithMembers) {
            params.setPageNum(pageNums);
            params.setPageSize(pageSize);
        }
        params.setLng(lng);
        params.setLat(lat);
        params.setZone(zone);
        params.setExtInfo(extParam);

        String param = mGsonLazy.get().toJson(params);
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, param);

        mRepositoryManager.execute(mOperationService.queryCategoryList(body), BaseResult::getResult, callback);
    }

    /**
     * Passes isWithMembers false with 0 and 0 for paging, so no members and no paging fields are
     * requested.
     */
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType, false, 0, 0, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null,
                null, callback);
    }

    /**
     * Passing page values implies members are wanted, so this overload sets isWithMembers to true.
     */
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, int pageNums, int pageSize,
                                HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType, true, pageNums, pageSize, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null,
                null, callback);
    }

    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean isWithMembers,
                                int pageNums, int pageSize, HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType, isWithMembers, pageNums, pageSize, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null,
                null, callback);
    }

    /**
     * Delegates with contentType 0, which skips the content-type filter in the full overload.
     */
    private void getCategoryList(String parentCode, boolean isRecursive, HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, 0, callback);
    }

    public void getCategoryInfo(String code, HttpCallback<Category> callback) {
        mRepositoryManager.execute(mOperationService.queryCategory(code), BaseResult::getResult, callback);
    }

    public void getCategoryMemberList(String code, HttpCallback<List<CategoryMember>> callback) {
        // Keeps only the data list from the result, dropping any paging information the response
        // carries.
        mRepositoryManager.execute(mOperationService.queryCategoryMembers(code),
                baseResult -> baseResult.getResult().getDataList(), callback);
    }

    /**
     * Unlike the overload above, the callback receives the whole BasePageResult, so paging details
     * stay available.
     */
    public void getCategoryMemberList(String code, int pageNums, int pageSize, HttpCallback<BasePageResult<List<CategoryMember>>> callback) {
        mRepositoryManager.execute(mOperationService.queryCategoryMembersPage(code, pageNums, pageSize),
                BaseResult::getResult, callback);
    }

}

/*
 * Builds and sends operation-content requests for column groups, categories and category members
 * through a Retrofit service created once in the constructor. The list methods fill an
 * OperationSearchParameterDTO, serialize it with the injected Gson and post it as a JSON body; the
 * code-based lookups pass the category code straight to the service. Every call hands the
 * repository manager the service call, a mapper that pulls the payload out of the reply, and the
 * caller's callback. Short overloads take location from the injected profile and delegate to the
 * full forms.
 */
package com.pelvolio.opensdk.api.operation;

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

public class OperationRequest extends BaseRequest {

    private final OperationService mOperationService;

    /**
     * The service proxy is built once here and shared by every request method.
     */
    @Inject
    public OperationRequest() {
        mOperationService = mRepositoryManager.createService(OperationService
                .class);
    }

    public void getColumnList(String parentCode, boolean isRecursive, String lng, String lat,
                              String zone, Map<String, String> extInfo, HttpCallback<List<ColumnGrp>> callback) {
        OperationSearchParameterDTO dto = new OperationSearchParameterDTO();
        dto.setParentCode(parentCode);
        // Booleans are sent as the integers 1 or 0, so isRecursive true is serialized as 1.
        dto.setIsRecursive(isRecursive ? 1 : 0);
        dto.setLng(lng);
        dto.setLat(lat);
        dto.setZone(zone);
        dto.setExtInfo(extInfo);

        String parameter = mGsonLazy.get().toJson(dto);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                parameter);

        // BaseResult::getResult unwraps the reply, so the callback receives only the column group
        // list.
        mRepositoryManager.request(
                mOperationService.getColumns(body),
                BaseResult::getResult,
                callback);
    }

    public void getColumnList(String parentCode, boolean isRecursive,
                              HttpCallback<List<ColumnGrp>> callback) {
        // Uses the profile's longitude and latitude; zone and extInfo are passed as null.
        getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(),
                null, null, callback);
    }

    public void getColumnList(String parentCode, boolean isRecursive, String zone,
                              HttpCallback<List<ColumnGrp>> callback) {
        getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(),
                zone, null, callback);
    }

    public void getCategoryList(String parentCode, boolean isRecursive, int contentType,
                                boolean withMembers, int pageNum, int pageSize,
                                String lng, String lat, String zone, Map<String, String> extInfo,
                                HttpCallback<List<Category>> callback) {
        OperationSearchParameterDTO dto = new OperationSearchParameterDTO();
        dto.setParentCode(parentCode);
        dto.setIsRecursive(isRecursive ? 1 : 0);
        // A contentType of 0 or below leaves the field unset, so the overloads that pass 0 send no
        // content type.
        if (contentType > 0) {
            dto.setContentType(contentType);
        }
        dto.setWithMembers(withMembers ? 1 : 0);
        // Paging is sent only with members: withMembers false with pageNum 3 and pageSize 20 sends
        // neither value.
        if (withMembers) {
            dto.setPageNum(pageNum);
            dto.setPageSize(pageSize);
        }
        dto.setLng(lng);
        dto.setLat(lat);
        dto.setZone(zone);
        dto.setExtInfo(extInfo);

        String parameter = mGsonLazy.get().toJson(dto);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json"),
                parameter);

        mRepositoryManager.request(
                mOperationService.getCategories(body),
                BaseResult::getResult,
                callback);
    }

    /**
     * Passes contentType 0, so no content type is set and members are not requested.
     */
    private void getCategoryList(String parentCode, boolean isRecursive,
                                 HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, 0, callback);
    }

    public void getCategoryList(String parentCode, boolean isRecursive,
                                int contentType, HttpCallback<List<Category>> callback) {
        // Members are off here, so the zero page values are never sent.
        getCategoryList(parentCode, isRecursive, contentType,
                false, 0, 0, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null,
                null, callback);
    }

    /**
     * Always requests members, paged by pageNum and pageSize.
     */
    public void getCategoryList(String parentCode, boolean isRecursive,
                                int contentType, int pageNum, int pageSize,
                                HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType,
                true, pageNum, pageSize, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null,
                null, callback);
    }

    public void getCategoryList(String parentCode, boolean isRecursive,
                                int contentType, boolean withMembers, int pageNum, int pageSize,
                                HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType,
                withMembers, pageNum, pageSize, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(),
                null, null, callback);
    }

    /**
     * The category code goes straight to the service call; no DTO or JSON body is built.
     */
    public void getCategoryInfo(String categoryCode, HttpCallback<Category> callback) {
        mRepositoryManager.request(
                mOperationService.getCategory(categoryCode),
                BaseResult::getResult,
                callback);
    }

    /**
     * Requests members without paging and keeps only the data list, dropping the page wrapper.
     */
    public void getCategoryMemberList(String categoryCode, HttpCallback<List<CategoryMember>> callback) {
        mRepositoryManager.request(
                mOperationService.getCategoryMembers(categoryCode),
                result -> result.getResult().getDataList(),
                callback);
    }

    /**
     * Hands the callback the whole BasePageResult rather than just its list.
     */
    public void getCategoryMemberList(String categoryCode, int pageNum, int pageSize,
                                      HttpCallback<BasePageResult<List<CategoryMember>>> callback) {
        mRepositoryManager.request(
                mOperationService.getCategoryMembers(categoryCode, pageNum, pageSize),
                BaseResult::getResult,
                callback);
    }

}

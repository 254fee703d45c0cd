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

/**
 * Wraps the operation endpoints of OperationService. Each request builds an
 * OperationSearchParameterDTO, serializes it to a JSON body and hands the call to
 * mRepositoryManager.
 */
public class OperationRequest extends BaseRequest {

    private final OperationService mOperationService;

    @Inject
    public OperationRequest() {
        // The service proxy is created once per instance and shared by every request method below.
        // mRepositoryManager is read here, inside the constructor, so it must already hold a value
        // when the constructor body runs.
        mOperationService = mRepositoryManager.create(OperationService.class);
    }

    /**
     * Requests the column list.
     *
     * @param parentCode   code of the parent column
     * @param isContainSub whether sub-columns are included
     * @param longitude    longitude
     * @param latitude     latitude
     * @param zone         zone
     * @param params       extra info
     * @param callback     callback
     */
    public void getColumnList(String parentCode,
            boolean isContainSub,
            String longitude,
            String latitude,
            String zone,
            Map<String, String> params,
            HttpCallback<List<ColumnGrp>> callback) {
        OperationSearchParameterDTO dto = new OperationSearchParameterDTO();
        dto.setParentCode(parentCode);
        // The DTO carries the flag as an int, so true is sent as 1 and false as 0.
        int isRecursive = isContainSub ? 1 : 0;
        dto.setIsRecursive(isRecursive);
        dto.setLng(longitude);
        dto.setLat(latitude);
        dto.setZone(zone);
        // Short overloads pass null here and for zone, so the DTO fields stay unset.
        dto.setExtInfo(params);

        String json = mGsonLazy.get().toJson(dto);
        // The body is always tagged application/json, matching the Gson output above.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // BaseResult::getResult unwraps the response envelope, so the callback receives only the
        // column list.
        mRepositoryManager.execute(mOperationService.getColumnList(requestBody), BaseResult::getResult, callback);
    }

    /**
     * Requests the column list synchronously.
     *
     * @param parentCode   code of the parent column
     * @param isContainSub whether sub-columns are included
     * @param longitude    longitude
     * @param latitude     latitude
     * @param zone         zone
     * @param params       extra info
     */
    public List<ColumnGrp> getColumnListSync(String parentCode,
            boolean isContainSub,
            String longitude,
            String latitude,
            String zone,
            Map<String, String> params) {
        OperationSearchParameterDTO dto = new OperationSearchParameterDTO();
        dto.setParentCode(parentCode);
        int isRecursive = isContainSub ? 1 : 0;
        dto.setIsRecursive(isRecursive);
        dto.setLng(longitude);
        dto.setLat(latitude);
        dto.setZone(zone);
        dto.setExtInfo(params);

        String json = mGsonLazy.get().toJson(dto);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        // Unlike the async variant, the unwrapped result is returned to the caller instead of
        // being passed to a callback.
        return mRepositoryManager.executeSync(mOperationService.getColumnListSync(requestBody)).getResult();
    }

    /**
     * Requests the column list using the profile's location.
     *
     * @param parentCode   code of the parent column
     * @param isContainSub whether sub-columns are included
     * @param callback     callback
     */
    public void getColumnList(String parentCode, boolean isContainSub,
            HttpCallback<List<ColumnGrp>> callback) {
        // Location comes from the lazily created profile on every call, so it reflects whatever
        // the profile holds at that moment.
        getColumnList(parentCode, isContainSub, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null, null, callback);
    }

    /**
     * Requests the column list synchronously using the profile's location.
     *
     * @param parentCode   code of the parent column
     * @param isContainSub whether sub-columns are included
     */
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isContainSub) {
        return getColumnListSync(parentCode, isContainSub, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null, null);
    }

    /**
     * Requests the column list using the profile's location.
     *
     * @param parentCode   code of the parent column
     * @param isContainSub whether sub-columns are included
     * @param zone         zone
     * @param callback     callback
     */
    public void getColumnList(String parentCode,
            boolean isContainSub,
            String zone,
            HttpCallback<List<ColumnGrp>> callback) {
        getColumnList(parentCode, isContainSub, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), zone, null, callback);
    }

    /**
     * Requests the column list synchronously using the profile's location.
     *
     * @param parentCode   code of the parent column
     * @param isContainSub whether sub-columns are included
     * @param zone         zone
     */
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isContainSub,
            String zone) {
        return getColumnListSync(parentCode, isContainSub, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), zone, null);
    }

    /**
     * Requests the category list.
     *
     * @param parentCode  code of the parent category
     * @param isRecursive whether sub-categories are included
     * @param contentType content type, ignored unless positive
     * @param withMembers whether members are included
     * @param pageNum     page number, used only with members
     * @param pageSize    page size, used only with members
     * @param longitude   longitude
     * @param latitude    latitude
     * @param zone        zone
     * @param params      extra info
     * @param callback    callback
     */
    public void getCategoryList(String parentCode,
            boolean isRecursive,
            int contentType,
            boolean withMembers,
            int pageNum,
            int pageSize,
            String longitude,
            String latitude,
            String zone,
            Map<String, String> params,
            HttpCallback<List<Category>> callback) {
        OperationSearchParameterDTO dto = new OperationSearchParameterDTO();
        dto.setParentCode(parentCode);
        int isRecursiveInt = isRecursive ? 1 : 0;
        dto.setIsRecursive(isRecursiveInt);
        // Zero or negative values leave contentType unset, which is how callers ask for any
        // content type.
        if (contentType > 0) {
            dto.setContentType(contentType);
        }
        // withMembers is sent as 1 or 0 whether or not it is set.
        int flag = withMembers ? 1 : 0;
        dto.setWithMembers(flag);
        // Page fields are set only when members are requested. The member-less overload passes 0
        // and 0, and those values are never sent.
        if (withMembers) {
            dto.setPageNum(pageNum);
            dto.setPageSize(pageSize);
        }
        dto.setLng(longitude);
        dto.setLat(latitude);
        dto.setZone(zone);
        dto.setExtInfo(params);

        String json = mGsonLazy.get().toJson(dto);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        mRepositoryManager
                .execute(mOperationService.getCategoryList(requestBody), BaseResult::getResult,
                        callback);
    }

    /**
     * Requests the category list without members.
     *
     * @param parentCode   code of the parent category
     * @param isContainSub whether sub-categories are included
     * @param contentType  content type
     * @param callback     callback
     */
    public void getCategoryList(String parentCode,
            boolean isContainSub,
            int contentType,
            HttpCallback<List<Category>> callback) {
        // Members are off, so the 0, 0 paging arguments are ignored by the full overload.
        getCategoryList(parentCode, isContainSub, contentType, false, 0, 0, mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(), null, null, callback);
    }

    /**
     * Requests the category list with members.
     *
     * @param parentCode   code of the parent category
     * @param isContainSub whether sub-categories are included
     * @param contentType  content type
     * @param pageNum      page number
     * @param pageSize     page size
     * @param callback     callback
     */
    public void getCategoryList(String parentCode,
            boolean isContainSub,
            int contentType,
            int pageNum,
            int pageSize,
            HttpCallback<List<Category>> callback) {
        // Members are always requested here, so pageNum and pageSize are always sent.
        getCategoryList(parentCode, isContainSub, contentType, true, pageNum, pageSize,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    /**
     * Requests the category list.
     *
     * @param parentCode   code of the parent category
     * @param isContainSub whether sub-categories are included
     * @param contentType  content type
     * @param withMembers  whether members are included
     * @param pageNum      page number
     * @param pageSize     page size
     * @param callback     callback
     */
    public void getCategoryList(String parentCode,
            boolean isContainSub,
            int contentType,
            boolean withMembers,
            int pageNum,
            int pageSize,
            HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isContainSub, contentType, withMembers, pageNum, pageSize,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    /**
     * Requests the category list of any content type.
     *
     * @param parentCode   code of the parent category
     * @param isContainSub whether sub-categories are included
     * @param callback     callback
     */
    private void getCategoryList(String parentCode, boolean isContainSub,
            HttpCallback<List<Category>> callback) {
        // 0 is not positive, so the full overload leaves contentType unset.
        getCategoryList(parentCode, isContainSub, 0, callback);
    }

    /**
     * Requests the info of a category.
     *
     * @param code     category code
     * @param callback callback
     */
    public void getCategoryInfo(String code, HttpCallback<Category> callback) {
        mRepositoryManager.execute(mOperationService.getCategoryInfo(code), BaseResult::getResult,
                callback);
    }

    /**
     * Requests the members of a category.
     *
     * @param code     category code
     * @param callback callback
     */
    public void getCategoryMemberList(String code,
            HttpCallback<List<CategoryMember>> callback) {
        // Only the data list from the paged envelope reaches the callback, and its page
        // information is dropped. Use the paged overload below to keep it.
        mRepositoryManager
                .execute(mOperationService.getCategoryMemberList(code),
                        it -> it.getResult().getDataList(), callback);
    }

    /**
     * Requests one page of the members of a category.
     *
     * @param code     category code
     * @param pageNum  page number
     * @param pageSize page size
     * @param callback callback
     */
    public void getCategoryMemberList(String code,
            int pageNum,
            int pageSize,
            HttpCallback<BasePageResult<List<CategoryMember>>> callback) {
        // The BasePageResult wrapper is kept, so the callback sees the page information along with
        // the members.
        mRepositoryManager.execute(mOperationService
                .getCategoryMemberListPage(code, pageNum, pageSize), BaseResult::getResult, callback);
    }
}

/*
 * Fetches category and column data from the operation endpoints. Each call on the Retrofit
 * interface is wrapped in the inherited doHttpDeal helper, together with a function that pulls the
 * payload out of the BaseResult envelope before it reaches the caller's HttpCallback. Most public
 * methods are overload chains: the shorter forms pass a null zone and extInfo, or false for member
 * inclusion, down to one full form that makes the request. The deprecated calls build a JSON body
 * from a search DTO, serialised with the inherited lazy Gson. Their short forms take longitude and
 * latitude from the inherited lazy user profile. The service proxy is created once in the
 * constructor and shared by every call.
 */
package com.pelvolio.opensdk.api.operation;

import com.pelvolio.opensdk.account.profile.UserProfile;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.api.operation.model.category.MemberNum;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.http.core.HttpCallback;

import io.reactivex.Single;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The profile and Gson used below are inherited BaseRequest fields. The Dagger factory assigns
 * them right after calling the constructor, so the methods that read them depend on that injection
 * having happened.
 */
public class OperationRequest extends BaseRequest {

    /**
     * Final and assigned once, so every request made through this instance goes through the same
     * service proxy.
     */
    private final OperationService mOperationService;

    @Inject
    public OperationRequest() {
        mOperationService = obtainRetrofitService(OperationService.class);
    }

    public void getCategoryTree(int contentType, String zone, Map<String, String> extInfo,
                                HttpCallback<List<Category>> callback) {
        // The caller's content type goes through getContentType before it is put on the query, so
        // 11 is sent as 2. Zone and extInfo pass through unchanged.
        Single<BaseResult<List<Category>>> single = mOperationService.getCategoryTree(getContentType(contentType),
                zone, extInfo);
        // doHttpDeal receives the Single, a mapper from the envelope to its payload, and the
        // callback. BaseResult::getResult hands the list on as it is.
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    public void getCategoryTree(int contentType, String zone, HttpCallback<List<Category>> callback) {
        // Retrofit leaves a null @Query value out of the URL, so this form sends no extInfo
        // parameter.
        getCategoryTree(contentType, zone, null, callback);
    }

    public void getCategoryTree(int contentType, HttpCallback<List<Category>> callback) {
        // With a null zone as well, only contentType appears on the query string.
        getCategoryTree(contentType, null, callback);
    }

    public void getCategoryRoot(int contentType, String zone, Map<String, String> extInfo, HttpCallback<List<Category>> callback) {
        // Same shape as getCategoryTree but on the categoryRoot path. The content type is mapped
        // the same way.
        Single<BaseResult<List<Category>>> single = mOperationService.getCategoryRoot(getContentType(contentType), zone, extInfo);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    public void getCategoryRoot(int contentType, String zone, HttpCallback<List<Category>> callback) {
        getCategoryRoot(contentType, zone, null, callback);
    }

    public void getCategoryRoot(int contentType, HttpCallback<List<Category>> callback) {
        getCategoryRoot(contentType, null, callback);
    }

    public void getSubcategoryList(String parentCode, Map<String, String> extInfo,
                                   HttpCallback<List<LeafCategory>> callback) {
        // Unlike the tree and root calls, this sends no content type or zone, only the parent code
        // and the extra info.
        Single<BaseResult<List<LeafCategory>>> single = mOperationService.getSubcategoryList(parentCode, extInfo);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    public void getSubcategoryList(String parentCode, HttpCallback<List<LeafCategory>> callback) {
        getSubcategoryList(parentCode, null, callback);
    }

    public void getCategoryMemberNum(String code, Map<String, String> extInfo, HttpCallback<Integer> callback) {
        Single<BaseResult<MemberNum>> single = mOperationService.getCategoryMemberNum(code, extInfo);
        // The mapper turns the MemberNum wrapper into a plain count. A null result yields 0, so
        // the callback gets 0 rather than null when the envelope holds no payload.
        doHttpDeal(single, baseResult -> {
            MemberNum result = baseResult.getResult();
            return result == null ? 0 : result.getMembersNum();
        }, callback);
    }

    public void getCategoryMemberNum(String code, HttpCallback<Integer> callback) {
        getCategoryMemberNum(code, null, callback);
    }

    public void getCategoryMemberList(String code, int pageNum, int pageSize,
                                      HttpCallback<BasePageResult<List<CategoryMember>>> callback) {
        // Page number and size go to the server unchanged. The callback gets the whole page
        // object, while the deprecated one-argument overload below hands on only its data list.
        Single<BaseResult<BasePageResult<List<CategoryMember>>>> single = mOperationService.getCategoryMemberList(code, pageNum, pageSize);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    public void getColumnTree(boolean isWithMembers, String zone, Map<String, String> extInfo,
                              HttpCallback<List<ColumnGrp>> callback) {
        // The boolean becomes the withMembers query value: true sends 1, false sends 0.
        Single<BaseResult<List<ColumnGrp>>> single = mOperationService.getColumnTree(isWithMembers ? 1 : 0, zone, extInfo);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    public void getColumnTree(boolean isWithMembers, String zone, HttpCallback<List<ColumnGrp>> callback) {
        getColumnTree(isWithMembers, zone, null, callback);
    }

    public void getColumnTree(boolean isWithMembers, HttpCallback<List<ColumnGrp>> callback) {
        getColumnTree(isWithMembers, null, callback);
    }

    public void getColumnTree(HttpCallback<List<ColumnGrp>> callback) {
        // Shortest form: no members, no zone and no extra info.
        getColumnTree(false, callback);
    }

    public void getSubcolumnList(String parentCode, String zone, Map<String, String> extInfo,
                                 HttpCallback<List<Column>> callback) {
        // Unlike getSubcategoryList, subcolumns also accept a zone.
        Single<BaseResult<List<Column>>> single = mOperationService.getSubcolumnList(parentCode, zone, extInfo);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    public void getSubcolumnList(String parentCode, String zone, HttpCallback<List<Column>> callback) {
        getSubcolumnList(parentCode, zone, null, callback);
    }

    public void getSubcolumnList(String parentCode, HttpCallback<List<Column>> callback) {
        getSubcolumnList(parentCode, null, callback);
    }

    public void getColumnMemberList(String code, Map<String, String> extInfo,
                                    HttpCallback<List<ColumnMember>> callback) {
        Single<BaseResult<List<ColumnMember>>> single = mOperationService.getColumnMemberList(code, extInfo);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    public void getColumnMemberList(String code, HttpCallback<List<ColumnMember>> callback) {
        getColumnMemberList(code, null, callback);
    }

    // Maps the caller's content type to the value the server expects; unknown types become -1
    private int getContentType(int contentType) {
        // Example: a caller passing 5 sends 3, 30 sends 0, and 7 matches no case and falls through
        // to -1. Only the tree and root calls apply this mapping.
        switch (contentType) {
            case 0:
                return 1;
            case 3:
                return 4;
            case 5:
                return 3;
            case 11:
                return 2;
            case 30:
                return 0;
            case 100:
                return 5;
            default:
                return -1;
        }
    }

    @Deprecated
    public void getColumnList(String parentCode, boolean isRecursive,
                              String lng, String lat, String zone, Map<String, String> extraInfo,
                              HttpCallback<List<ColumnGrp>> callback) {
        // The async and sync column-list forms share one body builder, so they send identical JSON
        // for the same arguments.
        RequestBody requestBody = getColumnRequestBody(parentCode, isRecursive,
                lng, lat, zone, extraInfo);
        Single<BaseResult<List<ColumnGrp>>> single = mOperationService.getColumnList(requestBody);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    @Deprecated
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive,
                                             String lng, String lat, String zone,
                                             Map<String, String> extraInfo) {
        RequestBody requestBody = getColumnRequestBody(parentCode, isRecursive,
                lng, lat, zone, extraInfo);
        // A null envelope from doHttpDealSync gives null here rather than an empty list, so
        // callers must check for it.
        BaseResult<List<ColumnGrp>> result = doHttpDealSync(mOperationService.getColumnListSync(requestBody));
        return result != null ? result.getResult() : null;
    }

    @Deprecated
    public void getColumnList(String parentCode, boolean isRecursive, HttpCallback<List<ColumnGrp>> callback) {
        // Longitude and latitude are read from the lazily injected profile when this call runs.
        // The first get() resolves the profile and later calls reuse it.
        getColumnList(parentCode, isRecursive,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    @Deprecated
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive) {
        return getColumnListSync(parentCode, isRecursive,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null);
    }

    @Deprecated
    public void getColumnList(String parentCode, boolean isRecursive, String zone,
                              HttpCallback<List<ColumnGrp>> callback) {
        getColumnList(parentCode, isRecursive,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), zone, null, callback);
    }

    @Deprecated
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String zone) {
        return getColumnListSync(parentCode, isRecursive,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), zone, null);
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface OperationMarker {
    }

    @Deprecated
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean isWithMembers,
                                int pageNum, int pageSize, String lng, String lat, String zone,
                                Map<String, String> extraInfo, HttpCallback<List<Category>> callback) {
        // Builds the same DTO as getColumnRequestBody, plus the content type, member and paging
        // fields.
        OperationSearchParameterDTO operationSearchParameterDTO = new OperationSearchParameterDTO();
        operationSearchParameterDTO.setParentCode(parentCode);
        operationSearchParameterDTO.setIsRecursive(isRecursive ? 1 : 0);
        // A negative contentType skips the setter and leaves the DTO's default. Zero and positive
        // values are sent as given, without the getContentType mapping.
        if (contentType >= 0) {
            operationSearchParameterDTO.setContentType(contentType);
        }
        operationSearchParameterDTO.setWithMembers(isWithMembers ? 1 : 0);
        // Page number and size are set only when members are requested. Otherwise the given values
        // are ignored, which is why the member-less overload passes 0, 0.
        if (isWithMembers) {
            operationSearchParameterDTO.setPageNum(pageNum);
            operationSearchParameterDTO.setPageSize(pageSize);
        }
        operationSearchParameterDTO.setLng(lng);
        operationSearchParameterDTO.setLat(lat);
        operationSearchParameterDTO.setZone(zone);
        operationSearchParameterDTO.setExtInfo(extraInfo);
        // The DTO is serialised with the shared Gson and sent as an application/json body.
        String json = mGsonLazy.get().toJson(operationSearchParameterDTO);
        RequestBody requestBody = RequestBody
                .create(MediaType.parse("application/json"), json);
        Single<BaseResult<List<Category>>> single = mOperationService.getCategoryList(requestBody);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    @Deprecated
    public void getCategoryList(String parentCode, boolean isRecursive,
                                int contentType, HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType,
                false, 0, 0,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    @Deprecated
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType,
                                int pageNum, int pageSize, HttpCallback<List<Category>> callback) {
        // Supplying page values forces isWithMembers to true.
        getCategoryList(parentCode, isRecursive, contentType,
                true, pageNum, pageSize,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    @Deprecated
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean isWithMembers,
                                int pageNum, int pageSize, HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType, isWithMembers, pageNum, pageSize,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    @Deprecated
    private void getCategoryList(String parentCode, boolean isRecursive, HttpCallback<List<Category>> callback) {
        // This private form fixes contentType at 0.
        getCategoryList(parentCode, isRecursive, 0, callback);
    }

    @Deprecated
    public void getCategoryInfo(String code, HttpCallback<Category> callback) {
        Single<BaseResult<Category>> single = mOperationService.getCategoryInfo(code);
        doHttpDeal(single, BaseResult::getResult, callback);
    }

    @Deprecated
    public void getCategoryMemberList(String code, HttpCallback<List<CategoryMember>> callback) {
        Single<BaseResult<BasePageResult<List<CategoryMember>>>> single = mOperationService.getCategoryMemberList(code);
        // Unwraps the page down to its data list, so the paging fields are dropped. A missing page
        // yields null.
        doHttpDeal(single, baseResult -> {
            BasePageResult<List<CategoryMember>> result = baseResult.getResult();
            if (result != null) {
                return result.getDataList();
            } else {
                return null;
            }
        }, callback);
    }

    /**
     * Builds the column-list body from the parent code, the recursive flag as 1 or 0, coordinates,
     * zone and extra info. It leaves out the content type, member and paging fields that the
     * category body carries.
     */
    private RequestBody getColumnRequestBody(String parentCode, boolean isRecursive, String lng, String lat,
                                             String zone, Map<String, String> extraInfo) {
        OperationSearchParameterDTO operationSearchParameterDTO = new OperationSearchParameterDTO();
        operationSearchParameterDTO.setParentCode(parentCode);
        operationSearchParameterDTO.setIsRecursive(isRecursive ? 1 : 0);
        operationSearchParameterDTO.setLng(lng);
        operationSearchParameterDTO.setLat(lat);
        operationSearchParameterDTO.setZone(zone);
        operationSearchParameterDTO.setExtInfo(extraInfo);
        String json = mGsonLazy.get().toJson(operationSearchParameterDTO);
        return RequestBody
                .create(MediaType.parse("application/json"), json);
    }

}

/*
 * Builds and sends requests for operation columns, categories and category members through the
 * OperationService Retrofit proxy. The column and category list methods pack their arguments into
 * an OperationSearchParameterDTO. They serialize it with the lazily obtained Gson into a JSON body
 * and pass the resulting call to the repository manager, along with a mapper that unwraps the
 * BaseResult. The asynchronous variants deliver the unwrapped value through an HttpCallback, while
 * getColumnListSync returns it directly. The shorter overloads read longitude and latitude from
 * the injected profile on each call, and the category detail and member queries skip the DTO and
 * send the code in the URL.
 */
package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaProfile;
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
 * 运营位接口请求
 */

public class OperationRequest extends BaseRequest {

    /**
     * Retrofit proxy for the operation endpoints, obtained once in the constructor and reused by
     * every request method below.
     */
    private final OperationService mOperationService;

    @Inject
    public OperationRequest() {
        mOperationService = mRepositoryManager.obtainRetrofitService(OperationService.class);
    }

    /**
     * 获取运营栏目列表
     *
     * @param parentCode  上级编码
     * @param isRecursive 是否递归返回
     * @param lng         经度
     * @param lat         纬度
     * @param zone        城市代码
     * @param extInfo     扩展信息，参数进行Map<String,String>传递
     */
    public void getColumnList(String parentCode, boolean isRecursive, String lng, String lat, String zone, Map<String, String> extInfo,
                              HttpCallback<List<ColumnGrp>> callback) {

        OperationSearchParameterDTO columnSearchParameter = new OperationSearchParameterDTO();
        columnSearchParameter.setParentCode(parentCode);
        // Booleans are sent as integers: true becomes 1 and false becomes 0, and the withMembers
        // flag follows the same rule.
        columnSearchParameter.setIsRecursive(isRecursive ? 1 : 0);
        columnSearchParameter.setLng(lng);
        columnSearchParameter.setLat(lat);
        columnSearchParameter.setZone(zone);
        columnSearchParameter.setExtInfo(extInfo);
        // The whole DTO, including the extInfo map, is serialized into one JSON string, which
        // becomes the POST body with an application/json media type.
        String paramJson = mGsonLazy.get().toJson(columnSearchParameter);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramJson);
        // BaseResult::getResult strips the response envelope, so the callback receives only the
        // List<ColumnGrp>.
        mRepositoryManager.doHttpDeal(mOperationService.getColumnList(requestBody),
                BaseResult::getResult, callback);
    }

    /**
     * Builds the same body as the callback version, but sends it through the Call-returning
     * service method and doHttpDealSync, and returns the unwrapped list to the caller instead of
     * using a callback.
     */
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String lng, String lat, String zone, Map<String, String> extInfo) {

        OperationSearchParameterDTO columnSearchParameter = new OperationSearchParameterDTO();
        columnSearchParameter.setParentCode(parentCode);
        columnSearchParameter.setIsRecursive(isRecursive ? 1 : 0);
        columnSearchParameter.setLng(lng);
        columnSearchParameter.setLat(lat);
        columnSearchParameter.setZone(zone);
        columnSearchParameter.setExtInfo(extInfo);
        String paramJson = mGsonLazy.get().toJson(columnSearchParameter);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramJson);

        BaseResult<List<ColumnGrp>> baseResult = mRepositoryManager.doHttpDealSync(mOperationService.getColumnListSync(requestBody));
        return baseResult.getResult();
    }

    /**
     * Convenience overload that reads longitude and latitude from the profile at call time and
     * sends null for both zone and extInfo.
     */
    public void getColumnList(String parentCode, boolean isRecursive, HttpCallback<List<ColumnGrp>> callback) {
        getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive) {
        return getColumnListSync(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null);
    }

    /**
     * Same as the two-argument form, except that the given zone is passed through instead of null.
     */
    public void getColumnList(String parentCode, boolean isRecursive, String zone, HttpCallback<List<ColumnGrp>> callback) {
        getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), zone, null, callback);
    }

    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String zone) {
        return getColumnListSync(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), zone, null);
    }


    /**
     * 获取运营分类列表
     *
     * @param parentCode    上级编码
     * @param isRecursive   是否递归返回
     * @param contentType   内容类型，大于0时才传递
     * @param isWithMembers 是否返回运营分类下的成员,只有当 isWithMembers 为 true 时，pageNum，pageSize 才有意义
     * @param pageNum       页数
     * @param pageSize      每页的条目数
     * @param lng           经度
     * @param lat           纬度
     * @param zone          城市代码
     * @param extInfo       扩展信息，参数进行Map<String,String>传递
     */

    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean isWithMembers, int pageNum, int pageSize, String lng, String lat, String zone, Map<String, String> extInfo,
                                HttpCallback<List<Category>> callback) {
        OperationSearchParameterDTO columnSearchParameter = new OperationSearchParameterDTO();
        columnSearchParameter.setParentCode(parentCode);
        columnSearchParameter.setIsRecursive(isRecursive ? 1 : 0);
        // The content type is only sent when it is positive: a contentType of 0 or -1 skips the
        // setter, so the DTO keeps its default for that field, while a contentType of 3 is set to
        // 3.
        if (contentType > 0) {
            columnSearchParameter.setContentType(contentType);
        }
        columnSearchParameter.setWithMembers(isWithMembers ? 1 : 0);
        // Paging values are copied only when members are requested, so with isWithMembers false
        // the pageNum and pageSize arguments are ignored whatever they hold.
        if (isWithMembers) {
            columnSearchParameter.setPageNum(pageNum);
            columnSearchParameter.setPageSize(pageSize);
        }
        columnSearchParameter.setLng(lng);
        columnSearchParameter.setLat(lat);
        columnSearchParameter.setZone(zone);
        columnSearchParameter.setExtInfo(extInfo);
        String paramJson = mGsonLazy.get().toJson(columnSearchParameter);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramJson);
        mRepositoryManager.doHttpDeal(mOperationService.getCategoryList(requestBody),
                BaseResult::getResult, callback);
    }

    /**
     * Requests categories without members or paging, using the profile coordinates.
     */
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType, false, 0, 0, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    /**
     * Forces isWithMembers to true so that pageNum and pageSize reach the DTO; for example, 2 and
     * 20 are both sent.
     */
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, int pageNum, int pageSize, HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType, true, pageNum, pageSize, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean isWithMembers, int pageNum, int pageSize, HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, contentType, isWithMembers, pageNum, pageSize, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
    }

    private void getCategoryList(String parentCode, boolean isRecursive, HttpCallback<List<Category>> callback) {
        getCategoryList(parentCode, isRecursive, 0, callback);
    }

    /**
     * 获取运营分类详情
     */

    public void getCategoryInfo(String code, HttpCallback<Category> callback) {
        // The category code goes into the URL path rather than into a JSON body.
        mRepositoryManager.doHttpDeal(mOperationService.getCategoryInfo(code),
                BaseResult::getResult, callback);
    }

    /**
     * 获取运营分类的下属成员列表
     */
    public void getCategoryMemberList(String code, HttpCallback<List<CategoryMember>> callback) {
        // The mapper unwraps twice, first BaseResult and then BasePageResult, so the callback
        // receives only the member list with no paging data.
        mRepositoryManager.doHttpDeal(mOperationService.getCategoryMemberList(code),
                result -> result.getResult().getDataList(), callback);
    }

    /**
     * Keeps the BasePageResult wrapper, so the caller receives paging data alongside the member
     * list.
     */
    public void getCategoryMemberList(String code, int pageNum, int pageSize, HttpCallback<BasePageResult<List<CategoryMember>>> callback) {
        mRepositoryManager.doHttpDeal(mOperationService.getCategoryMemberList(code, pageNum, pageSize),
                BaseResult::getResult, callback);
    }
}

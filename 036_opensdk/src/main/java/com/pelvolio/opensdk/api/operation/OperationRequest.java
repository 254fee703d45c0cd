package com.pelvolio.opensdk.api.operation;

import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提供节目类目相关的网络请求功能
 */
public class OperationRequest extends BaseApi {

    private final OperationService mOperationService;

    @Inject
    public OperationRequest() {
        // Runs in the constructor, before any injected field is set.
        mOperationService = obtainRetrofitService(OperationService.class);
    }

    /**
     * 获取栏目列表
     *
     * @param parentCode  父级code
     * @param isRecursive 是否递归获取下层栏目
     * @param lng         经度
     * @param lat         纬度
     * @param zone        地理范围
     * @param extInfo     扩展信息，Map类型
     */
    public void getColumnList(String parentCode, boolean isRecursive, String lng, String lat, String zone,
                              Map<String, String> extInfo, HttpCallback<List<ColumnGrp>> httpCallback) {
        // The body is built before the call, so the Gson lazy is resolved here.
        RequestBody requestBody = getColumnRequestBody(parentCode,
                isRecursive,
                lng, lat, zone, extInfo);
        Observable<BaseResult<List<ColumnGrp>>> result = mOperationService.getColumnList(requestBody);
        doHttpDeal(result, BaseResult::getResult, httpCallback);
    }

    /**
     * 获取栏目列表
     * 同步方法
     *
     * @param parentCode  父级编码
     * @param isRecursive 是否递归
     * @param lng         经度
     * @param lat         纬度
     * @param zone        地理范围
     * @param extInfo     扩展信息，Map类型
     */
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String lng, String lat, String zone,
                                             Map<String, String> extInfo) {
        RequestBody requestBody = getColumnRequestBody(parentCode,
                isRecursive,
                lng, lat, zone, extInfo);
        BaseResult<List<ColumnGrp>> baseResult = doHttpDealSync(mOperationService.getColumnListSync(requestBody));
        // Returns null when the sync call gives back no BaseResult. A result that is present but
        // empty passes through as it is.
        return baseResult == null ? null : baseResult.getResult();
    }

    /**
     * 获取栏目列表
     *
     * @param parentCode  父级编码
     * @param isRecursive 是否递归获取下层栏目
     */
    public void getColumnList(String parentCode, boolean isRecursive,
                              HttpCallback<List<ColumnGrp>> httpCallback) {
        // Location comes from the profile at call time, and zone and extInfo are sent as null.
        // Both get() calls return the same profile because it is held in a Lazy.
        getColumnList(parentCode,
                isRecursive,
                mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(),
                null,
                null,
                httpCallback);
    }

    /**
     * 获取栏目
     * 同步
     *
     * @param parentCode  父级编码
     * @param isRecursive 是否递归获取下层栏目
     */
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive) {
        return getColumnListSync(parentCode,
                isRecursive,
                mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(),
                null,
                null);
    }

    /**
     * 获取栏目列表
     *
     * @param parentCode  父级编码
     * @param isRecursive 是否递归获取下层栏目
     * @param zone        地理范围
     */
    public void getColumnList(String parentCode, boolean isRecursive,
                              String zone, HttpCallback<List<ColumnGrp>> httpCallback) {
        getColumnList(parentCode,
                isRecursive,
                mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(),
                zone,
                null,
                httpCallback);
    }

    /**
     * 获取栏目列表
     * 同步方法
     *
     * @param parentCode  父级编码
     * @param isRecursive 是否递归获取下层栏目
     * @param zone        地理范围
     */
    public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String zone) {
        return getColumnListSync(parentCode,
                isRecursive,
                mProfileLazy.get().getLng(),
                mProfileLazy.get().getLat(),
                zone,
                null);
    }

    /**
     * 获取类目列表
     *
     * @param parentCode   父级编码
     * @param isRecursive  是否递归获取下层栏目
     * @param contentType  类目下的内容类型，小于0时不设置
     * @param isWithMember 是否需要获取内容成员
     * @param pageNum      分页第几页
     * @param pageSize     分页每页大小
     * @param lng          经度
     * @param lat          纬度
     * @param zone         地理范围
     * @param extInfo      扩展信息，Map类型
     */
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType,
                                boolean isWithMember, int pageNum, int pageSize,
                                String lng, String lat, String zone, Map<String, String> extInfo,
                                HttpCallback<List<Category>> httpCallback) {
        CategoryRequest request = new CategoryRequest();
        request.setParentCode(parentCode);
        // The booleans are sent as 1 or 0, not as JSON booleans.
        request.setIsRecursive(isRecursive ? 1 : 0);
        // A negative contentType leaves the field unset, so the server's default applies. Zero is
        // still sent.
        if (contentType >= 0) {
            request.setContentType(contentType);
        }
        request.setWithMembers(isWithMember ? 1 : 0);
        // Paging is sent only together with members. Without members, pageNum and pageSize are
        // ignored.
        if (isWithMember) {
            request.setPageNum(pageNum);
            request.setPageSize(pageSize);
        }
        request.setLng(lng);
        request.setLat(lat);
        request.setZone(zone);
        request.setExtInfo(extInfo);
        // Null fields are left out of the JSON only if the Gson instance is configured that way.
        // Nothing here decides that.
        String bodyStr = mGsonLazy.get().toJson(request);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), bodyStr);
        Observable<BaseResult<List<Category>>> result = mOperationService.getCategoryList(body);
        doHttpDeal(result, BaseResult::getResult, httpCallback);
    }

    /**
     * 获取类目列表
     *
     * @param parentCode   父级编码
     * @param isRecursive  是否递归获取下层栏目
     * @param contentType  类目下的内容类型
     */
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType,
                                HttpCallback<List<Category>> httpCallback) {
        // Members are off, so the 0, 0 paging values are never sent.
        this.getCategoryList(parentCode, isRecursive, contentType, false, 0, 0,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null,
                httpCallback);
    }

    /**
     * 获取类目列表
     *
     * @param parentCode  父级编码
     * @param isRecursive 是否递归获取下层栏目
     * @param contentType 类目下的内容类型
     * @param pageNum     分页第几页
     * @param pageSize    分页每页大小
     */
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType,
                                int pageNum, int pageSize,
                                HttpCallback<List<Category>> httpCallback) {
        // Passing page numbers turns members on; for example pageNum 2 with pageSize 20 requests
        // the second page of 20 members.
        this.getCategoryList(parentCode, isRecursive, contentType, true, pageNum, pageSize,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null,
                httpCallback);
    }

    /**
     * 获取类目列表
     *
     * @param parentCode   父级编码
     * @param isRecursive  是否递归获取下层栏目
     * @param contentType  类目下的内容类型
     * @param isWithMember 是否需要获取内容成员
     * @param pageNum      分页第几页
     * @param pageSize     分页每页大小
     */
    public void getCategoryList(String parentCode, boolean isRecursive, int contentType,
                                boolean isWithMember, int pageNum, int pageSize,
                                HttpCallback<List<Category>> httpCallback) {
        this.getCategoryList(parentCode, isRecursive, contentType, isWithMember, pageNum, pageSize,
                mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null,
                httpCallback);
    }

    /**
     * 获取类目列表，内容类型为0
     *
     * @param parentCode  父级编码
     * @param isRecursive 是否递归获取下层类目
     */
    private void getCategoryList(String parentCode, boolean isRecursive,
                                 HttpCallback<List<Category>> httpCallback) {
        // Fixes contentType at 0, which is sent, unlike a negative value.
        this.getCategoryList(parentCode, isRecursive, 0, httpCallback);
    }

    /**
     * 获取类目信息
     *
     * @param code 类目编码
     */
    public void getCategoryInfo(String code, HttpCallback<Category> httpCallback) {
        Observable<BaseResult<Category>> result = mOperationService.getCategoryInfo(code);
        doHttpDeal(result, BaseResult::getResult, httpCallback);
    }

    /**
     * 获取类目成员
     */
    public void getCategoryMemberList(String code, HttpCallback<List<CategoryMember>> httpCallback) {
        Observable<BaseResult<BasePageResult<List<CategoryMember>>>> result = mOperationService.getCategoryMemberList(code);
        // Unwraps the page and keeps only its data list. The list is null when the result has no
        // page.
        Function<BaseResult<BasePageResult<List<CategoryMember>>>, List<CategoryMember>> function = baseResult -> {
            BasePageResult<List<CategoryMember>> pageResult = baseResult.getResult();
            return pageResult == null ? null : pageResult.getDataList();
        };
        doHttpDeal(result, function, httpCallback);
    }

    /**
     * 获取类目成员
     *
     * @param pageNum  第几页
     * @param pageSize 每页大小
     */
    public void getCategoryMemberList(String code, int pageNum, int pageSize,
                                      HttpCallback<BasePageResult<List<CategoryMember>>> httpCallback) {
        Observable<BaseResult<BasePageResult<List<CategoryMember>>>> result = mOperationService.getCategoryMemberList(code,
                pageNum, pageSize);
        // Unlike the unpaged version, this passes the whole page object, including its paging
        // data, to the callback.
        doHttpDeal(result, BaseResult::getResult, httpCallback);
    }

    /**
     * 获取栏目列表请求体
     *
     * @param parentCode  父级编码
     * @param isRecursive 是否递归获取下层栏目
     * @param lng         经度
     * @param lat         纬度
     * @param zone        地理范围
     * @param extInfo     扩展信息，Map类型
     */
    private RequestBody getColumnRequestBody(String parentCode, boolean isRecursive, String lng, String lat, String zone, Map<String, String> extInfo) {
        // Uses the same request type as the category calls but never sets content type, members or
        // paging, so a column request carries none of them.
        CategoryRequest request = new CategoryRequest();
        request.setParentCode(parentCode);
        request.setIsRecursive(isRecursive ? 1 : 0);
        request.setLng(lng);
        request.setLat(lat);
        request.setZone(zone);
        request.setExtInfo(extInfo);
        String bodyStr = mGsonLazy.get().toJson(request);
        return RequestBody.create(MediaType.parse("application/json"), bodyStr);
    }
}

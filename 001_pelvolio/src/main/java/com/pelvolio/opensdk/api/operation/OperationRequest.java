/*
 * Builds and sends the operation requests for column groups, categories and category members.
 * Column and category list queries are described by an OperationQueryParams object, which the
 * injected Gson serializes into a JSON body. Category info and member lists pass the category code
 * straight to OperationService. Every call goes through RepositoryManager.execute, either with a
 * mapper and an HttpCallback or, in getColumnListSync, returning the unwrapped result directly.
 * The short overloads take longitude and latitude from the injected profile and leave zone and
 * extInfo null.
 */
package com.pelvolio.opensdk.api.operation;

import com.google.gson.Gson;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BasePageResult;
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
 *   运營
 */
public class OperationRequest extends BaseApi {
  /**
   * Set by the field initializer, which runs right after super() returns, so all requests on one
   * instance go through this one service object.
   */
  private final OperationService mOperationService = mRepositoryManager.createService(OperationService.class);

  @Inject
  public OperationRequest() {
    super();
  }

  /**
   * isRecursive travels as an int flag, true as 1 and false as 0; the mapper given to execute
   * passes result.getResult() to the callback rather than the whole response wrapper.
   */
  public void getColumnList(String parentCode, boolean isRecursive, String lng, String lat,
                            String zone, Map<String, String> extInfo, HttpCallback<List<ColumnGrp>> cb) {
    final OperationQueryParams operationQueryParams = new OperationQueryParams();
    operationQueryParams.setParentCode(parentCode);
    operationQueryParams.setIsRecursive(isRecursive ? 1 : 0);
    operationQueryParams.setLng(lng);
    operationQueryParams.setLat(lat);
    operationQueryParams.setZone(zone);
    operationQueryParams.setExtInfo(extInfo);
    final Gson gson = mGsonLazy.get();
    final String json = gson.toJson(operationQueryParams);
    // OkHttp's create(MediaType, String) encodes the string as UTF-8 and adds a utf-8 charset to
    // the content type when, as here, none is given.
    final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
    mRepositoryManager.execute(mOperationService.getColumnList(requestBody), result -> result.getResult(), cb);
  }

  /**
   * Builds the same body as the callback overload, but returns the unwrapped result to the caller
   * instead of posting it to a callback.
   */
  public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String lng, String lat,
                                           String zone, Map<String, String> extInfo) {
    final OperationQueryParams operationQueryParams = new OperationQueryParams();
    operationQueryParams.setParentCode(parentCode);
    operationQueryParams.setIsRecursive(isRecursive ? 1 : 0);
    operationQueryParams.setLng(lng);
    operationQueryParams.setLat(lat);
    operationQueryParams.setZone(zone);
    operationQueryParams.setExtInfo(extInfo);
    final Gson gson = mGsonLazy.get();
    final String json = gson.toJson(operationQueryParams);
    final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
    return mRepositoryManager.execute(mOperationService.getColumnListSync(requestBody)).getResult();
  }

  public void getColumnList(String parentCode, boolean isRecursive, HttpCallback<List<ColumnGrp>> cb) {
    // mProfileLazy is a Dagger Lazy, so the two get() calls return the same cached profile object.
    getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, cb);
  }

  public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive) {
    return getColumnListSync(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null);
  }

  public void getColumnList(String parentCode, boolean isRecursive, String zone,
                            HttpCallback<List<ColumnGrp>> cb) {
    getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), zone, null, cb);
  }

  public List<ColumnGrp> getColumnListSync(String parentCode, boolean isRecursive, String zone) {
    return getColumnListSync(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), zone, null);
  }

  /**
   * Fields are set only when they carry meaning: contentType only if above 0, and pageNum and
   * pageSize only when withMembers is true. For example, contentType 0, withMembers false and
   * pageNum 3 give a body with withMembers 0, while contentType, pageNum and pageSize keep
   * whatever OperationQueryParams holds by default.
   */
  public void getCategoryList(String parentCode, boolean isRecursive, int contentType,
      boolean withMembers, int pageNum, int pageSize, String lng, String lat, String zone,
      Map<String, String> extInfo,
      HttpCallback<List<Category>> cb) {
    final OperationQueryParams operationQueryParams = new OperationQueryParams();
    operationQueryParams.setParentCode(parentCode);
    operationQueryParams.setIsRecursive(isRecursive ? 1 : 0);
    if (contentType > 0) {
      operationQueryParams.setContentType(contentType);
    }
    operationQueryParams.setWithMembers(withMembers ? 1 : 0);
    if (withMembers) {
      operationQueryParams.setPageNum(pageNum);
      operationQueryParams.setPageSize(pageSize);
    }
    operationQueryParams.setLng(lng);
    operationQueryParams.setLat(lat);
    operationQueryParams.setZone(zone);
    operationQueryParams.setExtInfo(extInfo);
    final Gson gson = mGsonLazy.get();
    final String json = gson.toJson(operationQueryParams);
    final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
    mRepositoryManager
        .execute(mOperationService.getCategoryList(requestBody), result -> result.getResult(), cb);
  }

  /**
   * Asks for categories without members, so the full overload ignores the two 0 page values.
   */
  public void getCategoryList(String parentCode, boolean isRecursive, int contentType,
                              HttpCallback<List<Category>> cb) {
    getCategoryList(parentCode, isRecursive, contentType, false,
            0, 0, mProfileLazy.get().getLng(),
            mProfileLazy.get().getLat(), null, null, cb);
  }

  /**
   * Always asks for members, so pageNum and pageSize are copied into the body.
   */
  public void getCategoryList(String parentCode, boolean isRecursive, int contentType, int pageNum, int pageSize, HttpCallback<List<Category>> cb) {
    getCategoryList(parentCode, isRecursive, contentType, true,
        pageNum, pageSize, mProfileLazy.get().getLng(),
            mProfileLazy.get().getLat(), null, null, cb);
  }

  public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean withMembers, int pageNum, int pageSize, HttpCallback<List<Category>> cb) {
    getCategoryList(parentCode, isRecursive, contentType, withMembers,
            pageNum, pageSize, mProfileLazy.get().getLng(),
            mProfileLazy.get().getLat(), null, null, cb);
  }

  /**
   * Passes contentType 0, which the full overload leaves unset in the body.
   */
  private void getCategoryList(String parentCode, boolean isRecursive,
                              HttpCallback<List<Category>> cb) {
    getCategoryList(parentCode, isRecursive, 0, cb);
  }

  public void getCategoryInfo(String categoryCode,
                                   HttpCallback<Category> cb) {
    mRepositoryManager.execute(mOperationService.getCategoryInfo(categoryCode),result -> result.getResult(), cb);
  }

  public void getCategoryMemberList(String categoryCode,
                                    HttpCallback<List<CategoryMember>> cb) {
    // Casts the result to a BasePageResult and passes only its data list to the callback, so the
    // paging fields are dropped.
    mRepositoryManager.execute(mOperationService.getCategoryMemberList(categoryCode),result -> ((BasePageResult<List<CategoryMember>>) result.getResult()).getDataList(), cb);
  }

  /**
   * Unlike the overload above, the callback receives the whole BasePageResult, paging fields
   * included.
   */
  public void getCategoryMemberList(String categoryCode, int pageNum, int pageSize,
      HttpCallback<BasePageResult<List<CategoryMember>>> cb) {
    mRepositoryManager.execute(mOperationService.getCategoryMemberList(categoryCode, pageNum, pageSize),result -> result.getResult(), cb);

  }
}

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

	@Inject
	public OperationRequest() {
	}

	private final OperationService mOperationService = mRepositoryManager.obtainRetrofitService(OperationService.class);

	/**
	 * 获取节目单信息列表
	 *
	 * @param parentCode 父节点编码
	 * @param isRecursive 是否递归获取节目单，true为递归获取(获取全部子节点)，false为非递归获取(获取一级子节点)
	 * @param lng 经度
	 * @param lat 纬度
	 * @param zone 地区（城市Code）
	 * @param extInfo 扩展参数
	 * @param callback 回调
	 */
	public void getColumnList(String parentCode, boolean isRecursive, String lng, String lat,
							  String zone, Map<String, String> extInfo, final HttpCallback<List<ColumnGrp>> callback) {
		OperationSearchParameterDTO columnSearchParameter = new OperationSearchParameterDTO();
		columnSearchParameter.setParentCode(parentCode);
		// The DTO carries flags as ints, so true is sent as 1 and false as 0.
		columnSearchParameter.setIsRecursive(isRecursive ? 1 : 0);
		columnSearchParameter.setLng(lng);
		columnSearchParameter.setLat(lat);
		columnSearchParameter.setZone(zone);
		columnSearchParameter.setExtInfo(extInfo);
		// The DTO is serialised with Gson and posted as an application/json body rather than as
		// form or query fields.
		String json = mGsonLazy.get().toJson(columnSearchParameter);
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
		// BaseResult::getResult passes only the payload, not the response envelope, to the
		// callback.
		mRepositoryManager.doHttpDeal(mOperationService.getColumnList(body), BaseResult::getResult, callback);
	}

	/**
	 * 获取节目单信息列表
	 *
	 * @param parentCode 父节点编码
	 * @param isRecursive 是否递归获取节目单，true为递归获取(获取全部子节点)，false为非递归获取(获取一级子节点)
	 * @param callback 回调
	 */
	public void getColumnList(String parentCode, boolean isRecursive, final HttpCallback<List<ColumnGrp>> callback) {
		// Longitude and latitude default to the values held in the profile. Zone and extInfo are
		// passed as null.
		getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(),
				null, null, callback);
	}

	/**
	 * 获取节目单信息列表
	 *
	 * @param parentCode 父节点编码
	 * @param isRecursive 是否递归获取节目单，true为递归获取(获取全部子节点)，false为非递归获取(获取一级子节点)
	 * @param zone 地区（城市Code）
	 * @param callback 回调
	 */
	public void getColumnList(String parentCode, boolean isRecursive, String zone, final HttpCallback<List<ColumnGrp>> callback) {
		getColumnList(parentCode, isRecursive, mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), zone, null, callback);
	}

	/**
	 * 获取分类列表
	 *
	 * @param parentCode 父节点编码
	 * @param isRecursive 是否递归获取分类，true为递归获取(获取全部子节点)，false为非递归获取(获取一级子节点)
	 * @param contentType 节目单内容类型
	 * @param isWithMembers 是否请求返回资源内容，true为请求返回资源内容，false为不请求返回资源内容
	 * @param pageNum 分页请求页号
	 * @param pageSize 分页请求每页资源数
	 * @param lng 经度
	 * @param lat 纬度
	 * @param zone 地区（城市Code）
	 * @param extInfo 扩展参数
	 * @param callback 回调
	 */
	public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean isWithMembers,
								int pageNum, int pageSize, String lng, String lat, String zone,
								Map<String, String> extInfo, final HttpCallback<List<Category>> callback) {
		OperationSearchParameterDTO columnSearchParameter = new OperationSearchParameterDTO();
		columnSearchParameter.setParentCode(parentCode);
		columnSearchParameter.setIsRecursive(isRecursive ? 1 : 0);
		// A contentType of zero or below leaves the field unset, so no type filter is requested.
		// The three-argument overload relies on this by passing 0.
		if (contentType > 0) {
			columnSearchParameter.setContentType(contentType);
		}
		columnSearchParameter.setWithMembers(isWithMembers ? 1 : 0);
		// Page number and size are set only when members are requested. With isWithMembers false,
		// any pageNum and pageSize passed in are ignored.
		if (isWithMembers) {
			columnSearchParameter.setPageNum(pageNum);
			columnSearchParameter.setPageSize(pageSize);
		}
		columnSearchParameter.setLng(lng);
		columnSearchParameter.setLat(lat);
		columnSearchParameter.setZone(zone);
		columnSearchParameter.setExtInfo(extInfo);
		String json = mGsonLazy.get().toJson(columnSearchParameter);
		RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
		mRepositoryManager.doHttpDeal(mOperationService.getCategoryList(body), BaseResult::getResult, callback);
	}

	/**
	 * 获取分类列表
	 *
	 * @param parentCode 父节点编码
	 * @param isRecursive 是否递归获取资源，true为递归获取(获取全部子节点)，false为非递归获取(获取一级子节点)
	 * @param contentType 节目单内容类型
	 * @param callback 回调
	 */
	public void getCategoryList(String parentCode, boolean isRecursive, int contentType, final HttpCallback<List<Category>> callback) {
		// Members are not requested, so the 0, 0 paging values never reach the request.
		getCategoryList(parentCode, isRecursive, contentType, false, 0, 0,
				mProfileLazy.get().getLng(), mProfileLazy.get().getLat(), null, null, callback);
	}

	/**
	 * 获取分类列表
	 *
	 * @param parentCode 父节点编码
	 * @param isRecursive 是否递归获取资源，true为递归获取(获取全部子节点)，false为非递归获取(获取一级子节点)
	 * @param contentType 节目单内容类型
	 * @param pageNum 分页请求页号
	 * @param pageSize 分页请求每页资源数
	 * @param callback 回调
	 */
	public void getCategoryList(String parentCode, boolean isRecursive, int contentType, int pageNum, int pageSize,
								final HttpCallback<List<Category>> callback) {
		// Asking for a page implies asking for members, so isWithMembers is forced to true here.
		getCategoryList(parentCode, isRecursive, contentType, true, pageNum, pageSize, mProfileLazy.get().getLng(),
				mProfileLazy.get().getLat(), null, null, callback);
	}

	/**
	 * 获取分类列表
	 *
	 * @param parentCode 父节点编码
	 * @param isRecursive 是否递归获取资源，true为递归获取(获取全部子节点)，false为非递归获取(获取一级子节点)
	 * @param contentType 节目单内容类型
	 * @param isWithMembers 是否请求返回资源内容，true为请求返回资源内容，false为不请求返回资源内容
	 * @param pageNum 分页请求页号
	 * @param pageSize 分页请求每页资源数
	 * @param callback 回调
	 */
	public void getCategoryList(String parentCode, boolean isRecursive, int contentType, boolean isWithMembers,
								int pageNum, int pageSize, final HttpCallback<List<Category>> callback) {
		getCategoryList(parentCode, isRecursive, contentType, isWithMembers, pageNum, pageSize, mProfileLazy.get().getLng(),
				mProfileLazy.get().getLat(), null, null, callback);
	}

	/**
	 * 获取分类列表
	 *
	 * @param parentCode 父节点编码
	 * @param isRecursive 是否递归获取资源，true为递归获取(获取全部子节点)，false为非递归获取(获取一级子节点)
	 * @param callback 回调
	 */
	private void getCategoryList(String parentCode, boolean isRecursive, final HttpCallback<List<Category>> callback) {
		// A contentType of 0 means no type filter is sent, per the check in the full overload.
		getCategoryList(parentCode, isRecursive, 0, callback);
	}

	/**
	 * 获取分类信息
	 *
	 * @param categoryCode 分类编码
	 * @param callback 回调
	 */
	public void getCategoryInfo(String categoryCode, final HttpCallback<Category> callback) {
		mRepositoryManager.doHttpDeal(mOperationService.getCategoryInfo(categoryCode), BaseResult::getResult, callback);
	}

	/**
	 * 获取分类资源列表
	 *
	 * @param categoryCode 分类编码
	 * @param callback 回调
	 */
	public void getCategoryMemberList(String categoryCode, final HttpCallback<List<CategoryMember>> callback) {
		// Only the data list is passed on, and everything else in the result is dropped. The paged
		// overload below keeps the whole result.
		mRepositoryManager.doHttpDeal(mOperationService.getCategoryMemberList(categoryCode),
				baseResult -> baseResult.getResult().getDataList(), callback);
	}

	/**
	 * 获取分类资源列表
	 *
	 * @param categoryCode 分类编码
	 * @param pageNum 分页请求页号
	 * @param pageSize 分页请求每页资源数
	 * @param callback 回调
	 */
	public void getCategoryMemberList(String categoryCode, int pageNum, int pageSize, final HttpCallback<BasePageResult<List<CategoryMember>>> callback) {
		// The callback receives the whole BasePageResult, not just its data list.
		mRepositoryManager.doHttpDeal(mOperationService.getCategoryMemberList(categoryCode, pageNum, pageSize),
				BaseResult::getResult, callback);
	}
}

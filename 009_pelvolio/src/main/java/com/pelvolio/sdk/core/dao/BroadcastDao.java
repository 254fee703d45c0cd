/*
 * Maps each broadcast-radio API endpoint to a GET call. Each method formats the endpoint URL from
 * its arguments and sets the callback's TypeToken to the expected response wrapper. It then queues
 * the call through BaseDao's no-cache addRequest, which reads that TypeToken when parsing the
 * reply. The callback must be non-null, since every method calls setTypeToken on it before
 * anything else.
 */
package com.pelvolio.sdk.core.dao;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.sdk.core.model.AreaData;
import com.pelvolio.sdk.core.model.BroadcastRadioCtgData;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailListData;
import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.model.CityBroadcastListData;
import com.pelvolio.sdk.core.model.ProgramDateListData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

@Deprecated
public class BroadcastDao extends BaseDao {


	public BroadcastDao(String tag) {
		super(tag);
		// Every request from this DAO is queued at IMMEDIATE priority, ahead of NORMAL requests.
		setPriority(Request.Priority.IMMEDIATE);
	}

	public void getBroadcastList(int ctgtype, String ctgid, int pagenum, int pagesize, int mArea, final JsonResultCallback<CommonResponse<BroadcastRadioDetailListData>> callback){
		String url = StringUtils.format("https://open.pelvolio.com/v2/broadcast/list?type=%d&classifyid=%s&pagenum=%d&pagesize=%d&area=%d",ctgtype, ctgid, pagenum, pagesize,mArea);
		// With a CommonResponse wrapper, verifyResponse hands the callback the inner data object,
		// not the wrapper.
		callback.setTypeToken(new TypeToken<CommonResponse<BroadcastRadioDetailListData>>(){});
		addRequest(url,callback);
	}
	
	public void getBroadcastDetail(long bid, final JsonResultCallback<CommonResponse<BroadcastRadioDetailData>> callback){
		String url = StringUtils.format("https://open.pelvolio.com/v2/broadcast/detail?bid=%d", bid);
		callback.setTypeToken(new TypeToken<CommonResponse<BroadcastRadioDetailData>>(){});
		addRequest(url, callback);
	}
	
	public void getBroadcastCurrentProgram(long bid, final JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>> callback){
		String url = StringUtils.format("https://open.pelvolio.com/v2/broadcast/currentprogram?bid=%d", bid);
		callback.setTypeToken(new TypeToken<CommonResponse<BroadcastRadioPlayItem>>(){});
		addRequest(url, callback);
	}
	
	public void getBroadcastProgramList(long bid, String date, final JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>> callback){
		// A null date is sent as an empty value instead of being formatted into the query.
		String url = StringUtils.format("https://open.pelvolio.com/v2/broadcast/programlist?bid=%d&date=%s", bid, date==null?"":date);
		// With a CommonListResponse wrapper, the callback gets the ArrayList of items, which may
		// be empty.
		callback.setTypeToken(new TypeToken<CommonListResponse<BroadcastRadioPlayItem>>(){});
		addRequest(url, callback);
	}
	
	public void getBroadcastProgramDetail(String programid, final JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>> callback){
		String url = StringUtils.format("https://open.pelvolio.com/v2/program/detail?programid=%s", programid);
		callback.setTypeToken(new TypeToken<CommonResponse<BroadcastRadioPlayItem>>(){});
		addRequest(url, callback);
	}
	
	public void getBroadcastCtg(final JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback){
		// Takes no arguments; the overload below adds a type filter to the same endpoint.
		String url = StringUtils.format("https://open.pelvolio.com/v2/category/broadcast");
		callback.setTypeToken(new TypeToken<CommonListResponse<BroadcastRadioCtgData>>(){});
		addRequest(url, callback);
	}
	
	public void getBroadcastCtg(int ctgType,final JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback){
		String url = StringUtils.format("https://open.pelvolio.com/v2/category/broadcast?type=%d",ctgType);
		callback.setTypeToken(new TypeToken<CommonListResponse<BroadcastRadioCtgData>>(){});
		addRequest(url, callback);
	}

	public void getBroadcastArea(final JsonResultCallback<CommonListResponse<AreaData>> callback){
		// This area-list call yields a list; the coordinate overload below yields a single
		// AreaData.
		callback.setTypeToken(new TypeToken<CommonListResponse<AreaData>>() {
		});
		addRequest("https://open.pelvolio.com/v2/broadcast/arealist", callback);
	}

	public void getBroadcastArea(String mLatitude, String mLongtitude, final JsonResultCallback<CommonResponse<AreaData>> callback){
		String url = StringUtils.format("https://open.pelvolio.com/v2/broadcast/getarea?lat=%s&lon=%s",mLatitude,mLongtitude);
		callback.setTypeToken(new TypeToken<CommonResponse<AreaData>>() {
		});
		addRequest(url, callback);
	}

	public void getBroadcastDate(final JsonResultCallback<CommonResponse<ProgramDateListData>> callback){
		callback.setTypeToken(new TypeToken<CommonResponse<ProgramDateListData>>() {});
		addRequest("https://open.pelvolio.com/v2/broadcast/date", callback);
	}

	public void getCityBroadcastList(int cityCode,int pageNum,int pageSize,final JsonResultCallback<CommonResponse<CityBroadcastListData>> callback){
		// Paging numbers are inserted exactly as given; this code does no range check.
		String url = StringUtils.format("https://open.pelvolio.com/v2/broadcast/getCityBroadcast/list?citycode=%d&pagenum=%d&pagesize=%d",cityCode,pageNum,pageSize);
		callback.setTypeToken(new TypeToken<CommonResponse<CityBroadcastListData>>(){

		});
		addRequest(url,callback);
	}
	
	public void getCityBroadcastTopList(final JsonResultCallback<CommonResponse<CityBroadcastListData>> callback){
		callback.setTypeToken(new TypeToken<CommonResponse<CityBroadcastListData>>(){});
		addRequest("https://open.pelvolio.com/v2/broadcast/getCityBroadcast/topList", callback);
	}

}

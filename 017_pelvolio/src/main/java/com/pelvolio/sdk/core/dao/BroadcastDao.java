/*
 * Builds request URLs for the broadcast radio endpoints and queues each one through the inherited
 * addRequest. The endpoints cover station lists, station detail, current and scheduled programs,
 * categories, areas, program dates and city lists. Every method follows the same three steps:
 * format the query from its arguments, give the caller's callback a fastjson TypeReference naming
 * the exact response wrapper and model, then hand URL and callback to BaseDao. No state is kept
 * between calls, so methods can be called in any order, and results arrive only through the
 * callback that was passed in.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.model.AreaData;
import com.pelvolio.sdk.core.model.BroadcastRadioCtgData;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailListData;
import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.model.CityBroadcastListData;
import com.pelvolio.sdk.core.model.ProgramDateData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

/**
 * Every method here passes a full absolute URL to addRequest; the url given to the constructor is
 * only forwarded to BaseDao.
 */
public class BroadcastDao extends BaseDao {

    /**
     * Every request from this instance is queued at Volley's IMMEDIATE priority, set once here for
     * the whole DAO.
     */
    public BroadcastDao(String url) {
        super(url);
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * 获取广播专辑列表
     * 
     * @param type 类型
     * @param classifyId 分类id
     * @param pageNum 页码
     * @param pageSize 每页大小
     * @param area 区域id
     * @param callback JsonResultCallback<CommonResponse<BroadcastRadioDetailListData>>
     */
    public void getBroadcastList(int type, String classifyId, int pageNum, int pageSize, int area, JsonResultCallback<CommonResponse<BroadcastRadioDetailListData>> callback) {
        // Values are inserted as given. For example, type 1, classifyId "5", page 1, size 20 and
        // area 0 give "...list?type=1&classifyid=5&pagenum=1&pagesize=20&area=0".
        String url = StringUtil.format("http://api.radio-platform.example/v2/broadcast/list?type=%d&classifyid=%s&pagenum=%d&pagesize=%d&area=%d", type, classifyId, pageNum, pageSize, area);
        // The anonymous subclass keeps the full generic type at runtime, which erasure would
        // otherwise drop. Without it the callback could not know to parse into
        // CommonResponse<BroadcastRadioDetailListData>. The same step comes just before addRequest
        // in every method below.
        callback.setTypeReference(new TypeReference<CommonResponse<BroadcastRadioDetailListData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 广播详情
     * 
     * @param bid 电台id
     * @param callback JsonResultCallback<CommonResponse<BroadcastRadioDetailData>>
     */
    public void getBroadcastDetail(long bid, JsonResultCallback<CommonResponse<BroadcastRadioDetailData>> callback) {
        // bid is a long formatted with %d, so large station ids keep all their digits.
        String url = StringUtil.format("http://api.radio-platform.example/v2/broadcast/detail?bid=%d", bid);
        callback.setTypeReference(new TypeReference<CommonResponse<BroadcastRadioDetailData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 获取广播当前正在播放的节目
     * 
     * @param bid 电台id
     * @param callback JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>>
     */
    public void getBroadcastCurrentProgram(long bid, JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>> callback) {
        // Takes the same station id as getBroadcastDetail, but the response holds a single play
        // item rather than a list.
        String url = StringUtil.format("http://api.radio-platform.example/v2/broadcast/currentprogram?bid=%d", bid);
        callback.setTypeReference(new TypeReference<CommonResponse<BroadcastRadioPlayItem>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 广播节目列表
     * 
     * @param bid 电台id
     * @param date 日期
     * @param callback JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>>
     */
    public void getBroadcastProgramList(long bid, String date, JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>> callback) {
        // A null date is turned into an empty string, so the query reads "date=" instead of
        // carrying the text null.
        String url = StringUtil.format("http://api.radio-platform.example/v2/broadcast/programlist?bid=%d&date=%s", bid, date == null ? "" : date);
        // Unlike the single-program lookups, this is parsed as CommonListResponse, so the callback
        // receives a list of BroadcastRadioPlayItem.
        callback.setTypeReference(new TypeReference<CommonListResponse<BroadcastRadioPlayItem>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 获取单个节目详情
     * 
     * @param programId 节目id
     * @param callback JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>>
     */
    public void getBroadcastProgramDetail(String programId, JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>> callback) {
        // The program id is a String, while station ids are long, and it is inserted into the
        // query as given.
        String url = StringUtil.format("http://api.radio-platform.example/v2/program/detail?programid=%s", programId);
        callback.setTypeReference(new TypeReference<CommonResponse<BroadcastRadioPlayItem>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 获取广播分类列表
     * 
     * @param callback JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>>
     */
    public void getBroadcastCtg(JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback) {
        // There are no placeholders, so the path is used as it stands; the overload below starts
        // from the same path.
        String url = StringUtil.format("http://api.radio-platform.example/v2/category/broadcast");
        callback.setTypeReference(new TypeReference<CommonListResponse<BroadcastRadioCtgData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 获取广播分类列表
     * 
     * @param type 类型
     * @param callback JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>>
     */
    public void getBroadcastCtg(int type, JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback) {
        String url = StringUtil.format("http://api.radio-platform.example/v2/category/broadcast");
        // Appends the type as the only query parameter. For example, type 2 gives
        // ".../category/broadcast?type=2".
        url = StringUtil.format("%s?type=%d", url, type);
        callback.setTypeReference(new TypeReference<CommonListResponse<BroadcastRadioCtgData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 获取广播地区列表
     * 
     * @param callback JsonResultCallback<CommonListResponse<AreaData>>
     */
    public void getBroadcastArea(JsonResultCallback<CommonListResponse<AreaData>> callback) {
        // This overload takes no arguments and parses a list of AreaData; the coordinate overload
        // below parses a single AreaData.
        String url = "http://api.radio-platform.example/v2/broadcast/arealist";
        callback.setTypeReference(new TypeReference<CommonListResponse<AreaData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 获取广播地区
     * 
     * @param lat 纬度
     * @param lon 经度
     * @param callback JsonResultCallback<CommonResponse<AreaData>>
     */
    public void getBroadcastArea(String lat, String lon, JsonResultCallback<CommonResponse<AreaData>> callback) {
        // Latitude and longitude are passed as strings exactly as supplied, so the caller controls
        // their precision and format.
        String url = StringUtil.format("http://api.radio-platform.example/v2/broadcast/getarea?lat=%s&lon=%s", lat, lon);
        callback.setTypeReference(new TypeReference<CommonResponse<AreaData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 获取有节目单的日期列表
     * 
     * @param callback JsonResultCallback<CommonListResponse<ProgramDateData>>
     */
    public void getBroadcastDate(JsonResultCallback<CommonListResponse<ProgramDateData>> callback) {
        String url = "http://api.radio-platform.example/v2/broadcast/date";
        callback.setTypeReference(new TypeReference<CommonListResponse<ProgramDateData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 获取城市的广播列表
     * 
     * @param cityCode 城市代码
     * @param pageNum 页码
     * @param pageSize 每页的广播数
     * @param callback JsonResultCallback<CommonResponse<CityBroadcastListData>>
     */
    public void getCityBroadcastList(int cityCode, int pageNum, int pageSize, JsonResultCallback<CommonResponse<CityBroadcastListData>> callback) {
        // For example, city code 110000, page 1 and size 10 give
        // "...list?citycode=110000&pagenum=1&pagesize=10"; the result is one
        // CityBroadcastListData, not a list response.
        String url = StringUtil.format("http://api.radio-platform.example/v2/broadcast/getCityBroadcast/list?citycode=%d&pagenum=%d&pagesize=%d", cityCode, pageNum, pageSize);
        callback.setTypeReference(new TypeReference<CommonResponse<CityBroadcastListData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * 推荐市广播列表 
     *
     * @param callback JsonResultCallback<CommonResponse<CityBroadcastListData>>
     */
    public void getCityBroadcastTopList(JsonResultCallback<CommonResponse<CityBroadcastListData>> callback) {
        // Takes no parameters; the type reference is still set before the fixed top-list URL is
        // queued, the same order as every other method.
        callback.setTypeReference(new TypeReference<CommonResponse<CityBroadcastListData>>() {
        });
        addRequest("http://api.radio-platform.example/v2/broadcast/getCityBroadcast/topList", callback);
    }

}

/*
 * Builds GET requests for radio broadcast data. These cover station lists filtered by type,
 * category, area or city, a station's detail, its current and scheduled programs, single program
 * details, categories, areas and program dates. Every method follows the same three steps: it
 * places its arguments in a fixed URL template with StringUtil.format, gives the callback a Gson
 * TypeToken naming the expected response shape, and hands the URL and callback to
 * BaseDao.addRequest. The class keeps no state of its own between calls, so the methods can be
 * called in any order.
 */
package com.pelvolio.sdk.core.dao;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.utils.StringUtil;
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

/**
 * 广播相关dao
 */
@Deprecated
public class BroadcastDao extends BaseDao {

    /**
     * The priority is set once here, before this instance queues any request, to Volley's
     * IMMEDIATE, the highest Request.Priority level.
     */
    public BroadcastDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * The arguments are given to StringUtil.format in the same order as the five placeholders:
     * type, classifyid, pagenum, pagesize, area. Reordering either side would send values under
     * the wrong query keys. classifyid is inserted unchanged, so it must already be fit for a
     * query string.
     */
    public void getBroadcastList(int type, String classifyid, int pagenum, int pagesize, int area,
            JsonResultCallback<CommonResponse<BroadcastRadioDetailListData>> callback) {

        String url = "https://open.pelvolio.com/v2/broadcast/list?type=%d&classifyid=%s&pagenum=%d&pagesize=%d&area=%d";
        url = StringUtil.format(url, type, classifyid, pagenum, pagesize, area);

        // The empty braces create an anonymous TypeToken subclass, which is how Gson keeps the
        // full generic type CommonResponse<BroadcastRadioDetailListData> after erasure. The
        // callback needs this type to parse the reply, so it is set before the request is queued.
        callback.setTypeToken(new TypeToken<CommonResponse<BroadcastRadioDetailListData>>() {
        });
        addRequest(url, callback);
    }

    public void getBroadcastDetail(long bid,
            JsonResultCallback<CommonResponse<BroadcastRadioDetailData>> callback) {

        String url = "https://open.pelvolio.com/v2/broadcast/detail?bid=%d";
        url = StringUtil.format(url, bid);

        callback.setTypeToken(new TypeToken<CommonResponse<BroadcastRadioDetailData>>() {
        });
        addRequest(url, callback);
    }

    public void getBroadcastCurrentProgram(long bid,
            JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>> callback) {

        String url = "https://open.pelvolio.com/v2/broadcast/currentprogram?bid=%d";
        url = StringUtil.format(url, bid);

        callback.setTypeToken(new TypeToken<CommonResponse<BroadcastRadioPlayItem>>() {
        });
        addRequest(url, callback);
    }

    /**
     * A null date is swapped for an empty string before formatting, so the date key is still sent,
     * with no value. The reply is parsed as a list wrapper of program items rather than as a
     * single item.
     */
    public void getBroadcastProgramList(long bid, String date,
            JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>> callback) {

        String url = "https://open.pelvolio.com/v2/broadcast/programlist?bid=%d&date=%s";
        url = StringUtil.format(url, bid, date == null ? "" : date);

        callback.setTypeToken(new TypeToken<CommonListResponse<BroadcastRadioPlayItem>>() {
        });
        addRequest(url, callback);
    }

    public void getBroadcastProgramDetail(String programid,
            JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>> callback) {

        String url = "https://open.pelvolio.com/v2/program/detail?programid=%s";
        url = StringUtil.format(url, programid);

        callback.setTypeToken(new TypeToken<CommonResponse<BroadcastRadioPlayItem>>() {
        });
        addRequest(url, callback);
    }

    /**
     * This overload asks for all broadcast categories with no query string, and the next one adds
     * a type filter. Both parse into the same list shape.
     */
    public void getBroadcastCtg(JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback) {

        String url = "https://open.pelvolio.com/v2/category/broadcast";
        url = StringUtil.format(url);

        callback.setTypeToken(new TypeToken<CommonListResponse<BroadcastRadioCtgData>>() {
        });
        addRequest(url, callback);
    }

    public void getBroadcastCtg(int type, JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback) {

        String url = "https://open.pelvolio.com/v2/category/broadcast?type=%d";
        url = StringUtil.format(url, type);

        callback.setTypeToken(new TypeToken<CommonListResponse<BroadcastRadioCtgData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * This call returns the full area list and parses into CommonListResponse. The lat/lon
     * overload below resolves a single AreaData for a position and uses CommonResponse.
     */
    public void getBroadcastArea(JsonResultCallback<CommonListResponse<AreaData>> callback) {

        String url = "https://open.pelvolio.com/v2/broadcast/arealist";

        callback.setTypeToken(new TypeToken<CommonListResponse<AreaData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * lat and lon are strings and go into the URL exactly as given, with no numeric check or
     * rounding.
     */
    public void getBroadcastArea(String lat, String lon,
            JsonResultCallback<CommonResponse<AreaData>> callback) {

        String url = "https://open.pelvolio.com/v2/broadcast/getarea?lat=%s&lon=%s";
        url = StringUtil.format(url, lat, lon);

        callback.setTypeToken(new TypeToken<CommonResponse<AreaData>>() {
        });
        addRequest(url, callback);
    }

    public void getBroadcastDate(JsonResultCallback<CommonResponse<ProgramDateListData>> callback) {

        String url = "https://open.pelvolio.com/v2/broadcast/date";

        callback.setTypeToken(new TypeToken<CommonResponse<ProgramDateListData>>() {
        });
        addRequest(url, callback);
    }

    /**
     * This call is paged and filtered by citycode. getCityBroadcastTopList below parses into the
     * same CityBroadcastListData response but takes no city or paging arguments.
     */
    public void getCityBroadcastList(int citycode, int pagenum, int pagesize,
            JsonResultCallback<CommonResponse<CityBroadcastListData>> callback) {

        String url = "https://open.pelvolio.com/v2/broadcast/getCityBroadcast/list?citycode=%d&pagenum=%d&pagesize=%d";
        url = StringUtil.format(url, citycode, pagenum, pagesize);

        callback.setTypeToken(new TypeToken<CommonResponse<CityBroadcastListData>>() {
        });
        addRequest(url, callback);
    }

    public void getCityBroadcastTopList(JsonResultCallback<CommonResponse<CityBroadcastListData>> callback) {

        String url = "https://open.pelvolio.com/v2/broadcast/getCityBroadcast/topList";

        callback.setTypeToken(new TypeToken<CommonResponse<CityBroadcastListData>>() {
        });
        addRequest(url, callback);
    }
}

/*
 * Requests broadcast data: lists filtered by type, classify id, paging and area; details and the
 * current program of one broadcast; program lists and program details; and category, area, date
 * and city lists. Each method fills a URL template with its arguments and stores a TypeReference
 * naming the expected response shape on the callback. It then sends the URL through the inherited
 * plain GET with cached mode 2. The TypeReference must be set before addRequest, since the reply
 * is parsed with whatever the callback holds when it arrives. Every request of this DAO carries
 * IMMEDIATE priority.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.modle.AreaData;
import com.pelvolio.sdk.core.modle.BroadcastRadioCtgData;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;
import com.pelvolio.sdk.core.modle.BroadcastRadioDetailListData;
import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.modle.CityBroadcastListData;
import com.pelvolio.sdk.core.modle.ProgramDateData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

/**
 * 此类已弃用
 */
@Deprecated
public class BroadcastDao extends BaseDao {

    public BroadcastDao(String tag) {
        super(tag);
        // Set right after super, so every request this instance builds is taken ahead of
        // lower-priority Volley requests.
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * type, classifyId, page, pageSize and area fill type, classifyid, pagenum, pagesize and area
     * in that order. With type 1, page 1, pageSize 20 and area 0, the query holds type=1,
     * pagenum=1, pagesize=20 and area=0. Because it already contains "?", the common parameters
     * follow an added "&".
     */
    public void getBroadcastList(int type, String classifyId, int page, int pageSize, int area, JsonResultCallback<CommonResponse<BroadcastRadioDetailListData>> callback) {

        final String CHARGED_URL = "https://open.pelvolio.com/v2/broadcast/list?type=%d&classifyid=%s&pagenum=%d&pagesize=%d&area=%d";

        final String fullUrl = StringUtil.format(CHARGED_URL, type, classifyId, page, pageSize, area);

        TypeReference<CommonResponse<BroadcastRadioDetailListData>> typeReference = new TypeReference<CommonResponse<BroadcastRadioDetailListData>>() {
        };

        // Must come before addRequest: the GET path reads this reference when it parses the fresh
        // reply or a cached copy.
        callback.setTypeReference(typeReference);

        addRequest(fullUrl, callback);
    }

    public void getBroadcastDetail(long bId, JsonResultCallback<CommonResponse<BroadcastRadioDetailData>> callback) {
        final String CHARGED_URL = "https://open.pelvolio.com/v2/broadcast/detail?bid=%d";

        final String fullUrl = StringUtil.format(CHARGED_URL, bId);

        TypeReference<CommonResponse<BroadcastRadioDetailData>> typeReference = new TypeReference<CommonResponse<BroadcastRadioDetailData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }

    /**
     * Single-object response, so a reply with errcode 0 but no result ends in onError(-2) rather
     * than silence.
     */
    public void getBroadcastCurrentProgram(long bId, JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>> callback) {
        final String CHARGED_URL = "https://open.pelvolio.com/v2/broadcast/currentprogram?bid=%d";

        final String fullUrl = StringUtil.format(CHARGED_URL, bId);

        TypeReference<CommonResponse<BroadcastRadioPlayItem>> typeReference = new TypeReference<CommonResponse<BroadcastRadioPlayItem>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }

    /**
     * Parsed as a CommonListResponse, so a day with an empty program list produces neither
     * onResult nor onError.
     */
    public void getBroadcastProgramList(long bId, String date, JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>> callback) {

        final String CHARGED_URL = "https://open.pelvolio.com/v2/broadcast/programlist?bid=%d&date=%s";

        // A null date becomes "", so the query carries an empty date= value.
        if (date == null) {
            date = "";
        }
        final String fullUrl = StringUtil.format(CHARGED_URL, bId, date);

        TypeReference<CommonListResponse<BroadcastRadioPlayItem>> typeReference = new TypeReference<CommonListResponse<BroadcastRadioPlayItem>>() {
        };

        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }

    public void getBroadcastProgramDetail(String programId, JsonResultCallback<CommonResponse<BroadcastRadioPlayItem>> callback) {
        final String CHARGED_URL = "https://open.pelvolio.com/v2/program/detail?programid=%s";

        final String fullUrl = StringUtil.format(CHARGED_URL, programId);

        TypeReference<CommonResponse<BroadcastRadioPlayItem>> typeReference = new TypeReference<CommonResponse<BroadcastRadioPlayItem>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }

    /**
     * This template has no placeholders and is formatted with no arguments. The reply is a list
     * response, so an empty category list yields no callback.
     */
    public void getBroadcastCtg(JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback) {
        final String CHARGED_URL = "https://open.pelvolio.com/v2/category/broadcast";
        final String fullUrl = StringUtil.format(CHARGED_URL);
        TypeReference<CommonListResponse<BroadcastRadioCtgData>> typeReference = new TypeReference<CommonListResponse<BroadcastRadioCtgData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);

    }

    /**
     * Same endpoint as above with a type filter added as type=%d.
     */
    public void getBroadcastCtg(int type, JsonResultCallback<CommonListResponse<BroadcastRadioCtgData>> callback) {
        final String CHARGED_URL = "https://open.pelvolio.com/v2/category/broadcast?type=%d";
        final String fullUrl = StringUtil.format(CHARGED_URL, type);
        TypeReference<CommonListResponse<BroadcastRadioCtgData>> typeReference = new TypeReference<CommonListResponse<BroadcastRadioCtgData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }

    /**
     * Fixed URL with no query, so getChargedCommonParamsUrl adds "?" before the common parameters.
     */
    public void getBroadcastArea(JsonResultCallback<CommonListResponse<AreaData>> callback) {
        final String fullUrl = "https://open.pelvolio.com/v2/broadcast/arealist";

        TypeReference<CommonListResponse<AreaData>> typeReference = new TypeReference<CommonListResponse<AreaData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }

    /**
     * Unlike the area list above, the reply is a single AreaData for the given latitude and
     * longitude strings.
     */
    public void getBroadcastArea(String lat, String lon, JsonResultCallback<CommonResponse<AreaData>> callback) {
        final String CHARGED_URL = "https://open.pelvolio.com/v2/broadcast/getarea?lat=%s&lon=%s";
        final String fullUrl = StringUtil.format(CHARGED_URL, lat, lon);
        TypeReference<CommonResponse<AreaData>> typeReference = new TypeReference<CommonResponse<AreaData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }

    public void getBroadcastDate(JsonResultCallback<CommonListResponse<ProgramDateData>> callback) {
        final String fullUrl = "https://open.pelvolio.com/v2/broadcast/date";
        TypeReference<CommonListResponse<ProgramDateData>> typeReference = new TypeReference<CommonListResponse<ProgramDateData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }

    /**
     * cityCode, pageNum and pageSize fill citycode, pagenum and pagesize. The whole page is one
     * CityBroadcastListData object, so a missing result gives onError(-2).
     */
    public void getCityBroadcastList(int cityCode, int pageNum, int pageSize, JsonResultCallback<CommonResponse<CityBroadcastListData>> callback) {
        final String CHARGED_URL = "https://open.pelvolio.com/v2/broadcast/getCityBroadcast/list?citycode=%d&pagenum=%d&pagesize=%d";
        final String fullUrl = StringUtil.format(CHARGED_URL, cityCode, pageNum, pageSize);
        TypeReference<CommonResponse<CityBroadcastListData>> typeReference = new TypeReference<CommonResponse<CityBroadcastListData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);

    }

    /**
     * Fixed URL; it shares the CityBroadcastListData shape with the paged city list.
     */
    public void getCityBroadcastTopList(JsonResultCallback<CommonResponse<CityBroadcastListData>> callback) {
        final String fullUrl = "https://open.pelvolio.com/v2/broadcast/getCityBroadcast/topList";
        TypeReference<CommonResponse<CityBroadcastListData>> typeReference = new TypeReference<CommonResponse<CityBroadcastListData>>() {
        };
        callback.setTypeReference(typeReference);
        addRequest(fullUrl, callback);
    }
}

/*
 * Radio album and PGC data are requested over HTTP through BaseDao. Each method formats its
 * parameters into a request URL and builds a Gson TypeToken for the expected response type. It
 * sets that token on the callback and then queues the request with addRequest, so the callback can
 * parse the response into CommonResponse or CommonListResponse. The tag and priority given in the
 * constructor belong to the instance, not to any one call.
 */
package com.pelvolio.sdk.core.dao;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.sdk.core.model.AlbumListData;
import com.pelvolio.sdk.core.model.AlbumShowDetailData;
import com.pelvolio.sdk.core.model.CommonRadioAlbum;
import com.pelvolio.sdk.core.model.CommonRadioPGC;
import com.pelvolio.sdk.core.model.CtgAlbumListData;
import com.pelvolio.sdk.core.model.CtgData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

/**
 * 点播、电台专辑相关信息获取。该类已废弃。
 */
@Deprecated
public class AlbumDao extends BaseDao {

    /**
     * The tag goes to BaseDao, and Volley's IMMEDIATE priority is set once here, before any
     * request method runs.
     */
    public AlbumDao(String tag) {
        super(tag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * 获取电台专辑频道信息（直播电台）
     *
     * @param aids     电台专辑id多个id，用英文逗号隔开
     * @param callback 回调参数 getData返回CommonRadioAlbum
     */
    public void getAlbumInfo(String aids, JsonResultCallback<CommonListResponse<CommonRadioAlbum>> callback) {
        // aids is inserted as given through %s, so a comma-separated id list goes into the query
        // string without further encoding by this method.
        String requestUrl = StringUtils.format("http://open.radio.example/v2/album/detail?ids=%s", aids);
        // An anonymous subclass keeps the full generic type at runtime, which a plain class
        // literal loses to erasure; Gson needs it to parse nested generics.
        TypeToken type = new TypeToken<CommonListResponse<CommonRadioAlbum>>() {
        };
        // The token is set before addRequest so it is already on the callback whenever the
        // response arrives.
        callback.setTypeToken(type);
        addRequest(requestUrl, callback);
    }

    /**
     * 获取电台PGC频道信息
     *
     * @param rid      PGC id
     * @param callback 回调 getData返回CommonRadioPGC
     */
    public void getPgcInfo(long rid, JsonResultCallback<CommonResponse<CommonRadioPGC>> callback) {
        // The long rid is formatted with %d as the rid query parameter.
        String requestUrl = StringUtils.format("http://open.radio.example/v2/radio/detail?rid=%d", rid);
        TypeToken type = new TypeToken<CommonResponse<CommonRadioPGC>>() {
        };
        callback.setTypeToken(type);
        addRequest(requestUrl, callback);
    }

    /**
     * 获取点播下某分类下的专辑列表【分页】
     *
     * @param cId      分类id
     * @param sortType 排序
     * @param pageNum  页码
     * @param pageSize 页面数
     * @param callback 回调 getData返回CtgAlbumListData
     */
    public void getCtgAlbumList(int cId, int sortType, int pageNum, int pageSize, JsonResultCallback<CommonResponse<CtgAlbumListData>> callback) {
        // Arguments fill the query in this order: cid, sorttype, pagenum, pagesize; for example
        // cId 5, sortType 1, pageNum 2 and pageSize 20 give
        // cid=5&sorttype=1&pagenum=2&pagesize=20.
        String requestUrl = StringUtils.format("http://open.radio.example/v2/album/list?cid=%d&sorttype=%d&pagenum=%d&pagesize=%d", cId, sortType, pageNum, pageSize);
        TypeToken type = new TypeToken<CommonResponse<CtgAlbumListData>>() {
        };
        callback.setTypeToken(type);
        addRequest(requestUrl, callback);
    }

    /**
     * 获取电台下某分类下的电台列表
     *
     * @param cId      分类id
     * @param callback 回调 getData返回CommonRadioPGC
     */
    public void getCtgPGCList(int cId, JsonResultCallback<CommonListResponse<CommonRadioPGC>> callback) {
        // The response is parsed as a list of CommonRadioPGC items for the given category id.
        String requestUrl = StringUtils.format("http://open.radio.example/v2/typeradio/list?cid=%d", cId);
        TypeToken type = new TypeToken<CommonListResponse<CommonRadioPGC>>() {
        };
        callback.setTypeToken(type);
        addRequest(requestUrl, callback);
    }

    /**
     * 获取所有PGC全部电台列表
     *
     * @param callback 回调 getData返回AlbumListData
     */
    public void getAllPGCList(JsonResultCallback<CommonResponse<AlbumListData>> callback) {
        // There are no parameters, so the fixed URL is passed straight to addRequest without
        // formatting.
        TypeToken type = new TypeToken<CommonResponse<AlbumListData>>() {
        };
        callback.setTypeToken(type);
        addRequest("http://open.radio.example/v2/appradio/app/list", callback);
    }

    /**
     * 获取关联的电台（点播）列表
     *
     * @param radioId  电台专辑id
     * @param length   列表长度
     * @param callback 回调 getData返回AlbumShowDetailData列表
     */
    public void getRelateAlbumList(long radioId, int length, JsonResultCallback<CommonListResponse<AlbumShowDetailData>> callback) {
        // radioId fills the aid parameter and length the length parameter.
        String requestUrl = StringUtils.format("http://open.radio.example/v2/album/related?aid=%d&length=%d", radioId, length);
        TypeToken type = new TypeToken<CommonListResponse<AlbumShowDetailData>>() {
        };
        callback.setTypeToken(type);
        addRequest(requestUrl, callback);
    }

    /**
     * 获取热门专辑（点播）列表
     *
     * @param hotId    标签id
     * @param pageNum  页面码
     * @param pageSize 页面大小
     * @param callback 回调 getData返回AlbumListData
     */
    public void getHotTopAlbumList(String hotId, int pageNum, int pageSize, JsonResultCallback<CommonResponse<AlbumListData>> callback) {
        // hotId is a string placed in the type parameter with %s, followed by the page number and
        // page size.
        String requestUrl = StringUtils.format("http://open.radio.example/v2/album/top?type=%s&pagenum=%d&pagesize=%d", hotId, pageNum, pageSize);
        TypeToken type = new TypeToken<CommonResponse<AlbumListData>>() {
        };
        callback.setTypeToken(type);
        addRequest(requestUrl, callback);
    }

    /**
     * 获取包含直播栏目的所有一级分类
     *
     * @param callback 回调 getData返回CtgData列表
     */
    public void getPgcCtgList(JsonResultCallback<CommonListResponse<CtgData>> callback) {
        // A fixed URL with no parameters; the response is parsed as a list of CtgData.
        TypeToken type = new TypeToken<CommonListResponse<CtgData>>() {
        };
        callback.setTypeToken(type);
        addRequest("http://open.radio.example/v2/category/radio", callback);
    }

}

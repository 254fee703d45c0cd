/*
 * Issues HTTP requests for album and program-source data through the inherited BaseDao. Each
 * method follows the same three steps: build the URL by placing its arguments into the endpoint's
 * query string with StringUtil.format, give the callback a fastjson TypeReference naming the
 * response type, then hand URL and callback to addRequest. The constructor sets Volley's highest
 * priority level, IMMEDIATE, through the inherited setPriority before any method can be called.
 */
package com.pelvolio.sdk.core.dao;

import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.pelvolio.sdk.core.modle.AlbumListData;
import com.pelvolio.sdk.core.modle.AlbumShowDetailData;
import com.pelvolio.sdk.core.modle.CommonRadioAlbum;
import com.pelvolio.sdk.core.modle.CommonRadioPGC;
import com.pelvolio.sdk.core.modle.CtgAlbumListData;
import com.pelvolio.sdk.core.modle.CtgData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

/**
 * 有声专辑数据访问对象，该类的方法会请求电台服务端的接口
 */
@Deprecated
public class AlbumDao extends BaseDao {

    public AlbumDao(String orderTag) {
        super(orderTag);
        setPriority(Request.Priority.IMMEDIATE);
    }

    public void getAlbumInfo(String ids, JsonResultCallback<CommonListResponse<CommonRadioAlbum>> callback) {
        // ids is inserted through %s exactly as passed, with no checking or encoding in this
        // method, so its form is the caller's responsibility.
        String url = StringUtil.format("http://open.radio.example/v2/album/detail?ids=%s", ids);
        // The empty anonymous subclass keeps the full generic type, here CommonListResponse of
        // CommonRadioAlbum, which a plain Class object could not express; it is set before
        // addRequest so the callback already holds it when the request is queued.
        callback.setTypeReference(new TypeReference<CommonListResponse<CommonRadioAlbum>>() {
        });
        addRequest(url, callback);
    }

    public void getPgcInfo(long rid, JsonResultCallback<CommonResponse<CommonRadioPGC>> callback) {
        String url = StringUtil.format("http://open.radio.example/v2/radio/detail?rid=%d", rid);
        callback.setTypeReference(new TypeReference<CommonResponse<CommonRadioPGC>>() {
        });
        addRequest(url, callback);
    }


    public void getCtgAlbumList(int cid, int sortType, int pagenum,
                                int pagesize,
                                JsonResultCallback<CommonResponse<CtgAlbumListData>> callback) {
        // The four ints fill the %d slots in argument order, so swapping pagenum and pagesize at
        // the call site gives a valid but wrong query.
        String url = StringUtil.format("http://open.radio.example/v2/album/list?cid=%d&sorttype=%d&pagenum=%d&pagesize=%d", cid, sortType, pagenum, pagesize);
        callback.setTypeReference(new TypeReference<CommonResponse<CtgAlbumListData>>() {
        });
        addRequest(url, callback);
    }


    //PGC下的同一类型电台
    public void getCtgPGCList(int cid, JsonResultCallback<CommonListResponse<CommonRadioPGC>> callback) {
        String url = StringUtil.format("http://open.radio.example/v2/typeradio/list?cid=%d", cid);
        callback.setTypeReference(new TypeReference<CommonListResponse<CommonRadioPGC>>() {
        });
        addRequest(url, callback);
    }

    //获取app下的电台列表
    public void getAllPGCList(JsonResultCallback<CommonResponse<AlbumListData>> callback) {
        // Takes no arguments, so the URL is a fixed string and needs no formatting.
        callback.setTypeReference(new TypeReference<CommonResponse<AlbumListData>>() {
        });
        addRequest("http://open.radio.example/v2/appradio/app/list", callback);
    }

    public void getRelateAlbumList(long albumid, int length, JsonResultCallback<CommonListResponse<AlbumShowDetailData>> callback) {
        String url = StringUtil.format("http://open.radio.example/v2/album/related?aid=%d&length=%d", albumid, length);
        callback.setTypeReference(new TypeReference<CommonListResponse<AlbumShowDetailData>>() {
        });
        addRequest(url, callback);
    }

    public void getHotTopAlbumList(String type, int pagenum, int pagesize, JsonResultCallback<CommonResponse<AlbumListData>> callback) {
        // type is the only string slot here and goes into the query as given; the two paging ints
        // follow it.
        String url = StringUtil.format("http://open.radio.example/v2/album/top?type=%s&pagenum=%d&pagesize=%d", type, pagenum, pagesize);
        callback.setTypeReference(new TypeReference<CommonResponse<AlbumListData>>() {
        });
        addRequest(url, callback);
    }

    public void getPgcCtgList(JsonResultCallback<CommonListResponse<CtgData>> callback) {
        callback.setTypeReference(new TypeReference<CommonListResponse<CtgData>>() {
        });
        addRequest("http://open.radio.example/v2/category/radio", callback);
    }
}

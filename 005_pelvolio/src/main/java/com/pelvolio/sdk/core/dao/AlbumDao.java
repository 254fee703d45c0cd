/*
 * Builds album, PGC and category query URLs and sends each through the BaseDao GET path. Every
 * method fills a URL template with its arguments and sets on the caller's JsonResultCallback the
 * Gson TypeToken for the expected response wrapper. It then calls the two-argument addRequest,
 * which appends the common query parameters and queues the request without caching. Later it
 * passes the parsed result or an error code to that callback. For a CommonListResponse whose list
 * is empty, the callback receives onResult(null).
 */
package com.pelvolio.sdk.core.dao;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.pelvolio.base.utils.StringUtil;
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
 * 专辑相关接口
 */
@Deprecated
public class AlbumDao extends BaseDao {

    /**
     * The parent string becomes the Volley tag for every request this instance queues.
     */
    public AlbumDao(String parent) {
        super(parent);
        // IMMEDIATE applies to every request from this instance, because the anonymous requests
        // built in BaseDao return mPriority from getPriority.
        setPriority(Request.Priority.IMMEDIATE);
    }

    /**
     * 获取专辑详细信息
     */
    public void getAlbumInfo(final String rid, JsonResultCallback<CommonListResponse<CommonRadioAlbum>> callback) {
        //专辑详细信息
        String request = "http://open.pelvolio.com/v2/album/detail?ids=%s";
        request = StringUtil.format(request, rid);
        // The token must be set before addRequest, because the response handler reads
        // event.getTypeToken() to choose the Gson target type.
        callback.setTypeToken(new TypeToken<CommonListResponse<CommonRadioAlbum>>() {
        });
        // The two-argument overload uses cache mode 2, so the response is neither read from nor
        // written to CacheManager.
        addRequest(request, callback);
    }

    /**
     * 获取PGC 详细信息
     */
    public void getPgcInfo(long rid, JsonResultCallback<CommonResponse<CommonRadioPGC>> callback) {
        //PGC 专辑详细信息
        String request = "http://open.pelvolio.com/v2/radio/detail?rid=%d";
        request = StringUtil.format(request, rid);
        callback.setTypeToken(new TypeToken<CommonResponse<CommonRadioPGC>>() {
        });
        addRequest(request, callback);
    }

    /**
     * 获取分类下专辑
     */
    public void getCtgAlbumList(int cId, int sortType, int pageIndex, int pageSize,
                                JsonResultCallback<CommonResponse<CtgAlbumListData>> callback) {
        //分类下专辑列表
        String request = "http://open.pelvolio.com/v2/album/list?cid=%d&sorttype=%d&pagenum=%d&pagesize=%d";
        // The argument order must match the placeholders, so pageIndex fills pagenum and pageSize
        // fills pagesize.
        request = StringUtil.format(request, cId, sortType, pageIndex, pageSize);
        callback.setTypeToken(new TypeToken<CommonResponse<CtgAlbumListData>>() {
        });
        addRequest(request, callback);
    }


    /**
     * 获取分类下PGC
     */
    public void getCtgPGCList(int mPrId, JsonResultCallback<CommonListResponse<CommonRadioPGC>> callback) {
        //分类下PGC 专辑列表
        String request = "http://open.pelvolio.com/v2/typeradio/list?cid=%d";
        request = StringUtil.format(request, mPrId);
        callback.setTypeToken(new TypeToken<CommonListResponse<CommonRadioPGC>>() {
        });
        addRequest(request, callback);
    }

    /**
     * 获取所有PGC 信息
     */
    public void getAllPGCList(JsonResultCallback<CommonResponse<AlbumListData>> callback) {
        // There are no placeholders, so no format step is needed; getChargedCommonParamsUrl adds
        // '?' before the common parameters.
        String request = "http://open.pelvolio.com/v2/appradio/app/list";
        callback.setTypeToken(new TypeToken<CommonResponse<AlbumListData>>() {
        });
        addRequest(request, callback);
    }

    /**
     * 获取相关推荐
     */
    public void getRelateAlbumList(long id, int length, JsonResultCallback<CommonListResponse<AlbumShowDetailData>> callback) {
        // 专辑相关推荐
        String request = "http://open.pelvolio.com/v2/album/related?aid=%d&length=%d";
        // length is passed to the server unchanged as the number of related albums to return.
        request = StringUtil.format(request, id, length);
        callback.setTypeToken(new TypeToken<CommonListResponse<AlbumShowDetailData>>() {
        });
        addRequest(request, callback);
    }

    /**
     * 获取分类下热门推荐
     */
    public void getHotTopAlbumList(String dataType, int pageIndex, int pageSize, JsonResultCallback<CommonResponse<AlbumListData>> callback) {
        // 热门专辑列表
        String request = "http://open.pelvolio.com/v2/album/top?type=%s&pagenum=%d&pagesize=%d";
        request = StringUtil.format(request, dataType, pageIndex, pageSize);
        callback.setTypeToken(new TypeToken<CommonResponse<AlbumListData>>() {
        });
        addRequest(request, callback);
    }

    /**
     * The response is a list wrapper, so a successful reply with no categories reaches the
     * callback as onResult(null).
     */
    public void getPgcCtgList(JsonResultCallback<CommonListResponse<CtgData>> callback) {
        // PGC 分类列表
        String request = "http://open.pelvolio.com/v2/category/radio";
        callback.setTypeToken(new TypeToken<CommonListResponse<CtgData>>() {
        });
        addRequest(request, callback);
    }
}

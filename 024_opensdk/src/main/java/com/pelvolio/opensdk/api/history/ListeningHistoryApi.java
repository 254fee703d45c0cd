/*
 * Retrofit service with three POST calls that save, list and clear listening history, each
 * returning a Single of BaseResult and carrying a static Domain-Name header. The paths come from
 * the K-radio history constants, which contain a literal User-Path segment.
 */
package com.pelvolio.opensdk.api.history;

import com.pelvolio.opensdk.api.ApiConstants;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Only getHistoryList adds a second static header, User-Path:listhistory, and only
 * saveListeningHistory takes parameters, sent as a query map.
 */
public interface ListeningHistoryApi {

    /**
     * 上报播放历史（单个）
     */
    @Headers({"Domain-Name:open_kaola"})
    @POST(ApiConstants.KRADIO_SAVE_LISTENING_HISTORY)
    Single<BaseResult<SyncHistoryStatus>> saveListeningHistory(
            @QueryMap Map<String, Object> params);

    /**
     * 获取历史记录
     */
    @Headers({"Domain-Name:open_kaola", "User-Path:listhistory"})
    @POST(ApiConstants.KRADIO_GET_HISTORY_LIST)
    Single<BaseResult<BasePageResult<List<ListeningHistory>>>> getHistoryList();

    /**
     * 清空历史记录
     */
    @Headers({"Domain-Name:open_kaola"})
    @POST(ApiConstants.KRADIO_CLEAR_LISTENING_HISTORY)
    Single<BaseResult<SyncHistoryStatus>> clearListeningHistory();

}

/*
 * Declares the Retrofit POST endpoints for reading, saving and clearing the user's listening
 * history, each tagged with the same Domain-Name header.
 */
package com.pelvolio.opensdk.api.history;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface HistoryService {

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/kradio/user/historylist?")
    Single<BaseResult<BasePageResult<List<ListeningHistory>>>> getHistoryList();


    @Headers("Domain-Name:open_kaola")
    @POST("/v2/kradio/user/savehistory?")
    Single<BaseResult<SyncHistoryStatus>> saveListeningHistory(@QueryMap Map<String, Object> paringParam);

    @Headers("Domain-Name:open_kaola")
    @POST("/v2/kradio/user/clearhistory?")
    Single<BaseResult<SyncHistoryStatus>> clearListeningHistory();
}

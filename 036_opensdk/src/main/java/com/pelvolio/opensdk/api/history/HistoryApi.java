/*
 * Wraps the listening-history endpoints. Each method sends a HistoryService request through
 * doHttpDeal and turns the BaseResult into the value the callback receives: a list of history
 * entries, or a Boolean for the two write calls.
 */
package com.pelvolio.opensdk.api.history;

import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 和收听历史相关接口
 */
public class HistoryApi extends BaseApi {

    private final HistoryService mHistoryService;
    /**
     * Only STATUS_SUCCESS is compared against; any other status the server reports counts as
     * failure.
     */
    private static final int STATUS_FAIL = 0;
    private static final int STATUS_SUCCESS = 1;

    public HistoryApi() {
        mHistoryService = obtainRetrofitService(HistoryService.class);
    }

    public void getHistoryList(HttpCallback<List<ListeningHistory>> callback) {
        // Without a page result the callback receives null, not an empty list.
        doHttpDeal(mHistoryService.getHistoryList(), baseResult -> {
            BasePageResult<List<ListeningHistory>> basePageResult = baseResult.getResult();
            if (basePageResult != null) {
                return basePageResult.getDataList();
            }
            return null;
        }, callback);
    }

    public void saveListeningHistory(String type, long radioId, long audioId, long playedTime, long duration,
                                     long timeStamp, HttpCallback<Boolean> callback) {
        // The map keys become query parameter names through @QueryMap, and the longs are boxed and
        // sent as their decimal text.
        Map<String, Object> paringParam = new HashMap<>();
        paringParam.put("type", type);
        paringParam.put("radioId", radioId);
        paringParam.put("audioId", audioId);
        paringParam.put("playedTime", playedTime);
        paringParam.put("duration", duration);
        paringParam.put("timeStamp", timeStamp);
        doHttpDeal(mHistoryService.saveListeningHistory(paringParam), baseResult -> {
            SyncHistoryStatus result = baseResult.getResult();
            // True only when a result exists and its status equals 1; a null result or a status of
            // 0 gives false rather than an error.
            return result != null && (STATUS_SUCCESS == result.getStatus());
        }, callback);
    }

    public void clearLinsteningHistory(HttpCallback<Boolean> callback) {
        doHttpDeal(mHistoryService.clearListeningHistory(), baseResult -> {
            SyncHistoryStatus result = baseResult.getResult();
            // Follows the same rule as saving: only status 1 means the history was cleared.
            return result != null && (STATUS_SUCCESS == result.getStatus());
        }, callback);
    }
}

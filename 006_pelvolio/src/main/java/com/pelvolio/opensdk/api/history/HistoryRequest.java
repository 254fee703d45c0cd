/*
 * Turns the three listening-history endpoints into callback calls. Each method builds a Single
 * from HistoryService and passes it to mRepositoryManager.doHttpDeal. A lambda maps the BaseResult
 * envelope to the caller's value, which reaches the caller through the HttpCallback.
 */
package com.pelvolio.opensdk.api.history;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseResult;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 听啥历史接口
 */
public class HistoryRequest extends BaseRequest {

    /**
     * Field initialisers run after the BaseRequest constructor, so mRepositoryManager must already
     * be set by then or this lookup throws.
     */
    private final HistoryService mHistoryService = mRepositoryManager.obtainRetrofitService(HistoryService.class);

    private static final int STATUS_FAIL = 0;
    /**
     * Only status 1 counts as success; any other status maps to false.
     */
    private static final int STATUS_SUCCESS = 1;

    public void getHistoryList(final HttpCallback<List<ListeningHistory>> httpCallback) {

        // The callback gets the page's data list, or null when the envelope holds no page.
        mRepositoryManager.doHttpDeal(mHistoryService.getHistoryList(), baseResult -> {
            BasePageResult<List<ListeningHistory>> result = baseResult.getResult();
            if (result != null) {
                return result.getDataList();
            }
            return null;
        }, httpCallback);
    }

    public void saveListeningHistory(String type, long radioId, long audioId, long playTime,
                                     long totalTime, long timestamp, final HttpCallback<Boolean> httpCallback) {

        // The keys are the server's names, so playTime goes out as playedTime and totalTime as
        // duration; @QueryMap sends them all as query parameters.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("radioId", radioId);
        params.put("audioId", audioId);
        params.put("playedTime", playTime);
        params.put("duration", totalTime);
        params.put("timeStamp", timestamp);
        mRepositoryManager.doHttpDeal(mHistoryService.saveListeningHistory(params), baseResult -> {
            SyncHistoryStatus result = baseResult.getResult();
            // A missing status object is reported as false rather than as an error.
            return result != null && STATUS_SUCCESS == result.getStatus();
        }, httpCallback);
    }

    public void clearListeningHistory(HttpCallback<Boolean> httpCallback) {

        mRepositoryManager.doHttpDeal(mHistoryService.clearListeningHistory(), baseResult -> {
            SyncHistoryStatus result = baseResult.getResult();
            return result != null && STATUS_SUCCESS == result.getStatus();
        }, httpCallback);
    }
}

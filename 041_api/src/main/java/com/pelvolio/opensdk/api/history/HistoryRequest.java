/*
 * Sends listening-history requests through HistoryService: it fetches the history list, saves one
 * playback record and clears all records. Each method passes the service call, a mapping lambda
 * and the callback to doHttpDeal, and the lambda turns the response into the callback's type. The
 * save and clear calls share one rule: they report true only when the returned sync status equals
 * STATUS_SUCCESS.
 */
package com.pelvolio.opensdk.api.history;

import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.history.model.SyncHistoryStatus;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 历史请求类.
 */
public class HistoryRequest extends com.pelvolio.opensdk.api.a {

    private final HistoryService mHistoryService = obtainRetrofitService(HistoryService.class);

    private static final int STATUS_FAIL = 0;
    private static final int STATUS_SUCCESS = 1;

    /**
     * 获取听单历史
     *
     * @param httpCallback http回调函数
     */
    public void getHistoryList(HttpCallback<List<ListeningHistory>> httpCallback) {
        // Unwraps the page result to its data list. A missing page yields null rather than an
        // empty list, so the callback can receive null.
        doHttpDeal(mHistoryService.getHistoryList(),
                baseResult -> {
                    BasePageResult data = baseResult.getResult();
                    if (data != null) {
                        return data.getDataList();
                    }
                    return null;
                },
                httpCallback);
    }

    /**
     * 保存播放记录信息
     *
     * @param type       播放类型
     * @param radioId    专辑id
     * @param audioId    音频id
     * @param playedTime 播放时长
     * @param duration   音频总时长
     * @param timeStamp  时间戳
     * @param callback   回调
     */
    public void saveListeningHistory(String type, long radioId, long audioId, long playedTime, long duration,
                                     long timeStamp, HttpCallback<Boolean> callback) {
        // The six values go into the request map under these exact keys, and the long arguments
        // are autoboxed to Long.
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("radioId", radioId);
        map.put("audioId", audioId);
        map.put("playedTime", playedTime);
        map.put("duration", duration);
        map.put("timeStamp", timeStamp);
        doHttpDeal(mHistoryService.saveListeningHistory(map),
                baseResult -> {
                    SyncHistoryStatus data = baseResult.getResult();
                    // A missing status counts as failure, so false covers both a rejected save and
                    // an empty response. For example, status 1 gives true and status 0 gives
                    // false.
                    return data != null && STATUS_SUCCESS == data.getStatus();
                },
                callback);
    }

    /**
     * 删除播放记录
     *
     * @param httpCallback http回调函数
     */
    public void clearListeningHistory(HttpCallback<Boolean> httpCallback) {
        doHttpDeal(mHistoryService.clearListeningHistory(),
                baseResult -> {
                    SyncHistoryStatus data = baseResult.getResult();
                    // Same rule as saveListeningHistory: only a present status equal to 1 maps to
                    // true.
                    return data != null && STATUS_SUCCESS == data.getStatus();
                },
                httpCallback);
    }

}

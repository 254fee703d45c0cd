/*
 * Tracks the item currently playing for listen reporting. setPlayReportParameter closes any
 * previous item with an end-listen event, merges queued search info and first-launch flags into
 * the new item, gives it a play id, persists it and queues a start-listen event. A 20-second
 * interval started in the constructor writes the current item as JSON to config row 1.
 * initPlayReportParameter, given a previously saved item, emits its end event and clears it.
 * release saves once more and stops the timer.
 */
package com.pelvolio.report.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.base.util.MD5;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.EndListenReportEvent;
import com.pelvolio.report.event.StartListenReportEvent;
import com.pelvolio.report.model.PlayReportParameter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import static com.pelvolio.report.util.ReportConstants.FIRST_LISTEN;
import static com.pelvolio.report.util.ReportConstants.REPORT_TAG;

public class PlayReportManager {

    private static final int SAVE_POSITION_TIMER = 20;//保存时间放入本地数据中的事件间隔 s
    private PlayReportParameter mPlayReportParameter;
    private String mPlayType;//非次点播类型
    private String mPlayCallBack;//非此点播的搜索结果内容
    /**
     * Subscription for the periodic save; replaced by savePlayPosition and disposed by stopSave.
     */
    private Disposable mDisposable;

    public PlayReportManager() {
        // The timer starts when the object is built and runs until release; while there is no
        // current item, each tick only logs.
        savePlayPosition();
    }

    public void setPlayReportParameter(PlayReportParameter reportParameter) {
        if (reportParameter == null) return;
        // The start time is stamped before the old item is closed, so it marks the moment this
        // item was handed in.
        reportParameter.setStartTime(String.valueOf(System.currentTimeMillis()));
        // An old item gets an end event only if it has an audio id; an item without one is
        // replaced without an end event.
        if (mPlayReportParameter != null && !StringUtils.isEmpty(mPlayReportParameter.getAudioid())) {
            addEndEvent();
            clearPlayReportParameter();
        }
        mPlayReportParameter = reportParameter;
        // Queued search info applies to the next item only and is consumed here; an empty value
        // leaves the item's own defaults.
        if (!StringUtils.isEmpty(mPlayType)) {
            mPlayReportParameter.setContentObtainType(mPlayType);
            mPlayType = null;
        }
        if (!StringUtils.isEmpty(mPlayCallBack)) {
            mPlayReportParameter.setSearchResultContent(mPlayCallBack);
            mPlayCallBack = null;
        }
        mPlayReportParameter.setIsStartFirstPlay(ReportParameterManager.getInstance().getStartFirst());
        if (ReportParameterManager.getInstance().isFirstListen()) {
            mPlayReportParameter.setIsFirst(FIRST_LISTEN);
        }
        // The play id is made before saveDB so that the stored JSON includes it.
        makePlayId(reportParameter.getAudioid());
        saveDB();
        addStartEvent();
    }


    /**
     * 添加开始听事件
     */
    private void addStartEvent() {
        StartListenReportEvent startListenReportEvent = new StartListenReportEvent();
        startListenReportEvent.setAlbumid(mPlayReportParameter.getAlbumid());
        startListenReportEvent.setAudioid(mPlayReportParameter.getAudioid());
        startListenReportEvent.setRadioid(mPlayReportParameter.getRadioid());
        startListenReportEvent.setType(mPlayReportParameter.getType());
        startListenReportEvent.setPosition(mPlayReportParameter.getPosition());
        startListenReportEvent.setRemarks1(mPlayReportParameter.getIsStartFirstPlay());
        startListenReportEvent.setRemarks2(mPlayReportParameter.getContentObtainType());
        startListenReportEvent.setRemarks4(mPlayReportParameter.getIsFirst());
        startListenReportEvent.setRemarks9(mPlayReportParameter.getSearchResultContent());
        startListenReportEvent.setAi_mz_location(mPlayReportParameter.getRadioType());
        startListenReportEvent.setRemarks6(mPlayReportParameter.getInnerPlayer());
        // Sent immediately only when the item's isThirdParty is 1; otherwise reported the normal
        // way.
        ReportHelper.getInstance().addEvent(startListenReportEvent, mPlayReportParameter.isSendEventNow());
    }

    /**
     * 添加 结束听事件
     */
    private void addEndEvent() {
        EndListenReportEvent endListenReportEvent = new EndListenReportEvent();
        endListenReportEvent.playParameterToEvent(mPlayReportParameter);
        // End events are never flagged for immediate sending, whatever isThirdParty holds.
        ReportHelper.getInstance().addEvent(endListenReportEvent, false);
    }

    /**
     * 添加 结束听事件
     * @param changeType 切换的方式
     * @param isClearRightNow 是否立即上报并清除
     */
    public void addEndEvent(String changeType, boolean isClearRightNow) {

        if (mPlayReportParameter == null) return;
        mPlayReportParameter.setChangeType(changeType);
        // When isClearRightNow is false, only the change type is recorded. The end event, carrying
        // that change type, is sent later when the next item replaces this one.
        if (isClearRightNow) {
            addEndEvent();
            clearPlayReportParameter();
        }
    }

    public void clearPlayReportParameter() {
        mPlayReportParameter = null;
        // Also deletes the persisted row 1, so a closed item is not replayed by
        // initPlayReportParameter.
        ConfigDBHelper.getInstance().deleteData(1L);
    }

    /**
     *
     * @param position  音频播放时长到当前位置的时长
     * @param totalLength  音频当前内容的总时长
     */
    public void setPosition(long position, long totalLength) {
        // Ignored when there is no current item. The values reach storage only on the next timer
        // tick or the next saveDB call.
        if (mPlayReportParameter == null) return;
        mPlayReportParameter.setPlayPosition(position);
        mPlayReportParameter.setTotalLength(totalLength);
    }

    /**
     * 定时保存播放信息到数据库
     */
    private void savePlayPosition() {
        Log.d(REPORT_TAG, "save play position!");
        stopSave();
        // interval first emits after 20 s and then every 20 s; ticks are delivered on the Android
        // main thread before saveDB runs.
        mDisposable = Observable.interval(SAVE_POSITION_TIMER, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    saveDB();
                });
    }

    /**
     * 保存到数据库
     */
    private void saveDB() {
        Log.d(REPORT_TAG, "save play position db !");
        if (mPlayReportParameter == null) {
            Log.d(REPORT_TAG, "save play position db is null!");
            return;
        }

        // The whole object is serialized, including its defaults and the inner player field.
        String jsonData = new Gson().toJson(mPlayReportParameter);
        Log.d(REPORT_TAG, "save play position db save json = " + jsonData);
        if (!StringUtils.isEmpty(jsonData)) {
            ConfigData configData = new ConfigData();
            // Fixed id 1, the same id that clearPlayReportParameter deletes, so a single slot
            // holds the current item.
            configData.setId(1L);
            configData.setType(ReportConstants.UPLOAD_TASK_TYPE_NORMAL);
            configData.setJson(jsonData);
            // Subscribed with an empty consumer; the insert result is discarded.
            ConfigDBHelper.getInstance().insertData(configData)
                    .subscribe(i -> {});
        }
    }

    /**
     * 停止定时保存
     */
    private void stopSave() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 设置非此点播的回调信息
     * @param playType 内容获取方式
     * @param callback 搜索结果内容
     */
    public void setSearchPlayCallBack(String playType, String callback) {
        mPlayType = playType;
        mPlayCallBack = callback;
    }

    /**
     * 生产播放id
     * @param audioId 音频id
     */
    private void makePlayId(String audioId) {
        if (mPlayReportParameter == null) return;
        if (TextUtils.isEmpty(audioId)) return;
        // Joining the current milliseconds makes repeated plays of the same audio get different
        // ids.
        String playId = MD5.getMD5Str(StringUtils.join(audioId, System.currentTimeMillis()));
        mPlayReportParameter.setPlayId(playId);
        // Also stored in ReportParameterManager besides the current item.
        ReportParameterManager.getInstance().setPlayId(playId);
    }

    public void initPlayReportParameter(PlayReportParameter playReportParameter) {
        // With null, an empty placeholder is installed without any event. It has no audio id, so
        // the next setPlayReportParameter replaces it without an end event.
        if (playReportParameter == null) {
            mPlayReportParameter = new PlayReportParameter();
        } else {
            // A restored item is closed at once: its end event is queued and row 1 deleted,
            // leaving no current item.
            mPlayReportParameter = playReportParameter;
            addEndEvent();
            clearPlayReportParameter();
        }
    }

    public void release() {
        // Saves before stopping, so the last position reported is stored.
        saveDB();
        stopSave();
    }
}

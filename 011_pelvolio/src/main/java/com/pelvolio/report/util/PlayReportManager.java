/*
 * Tracks the single item that is currently playing and turns its lifecycle into start and end
 * listening events. setPlayReportParameter closes the previous item with an end event. It then
 * tags the new item with pending search data, first-play flags and a fresh play id, persists it
 * and queues a start event. setPosition keeps the position and length current. The snapshot is
 * written as JSON to the config record with id 1 on each new item, every 20 seconds by a timer
 * started in the constructor, and on release. After a restart, initPlayReportParameter can
 * therefore emit the end event for the leftover item and clear the record.
 */
package com.pelvolio.report.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.base.util.MD5;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.EndListenReportEvent;
import com.pelvolio.report.event.StartListenReportEvent;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.sdk.core.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PlayReportManager {

    /**
     * The active item, or null between items; every public method that reads it returns early on
     * null.
     */
    private PlayReportParameter mPlayReportParameter;
    private Disposable mDisposable;

    /**
     * 保存成功执行的定时器的时间段（s）
     */
    private static final int SAVE_POSITION_TIMER = 20;

    /**
     * mPlayType and mPlayCallBack wait for the next setPlayReportParameter, which copies them onto
     * that item and resets them to null, so they attach to exactly one item.
     */
    private String mPlayType;
    private String mPlayCallBack;


    public PlayReportManager() {
        savePlayPosition();
    }

    public void setPlayReportParameter(PlayReportParameter playReportParameter) {
        if (playReportParameter == null) {
            return;
        }
        // The start time is stamped here in milliseconds and overwrites any value the caller set.
        playReportParameter.setStartTime(String.valueOf(System.currentTimeMillis()));
        if (mPlayReportParameter != null) {
            // Only a previous item with an audio id yields an end event and a cleared record; one
            // without an audio id is simply replaced.
            if (!StringUtils.isEmpty(mPlayReportParameter.getAudioid())) {
                addEndEvent();
                clearPlayReportParameter();
            }
        }

        mPlayReportParameter = playReportParameter;
        if (!StringUtils.isEmpty(mPlayType)) {
            mPlayReportParameter.setContentObtainType(mPlayType);
            mPlayType = null;
        }

        if (!StringUtils.isEmpty(mPlayCallBack)) {
            mPlayReportParameter.setSearchResultContent(mPlayCallBack);
            mPlayCallBack = null;
        }
        // Both managers' flags are one-shot: getStartFirst gives "1" only on its first call, and
        // isFirstListen gives true once and then persists false.
        mPlayReportParameter.setIsStartFirstPlay(ReportParameterManager.getInstance().getStartFirst());
        if (ReportParameterManager.getInstance().isFirstListen()) {
            mPlayReportParameter.setIsFirst("1");
        }
        // The play id is made before saveDB, so the persisted snapshot already carries it.
        makePlayId(playReportParameter.getAudioid());
        saveDB();
        addStartEvent();

    }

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
        // A start event can be sent at once if the parameter asks for it, whereas end events are
        // always passed false.
        ReportHelper.getInstance().addEvent(startListenReportEvent, mPlayReportParameter.isSendEventNow());
    }

    private void addEndEvent() {
        EndListenReportEvent endListenReportEvent = new EndListenReportEvent();
        endListenReportEvent.playParameterToEvent(mPlayReportParameter);
        ReportHelper.getInstance().addEvent(endListenReportEvent, false);
    }

    /**
     * @param changeType 播放结束类型
     * @param sendEvent 是否发送event
     */
    public void addEndEvent(String changeType, boolean sendEvent) {
        if (mPlayReportParameter == null) {
            return;
        }
        // The change type is recorded even when no event is sent, so a later end event for this
        // item carries it as remarks7.
        mPlayReportParameter.setChangeType(changeType);
        if (sendEvent) {
            addEndEvent();
            clearPlayReportParameter();
        }
    }

    public void clearPlayReportParameter() {
        mPlayReportParameter = null;
        // Deleting record 1 stops a restart from reporting the finished item a second time.
        ConfigDBHelper.getInstance().deleteData(1L);
    }

    public void setPosition(long currentPosition, long totalLength) {
        if (mPlayReportParameter == null) {
            return;
        }
        mPlayReportParameter.setPlayPosition(currentPosition);
        mPlayReportParameter.setTotalLength(totalLength);
    }

    /**
     * 简单的播放位置保存定时器，每20s执行一次。
     */
    private void savePlayPosition() {
        Log.d("report_tag", "save play position!");
        stopSave();
        // interval first fires after 20 s and then every 20 s; each tick runs saveDB on the main
        // thread, and saveDB writes nothing while no item is active.
        mDisposable = Observable.interval(SAVE_POSITION_TIMER, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    saveDB();
                });
    }

    private void saveDB() {
        Log.d("report_tag", "save play position db !");
        if (mPlayReportParameter == null) {
            Log.d("report_tag", "save play position db is null!");
            return;
        }
        String json = new Gson().toJson(mPlayReportParameter);
        Log.d("report_tag", "save play position db save json = " + json);
        if (StringUtils.isEmpty(json)) {
            return;
        }
        ConfigData configData = new ConfigData();
        // The id and type are fixed at 1: clearPlayReportParameter deletes this record, and
        // startup reads it back as type 1.
        configData.setId(1L);
        configData.setType(1);
        configData.setJson(json);
        ConfigDBHelper.getInstance().insertData(configData).subscribe(aLong -> {

        });
    }

    private void stopSave() {
        if (mDisposable != null) {
            if (!mDisposable.isDisposed()) {
                mDisposable.dispose();
                // The handle is nulled only when it was still live; an already disposed handle is
                // left in place.
                mDisposable = null;
            }
        }
    }

    public void setSearchPlayCallBack(String type, String callBack) {
        mPlayType = type;
        mPlayCallBack = callBack;
    }

    private void makePlayId(String audioid) {
        if (mPlayReportParameter == null) {
            return;
        }
        if (TextUtils.isEmpty(audioid)) {
            return;
        }
        //MD5（内容id + 当前时间戳）
        String playId = StringUtils.join(audioid, System.currentTimeMillis());
        String md5 = MD5.getMD5Str(playId);
        mPlayReportParameter.setPlayId(md5);

        ReportParameterManager.getInstance().setPlayId(md5);
    }


    /**
     * 用于初始化数据库中的数据被读取之后
     * @param playReportParameter 数据库中读取出的播放数据
     */
    public void initPlayReportParameter(PlayReportParameter playReportParameter) {
        // A null snapshot (nothing stored, or a read failure) leaves an empty parameter instead of
        // null, and nothing is cleared.
        if (playReportParameter == null) {
            mPlayReportParameter = new PlayReportParameter();
            return;
        }
        mPlayReportParameter = playReportParameter;

        if (!StringUtils.isEmpty(mPlayReportParameter.getAudioid())) {
            addEndEvent();
        }

        // The restored item is cleared even when it had no audio id, which leaves the manager with
        // no active item.
        clearPlayReportParameter();
    }

    public void release() {
        // A final save before the timer stops keeps the last position for the next start.
        saveDB();
        stopSave();
    }
}

/*
 * Tracks the single playback session being listened to and turns it into start and end listen
 * events sent through ReportHelper.addEvent. Starting a session with setPlayReportParameter first
 * closes any previous session with an end event. The current parameter is saved as JSON in config
 * row 1 when a session starts, and also every 20 seconds by a timer started in the constructor.
 * initPlayReportParameter takes a restored parameter, sends its pending end event and clears the
 * row. Search play type and callback values wait in fields until the next session starts, and are
 * used only once.
 */
package com.pelvolio.report.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.sdk.core.util.MD5;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.EndListenReportEvent;
import com.pelvolio.report.event.StartListenReportEvent;
import com.pelvolio.report.model.PlayReportParameter;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PlayReportManager {

    /**
     * Seconds between periodic saves of the current play parameter.
     */
    private static final int SAVE_POSITION_TIMER = 20;
    private Disposable mDisposable;
    /**
     * The live session; null when nothing is being tracked, which makes setPosition, addEndEvent
     * and saveDB do nothing.
     */
    private PlayReportParameter mPlayReportParameter;
    private String mPlayType;
    private String mPlayCallBack;

    /**
     * Starting the timer here means periodic saving begins as soon as ReportHelper.init creates
     * the manager.
     */
    public PlayReportManager() {
        savePlayPosition();
    }


    public void setPlayReportParameter(PlayReportParameter playReportParameter) {
        if (playReportParameter == null) {
            return;
        }
        // The new session is stamped before the old one is closed, so its start time is at least
        // the old session's close time.
        playReportParameter.setStartTime(String.valueOf(System.currentTimeMillis()));
        // A previous session is ended only if it has an audio id; otherwise it is simply replaced.
        // Clearing also deletes config row 1, which saveDB below rewrites for the new session.
        if (mPlayReportParameter != null && !StringUtils.isEmpty(mPlayReportParameter.getAudioid())) {
            addEndEvent();
            clearPlayReportParameter();
        }

        mPlayReportParameter = playReportParameter;

        // Pending search values are copied once and then nulled, so they do not carry over to
        // later sessions.
        if (!StringUtils.isEmpty(mPlayType)) {
            mPlayReportParameter.setContentObtainType(mPlayType);
            mPlayType = null;
        }

        if (!StringUtils.isEmpty(mPlayCallBack)) {
            mPlayReportParameter.setSearchResultContent(mPlayCallBack);
            mPlayCallBack = null;
        }
        mPlayReportParameter.setIsStartFirstPlay(ReportParameterManager.getInstance().getStartFirst());

        // isFirst is set to "1" only when ReportParameterManager reports a first listen; otherwise
        // whatever the caller gave is kept.
        if (ReportParameterManager.getInstance().isFirstListen()) {
            mPlayReportParameter.setIsFirst("1");
        }

        // Must run after mPlayReportParameter is assigned, since makePlayId returns early while it
        // is null.
        makePlayId(playReportParameter.getAudioid());

        // Saved before the start event is sent, so the stored row already reflects the new
        // session.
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
        // Whether the start event is uploaded at once or queued follows the parameter's
        // isSendEventNow.
        ReportHelper.getInstance().addEvent(startListenReportEvent, mPlayReportParameter.isSendEventNow());
    }

    private void addEndEvent() {
        EndListenReportEvent endListenReportEvent = new EndListenReportEvent();
        // The end event copies its fields from the live parameter, including the last position and
        // change type.
        endListenReportEvent.playParameterToEvent(mPlayReportParameter);
        ReportHelper.getInstance().addEvent(endListenReportEvent, false);
    }

    /**
     * The change type is always recorded, but the end event is sent and the session cleared only
     * when isNeedReport is true; otherwise the session stays live with the new change type.
     */
    public void addEndEvent(String changeType, boolean isNeedReport) {
        if (mPlayReportParameter == null) {
            return;
        }
        mPlayReportParameter.setChangeType(changeType);
        if (isNeedReport) {
            addEndEvent();
            clearPlayReportParameter();
        }
    }

    /**
     * Clears the session in memory and deletes persisted row 1; both the result and any error of
     * the delete are ignored.
     */
    public void clearPlayReportParameter() {
        mPlayReportParameter = null;
        ConfigDBHelper.getInstance().deleteData(1L)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    public void setPosition(long position, long totalLength) {
        if (mPlayReportParameter == null) {
            return;
        }
        mPlayReportParameter.setPlayPosition(position);
        mPlayReportParameter.setTotalLength(totalLength);
    }

    private void savePlayPosition() {
        Log.d("report_tag", "save play position!");
        stopSave();
        // stopSave runs first so repeated calls never stack timers; interval emits first after 20
        // seconds and then every 20 seconds, and saveDB runs on the main thread.
        mDisposable = Observable.interval(SAVE_POSITION_TIMER, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        saveDB();
                    }
                });
    }

    private void saveDB() {
        Log.d("report_tag", "save play position db !");
        if (mPlayReportParameter == null) {
            Log.d("report_tag", "save play position db is null!");
            return;
        }
        //更新数据库
        Gson gson = new Gson();
        String jsonStr = gson.toJson(mPlayReportParameter);
        Log.d("report_tag", "save play position db save json = " + jsonStr);
        if (!StringUtils.isEmpty(jsonStr)) {
            ConfigData configData = new ConfigData();
            // The fixed id 1 is the same row that clearPlayReportParameter deletes.
            configData.setId(1L);
            configData.setType(1);
            configData.setJson(jsonStr);
            ConfigDBHelper.getInstance().insertData(configData)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }

    private void stopSave() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * A final save captures the latest position before the timer is stopped.
     */
    public void release() {
        saveDB();
        stopSave();
    }

    public void setSearchPlayCallBack(String playType, String playCallBack) {
        this.mPlayType = playType;
        this.mPlayCallBack = playCallBack;
    }

    private void makePlayId(String audioid) {
        if (mPlayReportParameter == null) {
            return;
        }
        if (TextUtils.isEmpty(audioid)) {
            return;
        }
        // The play id is an MD5 of the audio id joined with the current millisecond time, so the
        // same audio started twice gets different ids. ReportParameterManager receives the same
        // id.
        String temp = StringUtils.join(audioid, System.currentTimeMillis());
        String result = MD5.getMD5Str(temp);
        mPlayReportParameter.setPlayId(result);
        ReportParameterManager.getInstance().setPlayId(result);
    }

    /**
     * Restores a saved session. With null, an empty parameter becomes the live session. Otherwise
     * the restored session is ended, if it has an audio id, and then cleared, which leaves no live
     * session.
     */
    public void initPlayReportParameter(PlayReportParameter playReportParameter) {
        if (playReportParameter == null) {
            mPlayReportParameter = new PlayReportParameter();
        } else {
            mPlayReportParameter = playReportParameter;
            if (!StringUtils.isEmpty(mPlayReportParameter.getAudioid())) {
                addEndEvent();
            }
            clearPlayReportParameter();
        }
    }

}

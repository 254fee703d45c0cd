/*
 * Tracks the current track's play report state and turns track changes into start and end
 * listening events for ReportHelper. setPlayReportParameter closes out the previous track,
 * attaches any pending search context, makes a play id, stores a JSON snapshot under database id 1
 * and restarts a 60-second save timer. setPosition keeps the snapshot current, while addEndEvent,
 * clearPlayReportParameter and release finish it. initPlayReportParameter reports a given snapshot
 * as ended straight away.
 */
package com.pelvolio.report.util;

import static com.pelvolio.report.util.ReportConstants.FIRST_LISTEN;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.base.util.MD5;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.EndListenReportEvent;
import com.pelvolio.report.event.StartListenReportEvent;
import com.pelvolio.report.model.PlayReportParameter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class PlayReportManager {

    /**
     * Seconds between periodic snapshot saves while a track is held.
     */
    private static final int SAVE_POSITION_TIMER = 60;

    /**
     * Handle of the running save timer, or null when none runs. stopSave disposes it before a new
     * timer starts, so savePlayPosition replaces timers rather than stacking them.
     */
    private Disposable mDisposable;

    private PlayReportParameter mPlayReportParameter;
    /**
     * Pending search context from setSearchPlayCallBack. The next setPlayReportParameter uses it
     * and then resets it to null.
     */
    private String mPlayType;
    private String mPlayCallBack;

    public void setPlayReportParameter(PlayReportParameter playReportParameter) {
        if (playReportParameter == null) {
            return;
        }
        // The start time is stamped first, so it reaches remarks2 of this track's end event.
        playReportParameter.setStartTime(String.valueOf(System.currentTimeMillis()));
        // Only a held parameter with a non-empty audio id gets an end event; one with an empty
        // audio id is replaced without an end event.
        if (mPlayReportParameter != null && !StringUtils.isEmpty(mPlayReportParameter.getAudioid())) {
            // The end event must be built before clearing, because clearing drops
            // mPlayReportParameter.
            addEndEvent();
            clearPlayReportParameter();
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

        // isFirst is set to FIRST_LISTEN only here; otherwise it stays as the caller gave it.
        mPlayReportParameter.setIsStartFirstPlay(ReportParameterManager.getInstance().getStartFirst());
        if (ReportParameterManager.getInstance().isFirstListen()) {
            mPlayReportParameter.setIsFirst(FIRST_LISTEN);
        }
        // The play id is made before the first save, so the saved snapshot includes it. An empty
        // audio id leaves the parameter's playId as given.
        makePlayId(playReportParameter.getAudioid());
        saveDB(); //开始播放那一刻立即保存现场
        // Restarts the periodic save for the new track.
        savePlayPosition();
        addStartEvent();
    }

    private void addStartEvent() {
        StartListenReportEvent event = new StartListenReportEvent();
        event.setAlbumid(mPlayReportParameter.getAlbumid());
        event.setAudioid(mPlayReportParameter.getAudioid());
        event.setRadioid(mPlayReportParameter.getRadioid());
        event.setType(mPlayReportParameter.getType());
        event.setPosition(mPlayReportParameter.getPosition());
        event.setRemarks1(mPlayReportParameter.getIsStartFirstPlay());
        event.setRemarks2(mPlayReportParameter.getContentObtainType());
        event.setRemarks4(mPlayReportParameter.getIsFirst());
        event.setRemarks9(mPlayReportParameter.getSearchResultContent());
        ReportHelper.getInstance().addEvent(event);
    }

    private void addEndEvent() {
        EndListenReportEvent event = new EndListenReportEvent();
        event.playParameterToEvent(mPlayReportParameter);
        ReportHelper.getInstance().addEvent(event);
    }

    public void addEndEvent(String changeType, boolean isNeed) {
        // With no track held there is nothing to end, so the change type is dropped.
        if (mPlayReportParameter == null) {
            return;
        }
        mPlayReportParameter.setChangeType(changeType);
        // When isNeed is false, the change type stays on the held track and shows up as remarks7
        // when the next setPlayReportParameter reports that track's end.
        if (isNeed) {
            addEndEvent();
            clearPlayReportParameter();
        }
    }

    public void clearPlayReportParameter() {
        mPlayReportParameter = null;
        stopSave();
        // Deletes the id-1 snapshot that saveDB writes, so no snapshot of an ended track is left
        // in the database.
        ConfigDBHelper.getInstance().deleteData(1L);
    }

    public void setPosition(long position, long trackLength) {
        // Ignored when no track is held. The values are stored raw and are only divided and capped
        // when the end event is built.
        if (mPlayReportParameter == null) {
            return;
        }
        mPlayReportParameter.setPlayPosition(position);
        mPlayReportParameter.setTotalLength(trackLength);
    }

    private void savePlayPosition() {
        stopSave();
        // The interval first fires after 60 seconds and then every 60 seconds. The immediate save
        // in setPlayReportParameter covers the gap before the first tick.
        Observable.interval(SAVE_POSITION_TIMER, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The handle is captured here so that stopSave can cancel this timer.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        saveDB();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void saveDB() {
        if (mPlayReportParameter == null) {
            return;
        }
        // Each save serialises the whole parameter with a fresh Gson and always writes id 1 and
        // type 1, the same id that clearPlayReportParameter deletes.
        String json = new Gson().toJson(mPlayReportParameter);
        if (!StringUtils.isEmpty(json)) {
            ConfigData data = new ConfigData();
            data.setId(1L);
            data.setType(1);
            data.setJson(json);
            // The inserted id is ignored.
            ConfigDBHelper.getInstance().insertData(data).subscribe(id -> {});
        }
    }

    private void stopSave() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            // Nulling the handle after disposing lets later calls see that no timer runs.
            mDisposable = null;
        }
    }

    public void setSearchPlayCallBack(String playType, String playCallBack) {
        // Both values wait for the next setPlayReportParameter; a second call before then
        // overwrites the first.
        mPlayType = playType;
        mPlayCallBack = playCallBack;
    }

    private void makePlayId(String audioId) {
        if (mPlayReportParameter == null) {
            return;
        }
        if (TextUtils.isEmpty(audioId)) {
            return;
        }
        // Combining the audio id with the current milliseconds gives each play of the same track a
        // different id, hashed by MD5.getMD5Str. The id is also stored in ReportParameterManager.
        String playId = MD5.getMD5Str(StringUtils.join(audioId, System.currentTimeMillis()));
        mPlayReportParameter.setPlayId(playId);
        ReportParameterManager.getInstance().setPlayId(playId);
    }

    public void initPlayReportParameter(PlayReportParameter playReportParameter) {
        if (playReportParameter == null) {
            // A null argument installs an empty placeholder, so later setPosition and addEndEvent
            // calls have an object to update.
            mPlayReportParameter = new PlayReportParameter();
            return;
        }
        mPlayReportParameter = playReportParameter;
        // A given parameter is reported as ended at once and then cleared, which also deletes the
        // id-1 snapshot.
        addEndEvent();
        clearPlayReportParameter();
    }

    public void release() {
        // Saves before stopping the timer so the latest position is stored. Unlike
        // clearPlayReportParameter, this keeps the snapshot row.
        saveDB();
        stopSave();
    }
}

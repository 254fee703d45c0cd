/*
 * Tracks the one audio item currently being listened to and turns its lifecycle into start and end
 * report events. setPlayReportParameter closes any previous item with an end event, applies
 * pending search context and first-play flags, builds a play id, persists the parameter, starts a
 * 20-second save timer and sends the start event. setPosition updates progress in memory, and the
 * timer keeps rewriting the stored copy. addEndEvent and initPlayReportParameter send the end
 * event and then clear the state, which stops the timer and deletes stored row 1. The current
 * parameter is shared between caller threads and the timer's thread.
 */
package com.pelvolio.report.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.EndListenReportEvent;
import com.pelvolio.report.event.StartListenReportEvent;
import com.pelvolio.report.model.PlayReportParameter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import unnamed.c;
import unnamed.f;

public class PlayReportManager {

    /**
     * Null means no item is tracked, and setPosition, the public addEndEvent and saveDB then do
     * nothing.
     */
    private PlayReportParameter mPlayReportParameter;
    /**
     * 保存播放进度定时器
     */
    private Disposable mDisposable;

    /**
     * 保存进度定时时长
     */
    private static final int SAVE_POSITION_TIMER = 20;

    //Search放值
    private String mPlayType;
    /**
     * Held together with mPlayType from setSearchPlayCallBack until the next
     * setPlayReportParameter uses and clears them, so they apply to one item only.
     */
    private String mPlayCallBack;

    /**
     * 设置PlayReportParameter 若PlayReportParameter不为空 上报完成事件
     *
     * @param playReportParameter
     */
    public void setPlayReportParameter(PlayReportParameter playReportParameter) {
        if (playReportParameter == null) {
            Log.e("report_tag", "xxx 设置播放参数为空 xxx");
            return;
        }
        playReportParameter.setStartTime(String.valueOf(System.currentTimeMillis()));
        //判断之前是否有音频正在播放
        if (mPlayReportParameter != null && !f.b(mPlayReportParameter.getAudioid())) {
            // The end event is built from the old parameter, so it must be sent before
            // clearPlayReportParameter nulls it. Clearing also stops the old timer and deletes row
            // 1.
            addEndEvent();
            clearPlayReportParameter();
        }
        mPlayReportParameter = playReportParameter;
        /**
         * SearchPlay
         */
        if (!f.b(mPlayType)) {
            mPlayReportParameter.setContentObtainType(mPlayType);
            mPlayType = null;
        }
        if (!f.b(mPlayCallBack)) {
            mPlayReportParameter.setSearchResultContent(mPlayCallBack);
            mPlayCallBack = null;
        }
        //是否是启动后首个播放
        mPlayReportParameter.setIsStartFirstPlay(ReportParameterManager.getInstance().getStartFirst());

        if (ReportParameterManager.getInstance().isFirstListen()) {
            mPlayReportParameter.setIsFirst("1");
        }

        // The play id is made before saveDB so that the first stored copy already carries it.
        makePlayId(playReportParameter.getAudioid());
        saveDB();
        savePlayPosition();
        addStartEvent();
    }

    /**
     * 添加开始播放事件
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

        ReportHelper.getInstance().addEvent(startListenReportEvent);
    }

    /**
     * 添加完成播放事件
     */
    private void addEndEvent() {
        EndListenReportEvent endListenReportEvent = new EndListenReportEvent();
        endListenReportEvent.playParameterToEvent(mPlayReportParameter);
        ReportHelper.getInstance().addEvent(endListenReportEvent);
    }

    public void addEndEvent(String changeType, boolean toReport) {
        if (mPlayReportParameter == null) {
            return;
        }

        // The change type is kept even when toReport is false, so an end event sent later by
        // setPlayReportParameter or initPlayReportParameter carries it.
        mPlayReportParameter.setChangeType(changeType);
        if (toReport) {
            /**
             * 上报之后清空
             */
            addEndEvent();
            clearPlayReportParameter();
        }
    }

    //清空上次播放的
    public void clearPlayReportParameter() {
        mPlayReportParameter = null;
        stopSave();
        //收听完毕删除这首歌
        ConfigDBHelper.getInstance().deleteData(1L);
    }

    /**
     * 设置当前播放进度和总时长
     *
     * @param position
     * @param duration
     */
    public void setPosition(long position, long duration) {
        if (mPlayReportParameter == null) {
            return;
        }

        // Only the in-memory parameter changes; the stored copy catches up at the next timer tick.
        mPlayReportParameter.setPlayPosition(position);
        mPlayReportParameter.setTotalLength(duration);
    }

    /**
     * 设置定时 20s保存一次播放进度 方便重启时拿最近一次进度
     */
    private void savePlayPosition() {
        // Disposes the previous timer so that repeated plays do not leave several timers saving.
        stopSave();
        // interval emits its first tick after 20 seconds and then every 20 seconds on RxJava's
        // computation scheduler; subscribeOn does not move those ticks.
        Observable.interval(SAVE_POSITION_TIMER, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so that stopSave can end this timer.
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

    /**
     * 保存音频进度到数据库
     */
    private void saveDB() {
        if (mPlayReportParameter == null) {
            return;
        }
        String json = new Gson().toJson(mPlayReportParameter);
        if (!f.b(json)) {
            Log.d("report_tag", "保存 播放进度 = " + mPlayReportParameter.getPlayPosition());
            ConfigData data = new ConfigData();
            // Every save uses id 1 and type 1, the same id that clearPlayReportParameter deletes.
            data.setId(1L);
            data.setType(1);
            data.setJson(json);
            // The returned id is ignored.
            ConfigDBHelper.getInstance().insertData(data).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {

                }
            });
        }
    }

    /**
     * 停止保存
     */
    public void stopSave() {
        // The handle is nulled after disposing; with no running timer the call does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    /**
     * 音频播放开始播放时候调用
     *
     * @param type
     * @param callBack
     */
    public void setSearchPlayCallBack(String type, String callBack) {
        mPlayType = type;
        mPlayCallBack = callBack;
    }

    private void makePlayId(String audioid) {
        if (mPlayReportParameter == null) {
            return;
        }

        // No id is made for a null or empty audio id, so the parameter keeps whatever play id it
        // already had.
        if (TextUtils.isEmpty(audioid)) {
            return;
        }
        // The current time is part of the input, so the same audio started in a different
        // millisecond gets a different input.
        String md5 = c.b(f.a(new Object[]{audioid, System.currentTimeMillis()}));
        mPlayReportParameter.setPlayId(md5);
        ReportParameterManager.getInstance().setPlayId(md5);
    }

    public void initPlayReportParameter(PlayReportParameter parameter) {
        // With null, an empty parameter is installed so that later setPosition calls are not
        // ignored, and no event is sent.
        if (parameter == null) {
            mPlayReportParameter = new PlayReportParameter();
            return;
        }
        mPlayReportParameter = parameter;
        // A non-null parameter is treated as an unfinished item: its end event goes out at once,
        // and the state is then cleared, which also deletes row 1.
        addEndEvent();
        clearPlayReportParameter();
    }
}

/*
 * Drives periodic uploads and ties reporting to system events. init registers a connectivity
 * listener that refreshes the network fields in ReportParameterManager, installs a crash handler
 * that reports each crash as an event, and starts an interval timer if none is running. Each tick
 * calls addSendTask, which queues a read-and-upload task in ReportTaskHelper when the network is
 * up and no such task is already waiting. release stops the timer and removes the listener, so a
 * later init starts a fresh timer.
 */
package com.pelvolio.report.util;

import android.util.Log;

import com.pelvolio.sdk.core.util.NetworkMonitor;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.CrashReportEvent;
import com.pelvolio.report.model.ReportTask;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 负责具体轮询数据库操作管理.
 */
public class ReportTimerManager {

    private static ReportTimerManager reportTimerManager;
    /**
     * Set when the timer subscribes and cleared by release; init treats null as no timer running.
     */
    private Disposable mDisposable = null;

    private ReportTimerManager() {
    }

    public static ReportTimerManager getInstance() {
        if (reportTimerManager == null) {
            synchronized (ReportTimerManager.class) {
                if (reportTimerManager == null) {
                    reportTimerManager = new ReportTimerManager();
                }
            }
        }
        return reportTimerManager;
    }

    /**
     * 初始化管理
     */
    public void init() {
        //注册网络监听
        NetworkMonitor.getInstance(ReportHelper.getInstance().getContext())
                .registerNetworkStatusChangeListener(onNetworkStatusChangedListener);
        initCrashHandler();
        if (mDisposable == null) {
            runTimer();
        }
    }

    /**
     * 初始化定时器
     */
    private void runTimer() {
        Log.e("report_tag", " run timer...");
        // The period is read once here, so a changed car timer only takes effect after the timer
        // is restarted through release and init. Ticks are delivered on the main thread.
        Observable.interval(getTimer(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept from onSubscribe because subscribing with an Observer returns
                        // nothing to hold on to.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("report_tag", "timer is running...");
                        addSendTask();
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
     * 具体添加轮循发送数据
     */
    public void addSendTask() {
        // Without network nothing is queued, and the rows stay in the database for a later tick.
        if (!NetworkUtil.isNetworkAvailable(ReportHelper.getInstance().getContext())) {
            return;
        }
        // Avoids queuing a second read while one is already waiting.
        if (ReportTaskHelper.getInstance().isHasSendTask()) {
            return;
        }
        ReportTask reportTask = new ReportTask();
        reportTask.setType(2);
        reportTask.setSingleTask(ReportDBHelper.getInstance().read());
        ReportTaskHelper.getInstance().insertTask(reportTask);
    }

    /**
     * Static so registering and removing use the same listener instance.
     */
    private static NetworkMonitor.OnNetworkStatusChangedListener onNetworkStatusChangedListener = (newStatus, oldStatus) -> {
        ReportParameterManager.getInstance().initNetwork();
    };

    public void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.programStart(ReportHelper.getInstance().getContext());
        // Each crash becomes a CrashReportEvent carrying only the exception message.
        crashHandler.setOnCrashListener(exception -> {
            CrashReportEvent event = new CrashReportEvent();
            event.setMessage(exception.getMessage());
            ReportHelper.getInstance().addEvent(event, false);
        });
    }

    /**
     * 获取需要轮询时间
     *
     * @return
     */
    public int getTimer() {
        int timer = ReportParameterManager.getInstance().getTimer();
        // Keeps the interval within 60 to 600 seconds, falling back to 60 rather than to the
        // nearest bound: 30 gives 60, 300 stays 300, 900 gives 60.
        if (timer < 60 || timer > 600) {
            timer = 60;
        }
        Log.d("report_tag", "timer = " + timer);
        return timer;
    }

    /**
     * 释放更多资源
     */
    public void release() {
        // Nulling the field lets a later init start the timer again.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }

        // Without a context the monitor cannot be looked up, so listener removal is skipped.
        if (ReportHelper.getInstance().getContext() == null) {
            return;
        }
        NetworkMonitor.getInstance(ReportHelper.getInstance().getContext())
                .removeNetworkStatusChangeListener(onNetworkStatusChangedListener);

    }
}

/*
 * Drives periodic uploads of stored reports. start registers a network listener, installs the
 * crash handler and starts a repeating timer observed on the main thread. Each tick, and each
 * trigger from ReportQueue, calls uploadPending, which enqueues one type 2 read task when the
 * network is up and no read task is already waiting. stop disposes the timer and removes the
 * listener, and a later start creates them again.
 */
package com.pelvolio.report.util;

import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.ReportManager;
import com.pelvolio.report.event.CrashReportEvent;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportTask;
import com.pelvolio.sdk.core.util.NetworkMonitor;
import com.pelvolio.sdk.core.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ReportScheduler {

    private Disposable refreshTimer = null;

    private static ReportScheduler instance = null;

    private ReportScheduler() {
    }

    public static ReportScheduler getInstance() {
        if (instance == null) {
            synchronized (ReportScheduler.class) {
                if (instance == null) {
                    instance = new ReportScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * 注册网络监听，启动Crash异常处理，启动上报定时器
     */
    public void start() {
        NetworkMonitor.getInstance(ReportManager.getInstance().getContext())
                .registerNetworkStatusChangeListener(networkListener);
        initCrashReporter();
        // Calling start again before stop does not create a second timer.
        if (refreshTimer == null) {
            startTimer();
        }
    }

    /**
     * 定时器，定时上报到队列
     *
     */
    private void startTimer() {
        // The interval is read once here; the first tick comes after one full interval, and a
        // changed setting applies only after stop and start.
        refreshTimer = Observable.interval(getTimerInterval(),
                TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        uploadPending();
                    }
                });
    }

    /**
     * 定时器上报,判断网络有无，判断队列数据
     */
    public void uploadPending() {

        // Without a network nothing is read, so rows stay stored for a later tick.
        if (!NetworkUtil.isNetworkAvailable(
                ReportManager.getInstance().getContext())) return;

        // Keeps a second read task from being queued while one is still waiting.
        if (ReportQueue.getInstance().hasPendingUpload()) return;

        ReportTask<ReportBean> pendingItem = new ReportTask<>();
        pendingItem.setType(2);
        pendingItem.setSingleTask(ReportDBHelper.getInstance().read());

        ReportQueue.getInstance().enqueue(pendingItem);
    }

    /**
     *关于上报到单例模式和监听的初始化
     *
     */
    public void initCrashReporter() {
        CrashHandler crashReporter = CrashHandler.getInstance();
        crashReporter.programStart(ReportManager.getInstance().getContext());
        crashReporter.setOnCrashListener(new CrashHandler.OnCrashListener() {
            @Override
            public void onCrash(final Throwable throwable) {
                CrashReportEvent event = new CrashReportEvent();
                // Only the throwable's message is kept, and it may be null.
                event.setMessage(throwable.getMessage());
                ReportManager.getInstance().addEventWithTiming(event, false);
            }
        });
    }

    /**
     * 获取上报定时器间隔(单位 ：秒)
     *
     * @return 间隔秒数
     */
    public int getTimerInterval() {
        int timer = ReportParameterManager.getInstance().getTimer();

        // A setting of 30 or 900 becomes 60, while 300 is kept; accepted values run from 60 to 600
        // seconds inclusive.
        if (timer < 60 || timer > 600) timer = 60;

        Logging.i("report_tag", "timer = " + timer);

        return timer;
    }

    /**
     * 停止定时器，移除网络监听
     */
    public void stop() {
        if (refreshTimer != null && !refreshTimer.isDisposed()) {
            refreshTimer.dispose();
            // Nulled so the next start creates a new timer.
            refreshTimer = null;
        }
        if (ReportManager.getInstance().getContext() != null) {
            NetworkMonitor.getInstance(ReportManager.getInstance().getContext())
                    .removeNetworkStatusChangeListener(networkListener);
        }
    }

    /**
     * 网络变化时更新ReportManager中的网络信息
     */
    private static NetworkMonitor.OnNetworkStatusChangedListener networkListener = new NetworkMonitor.OnNetworkStatusChangedListener() {
        @Override
        public void onStatusChanged(final int currNetType, final int changeNetType) {
            // Refreshes the network parameters on any change; both network type arguments are
            // ignored.
            ReportParameterManager.getInstance().initNetwork();
        }
    };
}

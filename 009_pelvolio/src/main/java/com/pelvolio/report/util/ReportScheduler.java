/*
 * Upload work is started here in two ways. A repeating timer and network-change retries both feed
 * ReportQueue, and crashes are turned into report events. start registers the network listener and
 * crash handler and starts the timer. On each tick, uploadStoredData enqueues a code-2 database
 * read when the network is up and no read is pending. stop disposes the timer and unregisters the
 * listener.
 */
package com.pelvolio.report.util;

import com.pelvolio.base.util.NetworkMonitor;
import com.pelvolio.base.util.NetworkUtil;
import com.pelvolio.report.ReportManager;
import com.pelvolio.report.event.CrashReportEvent;
import com.pelvolio.report.model.PendingResult;
import com.pelvolio.sdk.core.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 调度器, 启动计时器, 定时读取数据库上传数据
 *
 */

public class ReportScheduler {

    private static ReportScheduler instance;
    /**
     * Null means no timer is running; start checks it and stop resets it, so a later start can
     * create a new timer.
     */
    private Disposable timerDisposable = null;

    /**
     * A single static instance is used, so the same object that is registered can later be removed
     * in stop; its arguments are ignored.
     */
    private static NetworkMonitor.OnNetworkStatusChangedListener networkListener
            = (networkType1, extraInfo) -> {
                ReportSender.getInstance().retry();
            };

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
     * Only the timer is guarded against repeat calls; listener registration and crash setup run
     * again on every call.
     */
    public  void start(){
        //网络监测
        NetworkMonitor.getInstance(ReportManager.getInstance().getContext())
                .registerNetworkStatusChangeListener(networkListener);
        //异常上报监听
        setupCrashListener();
        //定时任务
        if (timerDisposable == null){
            startTimer();
        }
    }

    private void startTimer(){
        // The interval is read once, with the first tick after one full period; ticks are produced
        // on the io scheduler and handled on the main thread.
        timerDisposable = Observable.interval(getTimerInterval(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<? super Long>) aLong -> {
                    // An exception thrown from onNext would end the interval subscription, so it
                    // is caught here to keep later ticks coming.
                    try {
                        uploadStoredData();
                    } catch (Exception e) {
                        Log.d("report_tag", "upload stored data error: " + e.getMessage());
                    }
                });
    }

    /**
     * 每隔一段时间将数据库的数据读取出来
     */
    public void uploadStoredData(){
        // When offline, nothing is queued and the next tick tries again.
        if(!NetworkUtil.isNetworkAvailable(ReportManager.getInstance().getContext())){
            return;
        }
        if(ReportQueue.getInstance().hasUnsentData()){
            return;
        }
        PendingResult result = new PendingResult<>();
        result.setResultCode(2);
        // dispatch's case 2 reads this result as a Single of ReportBatch.
        result.setResult(ReportDBHelper.getInstance().read());
        ReportQueue.getInstance().enqueue(result);
    }

    public void setupCrashListener(){
        CrashMonitor monitor = CrashMonitor.getInstance();
        monitor.init(ReportManager.getInstance().getContext());
        // Only the throwable's message is copied into the event.
        monitor.setOnCrashListener(throwable -> {
            CrashReportEvent event =
                    new CrashReportEvent();
            event.setMessage(throwable.getMessage());
            ReportManager.getInstance()
                    .reportEventWithMode(event, false);
        });
    }

    public int getTimerInterval(){
        int interval = ReportSender.getInstance().getInterval();
        // Values outside 60 to 600 seconds fall back to 60, so 30 or 900 become 60 while 300 stays
        // 300.
        if(interval < 60 || interval > 600){
            interval = 60;
        }
        Log.d("report_tag", "timer = " + interval);
        return interval;
    }

    public void stop(){
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        // The context is checked first because it is needed to look up the NetworkMonitor.
        if(ReportManager.getInstance().getContext() != null){
            NetworkMonitor.getInstance(ReportManager.getInstance().getContext())
                    .removeNetworkStatusChangeListener(networkListener);
        }
    }

}

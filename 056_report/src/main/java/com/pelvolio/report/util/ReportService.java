/*
 * Runs report collection and sending as an Android service. On creation it goes foreground on
 * Android O and later, registers a network-status listener through d.a(this), installs a crash
 * handler that turns crashes into report events, and starts a repeating timer. Each tick where
 * e.c(this) is true, and each start command, queues one send task built from what ReportDBHelper
 * reads. onDestroy cancels the timer, releases ReportHelper and unregisters the listener.
 */
package com.pelvolio.report.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.CrashReportEvent;
import com.pelvolio.report.model.ReportTask;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import unnamed.d;
import unnamed.e;

public class ReportService extends Service {
    private Disposable mDisposable = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("report_tag", "xxxxxx reportService oncreate ...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("Report", "Report", NotificationManager.IMPORTANCE_LOW));
            // The channel must exist before this notification uses its id "Report";
            // startForeground keeps the service in the foreground under notification id 2.
            startForeground(2, new Notification.Builder(this, "Report").build());
        }
        // The same static listener reference is passed to b(...) in onDestroy, so registration and
        // removal match.
        d.a(this).a(onNetworkStatusChangedListener);
        initCrashHandler();
        // mDisposable is set only in onSubscribe and cleared only in release, so one instance
        // starts at most one timer.
        if (mDisposable == null) {
            runTimer();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("report_tag", "开启service");
        addSendTask();
        return super.onStartCommand(intent, flags, startId);
    }

    private void runTimer() {
        Log.e("report_tag", " run timer...");
        // interval waits one full period before its first tick, e.g. getTimer() of 30 gives ticks
        // at 30 s, 60 s, and so on; the ticks are delivered on the main thread.
        Observable.interval(getTimer(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so release can cancel the timer.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.e("report_tag", "timer is running...");
                        if (e.c(ReportService.this)) {
                            addSendTask();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void addSendTask() {
        // At most one pending send task exists, so repeated ticks or start commands add no
        // duplicates.
        if (ReportTaskHelper.getInstance().isHasSendTask()) {
            return;
        }
        ReportTask reportReportTask = new ReportTask<>();
        // The task is tagged type 2 and carries the current database read.
        reportReportTask.setType(2);
        reportReportTask.setSingleTask(
                ReportDBHelper.getInstance().read()
        );
        ReportTaskHelper.getInstance().insertTask(reportReportTask);
    }

    private void release() {
        ReportHelper.getInstance().release();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Both status arguments are ignored; any change re-runs initNetwork.
     */
    private static d.b onNetworkStatusChangedListener =
            (newStatus, oldStatus) -> ReportParameterManager.getInstance()
                    .initNetwork();

    @Override
    public void onDestroy() {
        Log.e("logx", "xxxxxxxxx service onDestroy");
        super.onDestroy();
        release();
        d.a(this).b(onNetworkStatusChangedListener);
    }

    public void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.programStart(this);
        // The event message is the exception's message, which may be null.
        crashHandler.setOnCrashListener(ex -> {
            CrashReportEvent crashReportEvent = new CrashReportEvent();
            crashReportEvent.setMessage(ex.getMessage());
            ReportHelper.getInstance().addEvent(crashReportEvent);
        });
    }

    public int getTimer() {
        int timer = ReportParameterManager.getInstance().getTimer();
        // Accepts 10 to 600 seconds inclusive, e.g. 5 or 700 both become 10, while 300 stays 300.
        if (timer < 10 || timer > 600) {
            timer = 10;
        }
        Log.d("report_tag", "timer = " + timer);
        return timer;
    }
}

/*
 * Uploads stored statistics events from a started Android service, reading them from
 * StatisticsDbManager and sending each through an UploadTask on one background worker thread. A
 * send request that arrives while a worker is active only sets a flag. After a non-empty batch,
 * the worker checks that flag and starts another pass, so overlapping requests are merged rather
 * than queued.
 */
package com.pelvolio.sdk.core.statistics;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import java.util.List;

/**
 * 统计SDK上报服务
 */
public class StatisticsService extends Service {
    /**
     * True from the moment a worker is launched until its pass ends; set under mLock, cleared by
     * the worker thread.
     */
    private boolean mIsRunning = false;
    private boolean mHasUnsendedEvent = false;

    /**
     * Static, so every instance of this service in the process shares one lock.
     */
    private static Object mLock = new byte[0];

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android O and later, a low-importance channel is created before the foreground
        // notification that references its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("Statistics", "Statistics", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, "Statistics").build());
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent starts no upload.
        if (intent != null) {
            toSend();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 在后台线程上报数据库中的事件，正在上报时只做标记
     */
    private void toSend() {
        synchronized (mLock) {
            // Example: a second request during an upload returns here; the running worker then
            // calls toSend again.
            if (mIsRunning) {
                mHasUnsendedEvent = true;
                return;
            }
            mHasUnsendedEvent = false;
            mIsRunning = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    Context context = getApplicationContext();
                    StatisticsDbManager dbM = StatisticsDbManager.getInstance(context);
                    List<Event> events = dbM.getEvents();
                    // With no events, the worker ends without checking mHasUnsendedEvent.
                    if (events == null || events.size() == 0) {
                        mIsRunning = false;
                        return;
                    }
                    try {
                        for (Event e : events) {
                            sendEvents(context, e);
                        }
                        mIsRunning = false;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        mIsRunning = false;
                    }

                    if (mHasUnsendedEvent) {
                        toSend();
                    }
                }
            }).start();
        }
    }

    private void sendEvents(Context context, Event e) throws Throwable {
        if (e == null) {
            return;
        }
        new UploadTask(context, e).upload();
    }
}

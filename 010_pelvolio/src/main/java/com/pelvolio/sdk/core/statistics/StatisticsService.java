/*
 * Foreground Android service that uploads stored statistics events on a background thread whenever
 * it is started with a non-null intent. toSend uses the static mLock so that only one upload
 * thread is launched at a time. A start that arrives while a thread is running only sets
 * mHasUnsendedEvent, and the thread calls toSend again once it finishes. Each event read from
 * StatisticsDbManager is sent through UploadTask.upload.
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
import android.os.Process;

import java.util.List;

public class StatisticsService extends Service {

    private boolean mIsRunning = false;

    private boolean mHasUnsendedEvent = false;

    private static Object mLock = new byte[0];

    @Override
    public void onCreate() {
        super.onCreate();

        // From Android 8.0 on, a foreground notification needs a channel, so the channel is
        // created before startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel("Statistics", "Statistics", NotificationManager.IMPORTANCE_LOW));
            startForeground(1, new Notification.Builder(this, "Statistics").build());
        } else {
            startForeground(1, new Notification());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart the service with a null intent; in that case no upload is
        // started.
        if (intent != null) {
            toSend();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent i) {
        return null;
    }

    /**
     * 上报埋点数据
     */
    private void toSend() {
        // mIsRunning is checked and set in one locked step, so two starts cannot both launch a
        // thread.
        synchronized (mLock) {
            if (mIsRunning) {
                mHasUnsendedEvent = true;
                return;
            }
            mHasUnsendedEvent = false;
            mIsRunning = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                    Context context = getApplicationContext();
                    StatisticsDbManager dbManager = StatisticsDbManager.getInstance(context);
                    List<Event> events = dbManager.getEvents();

                    // With nothing stored, the flag is cleared so that a later start can run.
                    if (events == null || events.size() == 0) {
                        mIsRunning = false;
                        return;
                    }

                    try {
                        for (Event event : events) {
                            sendEvents(context, event);
                        }
                        mIsRunning = false;

                    } catch (Throwable e) {
                        e.printStackTrace();
                        mIsRunning = false;
                    }

                    // A start that arrived during the run set this flag, so the database is read
                    // again.
                    if (mHasUnsendedEvent) {
                        toSend();
                    }
                }
            }).start();
        }

    }

    /**
     * 发送埋点数据到服务器
     * @param context 上下文context
     * @param event 埋点数据
     */
    private void sendEvents(Context context, Event event) {
        if (event == null) {
            return;
        }

        UploadTask task = new UploadTask(context, event);
        task.upload();

    }

}

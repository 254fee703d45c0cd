/*
 * Background service that uploads stored statistics events. Each start command with an intent
 * calls toSend, which reads the events from StatisticsDbManager on a new low-priority thread and
 * hands each one to an UploadTask. Starts that arrive during a pass only set a flag, and the
 * worker runs one more pass when it finishes, so bursts collapse into one queued pass. On API 26
 * and above the service also puts itself in the foreground with a low-importance notification.
 */
package com.pelvolio.sdk.core.statistics;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import java.util.List;

public class StatisticsService extends Service {

    private boolean mIsRunning = false;
    private boolean mHasUnsendedEvent = false;
    /**
     * Static, so every instance of the service shares this guard; the empty array only serves as
     * the monitor.
     */
    private static Object mLock = new byte[0];
    private static final String CHANNAL_ID = "com.pelvolio.sdk.core.statistics";
    private static final String CHANNAL_NAME = "Statistics";

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // 兼容Android 8.0的Service
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel mNotificationChannel =
                    new NotificationChannel(CHANNAL_ID, CHANNAL_NAME, NotificationManager
                            .IMPORTANCE_LOW);
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mNotificationChannel);
            }
            Notification notification = new NotificationCompat.Builder(this, CHANNAL_ID)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setGroup(CHANNAL_ID)
                    .setGroupSummary(false)
                    .build();
            // Notification id 1 is fixed; the channel created just above gives the notification a
            // channel to post to.
            startForeground(1, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is skipped, so no upload pass starts for it.
        if (intent != null) {
            toSend();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void toSend() {
        synchronized (mLock) {
            // A pass is already in flight: record that more work arrived and let that worker pick
            // it up afterwards.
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
                    StatisticsDbManager statisticsDbManager = StatisticsDbManager
                            .getInstance(context);
                    List<Event> events = statisticsDbManager.getEvents();
                    // Nothing stored means nothing to send; the running flag is cleared so the
                    // next start can begin a pass.
                    if (events == null || events.size() == 0) {
                        mIsRunning = false;
                        return;
                    }

                    // A failure in any upload aborts the rest of this pass, but the running flag
                    // is still cleared.
                    try {
                        for (Event event : events) {
                            sendEvents(context, event);
                        }
                        mIsRunning = false;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        mIsRunning = false;
                    }

                    if (mHasUnsendedEvent) {
                        // Re-enters toSend from the worker thread, which takes the lock and starts
                        // a fresh thread for the events queued meanwhile.
                        toSend();
                    }
                }
            }).start();
        }
    }

    private void sendEvents(Context context, Event event) throws Throwable {
        // Null entries are skipped; upload errors propagate to the worker's catch.
        if (event == null) {
            return;
        }

        UploadTask uploadTask = new UploadTask(context, event);
        uploadTask.upload();
    }
}

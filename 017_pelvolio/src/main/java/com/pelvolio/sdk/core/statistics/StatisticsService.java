/*
 * Background service that uploads every stored statistics event. Each start command launches at
 * most one worker thread, which reads all rows from StatisticsDbManager and passes each to
 * UploadTask. A static lock with two flags coalesces starts: a request that arrives while a pass
 * runs sets a flag, and one more pass follows when the current one ends.
 */
package com.pelvolio.sdk.core.statistics;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Process;

import java.util.List;

public class StatisticsService extends Service {

    private boolean mIsRunning = false;
    private boolean mHasUnsendedEvent = false;
    private static Object mLock = new byte[0];

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as delivered when the system restarts the service, triggers no pass.
        if (intent != null) {
            toSend();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void toSend() {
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
                    // Runs at background priority so uploads do not compete with foreground work.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    Context context = getApplicationContext();
                    StatisticsDbManager statisticsDbManager = StatisticsDbManager.getInstance(context);
                    List<Event> statisticsList = statisticsDbManager.getEvents();
                    if (statisticsList == null || statisticsList.size() == 0) {
                        mIsRunning = false;
                        return;
                    }

                    try {
                        // The first failing upload ends the loop, and the remaining events are not
                        // attempted in this pass.
                        for (Event event : statisticsList) {
                            sendEvents(context, event);
                        }
                        mIsRunning = false;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        mIsRunning = false;
                    }

                    // Runs another pass if starts arrived during this one, picking up events
                    // stored in the meantime.
                    if (mHasUnsendedEvent) {
                        StatisticsService.this.toSend();
                    }
                }
            }).start();
        }
    }

    /**
     * 发送事件
     */
    private void sendEvents(Context context, Event event) throws Throwable {
        if (event == null) {
            return;
        }

        UploadTask uploadTask = new UploadTask(context, event);
        uploadTask.upload();
    }

}

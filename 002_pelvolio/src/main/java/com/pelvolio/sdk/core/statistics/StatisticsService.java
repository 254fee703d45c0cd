/*
 * Foreground service that uploads stored statistics events whenever it receives a start intent.
 * toSend lets only one background upload thread run at a time. A request that arrives while that
 * thread runs only sets a flag, and the thread then starts one more pass when it finishes. Each
 * pass reads the event list from StatisticsDbManager and gives the events one by one to
 * UploadTask.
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
 * 数据统计服务
 */
public class StatisticsService extends Service {
	private boolean mIsRunning = false;
	private boolean mHasUnsendedEvent = false;
	/**
	 * Static, so every instance of the service shares this lock.
	 */
	private static Object mLock = new byte[0];

	@Override
	public void onCreate() {
		super.onCreate();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel("Statistics", "Statistics", NotificationManager.IMPORTANCE_LOW));
			// From Android 8.0 a notification needs a channel, so one is created before the
			// notification is built.
			startForeground(1, new Notification.Builder(this, "Statistics").build());
		} else {
			startForeground(1, new Notification());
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

	private void toSend() {
		// 在此处把上传控制在单线程内
		synchronized (mLock) {
			if (mIsRunning) {
				mHasUnsendedEvent = true;
				return;
			}
			mHasUnsendedEvent = false;
			mIsRunning = true;
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
					Context context = getApplicationContext();
					StatisticsDbManager manager = StatisticsDbManager.getInstance(context);
					List<Event> eventList = manager.getEvents();
					if (eventList != null && eventList.size() != 0) {
						try {
							for (Event event : eventList) {
								sendEvents(context, event);
							}
							mIsRunning = false;
						} catch (Throwable t) {
							t.printStackTrace();
							mIsRunning = false;
						}
						// Requests that arrived during this pass are served by one more pass,
						// started after mIsRunning was cleared.
						if (mHasUnsendedEvent) {
							toSend();
						}
					} else {
						mIsRunning = false;
					}
				}
			});
			thread.start();
		}
	}

	private void sendEvents(Context context, Event event) {
		if (event == null) {
			return;
		}
		UploadTask task = new UploadTask(context, event);
		task.upload();
	}
}

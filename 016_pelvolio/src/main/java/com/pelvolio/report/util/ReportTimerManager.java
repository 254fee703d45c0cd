/*
 * Schedules periodic uploads of stored report data and sets up crash and network hooks. init
 * registers a network listener that re-initialises network parameters, installs the crash handler
 * that turns crashes into report events, and starts an RxJava interval unless a handle is already
 * held. On each tick, when the network is available, it queues a task carrying the stored data.
 * release stops the interval and unregisters the listener.
 */
package com.pelvolio.report.util;

import android.util.Log;

import com.pelvolio.base.util.NetworkMonitor;
import com.pelvolio.base.util.NetworkUtil;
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
 * Description: 定时器管理类，具有单例模式
 *
 */

public class ReportTimerManager {
	
	private static ReportTimerManager reportTimerManager;
	/**
	 * Handle of the running interval; null means no timer is held, which lets init start one.
	 */
	private Disposable mDisposable = null;

	private ReportTimerManager() {}
	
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
	
	public void init() {
        NetworkMonitor.getInstance(ReportHelper.getInstance().getContext())
                .registerNetworkStatusChangeListener(onNetworkStatusChangedListener);
		initCrashHandler();
		// Only the timer is guarded here; because release sets this handle back to null, a later
		// init starts a fresh interval.
		if(mDisposable == null)
			runTimer();
	}

	/**
	 * 开启当前定时器
	 */
	private void runTimer() {
		Log.e("report_tag", " run timer...");
		/*
		 * Observable -> ObservableOnSubscribe -> Subscriber -> Observer ->
		 * Disposable
		 * Observable - 主题
		 * Observer - 观察者（表现Observer的类）
		 * Disposable - 任务联系（执行onError和onComplete之后释放主题、观察者的联系）
		 */
		Observable.interval(getTimer(), TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<Long>() {
					@Override
					public void onSubscribe(Disposable d) {
						// Storing the subscription here is what lets release dispose the interval
						// later.
						mDisposable = d;
					}

					@Override
					public void onNext(Long aLong) {
						Log.e("report_tag", "timer is running...");
						// Ticks are delivered on the main thread; without network the tick does
						// nothing, so stored data waits for a later period.
						if (NetworkUtil.isNetworkAvailable(ReportHelper.getInstance().getContext())) {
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

	/**
	 * 定时器启动后添加发送数据库事件到上报事件列表中
	 */
	private void addSendTask() {
		// Skips queuing while the task helper reports a send task is already pending, so repeated
		// ticks during a slow upload add nothing.
		if (ReportTaskHelper.getInstance().isHasSendTask()) {
			return;
		}
		ReportTask task = new ReportTask<>();
		task.setType(2);
		// The task's single job is the result of reading the stored reports from the database
		// helper.
		task.setSingleTask(ReportDBHelper.getInstance().read());
		ReportTaskHelper.getInstance().insertTask(task);
	}

    /**
     * 监听网络变化，网络变化时重新初始化网络参数
     */
	private static NetworkMonitor.OnNetworkStatusChangedListener onNetworkStatusChangedListener = (newStatus, oldStatus) -> ReportParameterManager.getInstance().initNetwork();

	/**
	 * 注册异常捕捉
	 */
	public void initCrashHandler() {
		// 设置该CrashHandler为程序的默认处理器

		CrashHandler crashHandler = CrashHandler.getInstance();

		crashHandler.programStart(ReportHelper.getInstance().getContext());

		//设置自定义崩溃发生时回调
		crashHandler.setOnCrashListener((ex)->{
			// Only the exception message is kept, so a crash without a message yields an event
			// with a null message.
			CrashReportEvent reportEvent = new CrashReportEvent();
			reportEvent.setMessage(ex.getMessage());
			ReportHelper.getInstance().addEvent(reportEvent);
		});
	}

	/**
	 * 根据参数上报的数值返回定时器所需要的值，若不符合返回默认值
	 */
	public int getTimer() {
		int timer = ReportParameterManager.getInstance().getTimer();
		// The interval also waits one full period before its first tick. For example, 30 or 900
		// falls back to 60, while 300 is kept and ticks come 300 seconds apart.
		if (timer < 60 || timer > 600) {
			timer = 60;
		}
		Log.d("report_tag", "timer = " + timer);
		return timer;
	}

	/**
	 * 销毁当前定时器
	 */
	public void release() {
		if (mDisposable != null && !mDisposable.isDisposed()) {
			mDisposable.dispose();
			// Clearing the handle lets a later init start the timer again.
			mDisposable = null;
		}
        NetworkMonitor.getInstance(ReportHelper.getInstance().getContext())
                .removeNetworkStatusChangeListener(onNetworkStatusChangedListener);
	}
	
}

/*
 * Runs report tasks one at a time from a shared FIFO queue. insertTask appends a task and starts
 * run when nothing is running. run pops the head, subscribes to its Single, and the result
 * callbacks call taskDone to run the next task. Types 1 and 3 only wait for a Long result. Type 2
 * reads a ReportBean and, if it holds data, hands it to ReportUploadTask without calling taskDone
 * here. Creating the instance starts ReportService.
 */
package com.pelvolio.report.util;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportTask;

import io.reactivex.Single;

import java.util.LinkedList;

import unnamed.b;
import unnamed.f;

public class ReportTaskHelper {
    private static ReportTaskHelper reportTaskHelper;
    /**
     * True while a chain of tasks is being processed. insertTask sets it, and run clears it when
     * the queue is empty.
     */
    private boolean isRunning;
    private boolean isClose;
    LinkedList<ReportTask> reportTaskLinkedList;

    private ReportTaskHelper() {
        isRunning = false;
        isClose = false;
        reportTaskLinkedList = new LinkedList<>();
        // The first getInstance call therefore also starts ReportService.
        startService();
    }

    public static ReportTaskHelper getInstance() {
        if (reportTaskHelper == null) {
            synchronized (ReportTaskHelper.class) {
                if (reportTaskHelper == null) {
                    reportTaskHelper = new ReportTaskHelper();
                }
            }
        }
        return reportTaskHelper;
    }

    /**
     * Synchronized together with getTask, so adding and popping do not overlap. Only an idle queue
     * starts a new run chain.
     */
    public synchronized void insertTask(ReportTask reportTask) {
        Log.d("report_tag", "队列大小 = " + reportTaskLinkedList.size());
        reportTaskLinkedList.add(reportTask);
        if (!isRunning) {
            Log.d("report_tag", "没有再运行");
            isRunning = true;
            run();
        }
    }

    /**
     * Called from the task callbacks to continue with the next queued task.
     */
    public void taskDone() {
        run();
    }

    public synchronized ReportTask getTask() {
        Log.d("report_tag", "获取队列大小 = " + reportTaskLinkedList.size());
        if (reportTaskLinkedList.size() > 0) {
            // add puts tasks at the tail and pop takes them from the head, so tasks run in
            // insertion order.
            return reportTaskLinkedList.pop();
        } else {
            return null;
        }
    }

    public void run() {
        ReportTask task = getTask();
        if (task == null) {
            Log.d("report_tag", "没有任何任务了. 停止运行");
            isRunning = false;
            return;
        }
        switch (task.getType()) {
            case 1:
                Single<Long> singleTask = task.getSingleTask();
                if (singleTask != null) {
                    singleTask.subscribe(aLong -> {
                        Log.d("report_tag", "数据库大小 = " + aLong);
                        taskDone();
                    }, throwable -> {
                        Log.d("report_tag", "插入数据库出现异常");
                        taskDone();
                    });
                }
                break;
            case 2:
                Single<ReportBean> sendTask = task.getSingleTask();
                if (sendTask != null) {
                    sendTask.subscribe(reportBean -> {
                        // An empty read, meaning a null bean, a value for which f.b holds or an id
                        // list for which b.a holds, moves straight on to the next task.
                        if (reportBean == null
                                || f.b(reportBean.getReportValue())
                                || b.a(reportBean.getmIdList())) {
                            Log.d("report_tag", "读取完数据库, 大小为0");
                            taskDone();
                            return;
                        }
                        final ReportUploadTask reportUploadTask = new ReportUploadTask(reportBean);
                        // 进入这个条件的, 是合理的上报
                        reportUploadTask.report();
                    }, throwable -> {
                        Log.d("report_tag", "读取数据库出现异常");
                        taskDone();
                    });
                }
                break;
            case 3:
                Single<Long> removeTask = task.getSingleTask();
                if (removeTask != null) {
                    removeTask.subscribe(aLong -> {
                        Log.d("logx", "读取数据库大小 = " + aLong);
                        taskDone();
                    }, throwable -> taskDone());
                }
        }
    }

    private void startService() {
        Log.e("logx", "xxxxxxxxx service startService isclose = " + isClose);
        if (isClose) {
            return;
        }
        Context context = ReportHelper.getInstance().getContext();
        Intent intent = new Intent(context, ReportService.class);
        try {
            // Android 8.0 and above needs startForegroundService. Failures to start are printed
            // and otherwise ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isHasSendTask() {
        // Scans the queue for a type-2 task. ReportService uses this to avoid queuing a second
        // send.
        if (reportTaskLinkedList.size() <= 0) {
            return false;
        }

        for (int i = 0; i < reportTaskLinkedList.size(); i++) {
            ReportTask reportTask = reportTaskLinkedList.get(i);
            if (reportTask != null && reportTask.getType() == 2) {
                Log.d("report_tag", "队列里面有未发送的数据");
                return true;
            }
        }

        return false;
    }

    public void release() {
        // Drops the tasks still waiting. A task whose Single is already subscribed still runs its
        // callbacks.
        isClose = true;
        reportTaskLinkedList.clear();
    }
}

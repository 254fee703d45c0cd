/*
 * Runs report work as a serial queue. insertTask appends a ReportTask and, if nothing is running,
 * calls run, which pops one task and subscribes to its Single. taskDone in the callback pops the
 * next, until the queue empties and isRunning returns to false. The task type sets the Single's
 * element: 1 and 3 carry a Long, and 2 a ReportBean whose data goes to ReportUploadTask. Building
 * the singleton starts ReportService with ReportHelper's context, so ReportHelper.init must have
 * run first.
 */
package com.pelvolio.report.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvolio.base.util.ListUtils;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportTask;

import io.reactivex.Single;

import java.util.LinkedList;

public class ReportTaskHelper {

    private static ReportTaskHelper reportTaskHelper;
    private boolean isRunning = false;
    /**
     * Works first in, first out: add appends at the tail and pop takes from the head.
     */
    LinkedList<ReportTask> reportTaskLinkedList;

    private boolean isClose = false;

    private ReportTaskHelper() {

        reportTaskLinkedList = new LinkedList<>();

        //启动服务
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
     * 安排任务
     */
    public synchronized void insertTask(ReportTask reportTask) {
        Log.d("report_tag","队列大小 = "+reportTaskLinkedList.size());
        reportTaskLinkedList.add(reportTask);
        // Only the insert that finds the chain idle starts it. Later inserts just enqueue and are
        // picked up through taskDone.
        if (isRunning == false) {
            Log.d("report_tag","没有再运行");
            isRunning = true;

            run();
        }
    }

    public void taskDone() {
        run();
    }

    public synchronized ReportTask getTask() {
        Log.d("report_tag","获取队列大小 = "+reportTaskLinkedList.size());
        // An empty queue returns null, and run reads that as the end of the chain.
        if (reportTaskLinkedList.size() <= 0) {
            return null;
        }
        return reportTaskLinkedList.pop();
    }

    public void run() {
        ReportTask reportTask = getTask();
        if (reportTask == null) {
            Log.d("report_tag","没有任何任务了. 停止运行");
            isRunning = false;
            return;
        }
        switch (reportTask.getType()) {
            case 1: {
                Single<Long> single = reportTask.getSingleTask();
                if (single != null) {
                    // The next task starts only from this callback, on success or error, so tasks
                    // never overlap.
                    single.subscribe(value -> {

                    Log.d("report_tag","数据库大小 = "+value);

                    taskDone();
                }, throwable -> {
                        Log.d("report_tag","插入数据库出现异常");
                        taskDone();
                    });
                }
                break;
            }
            case 2: {
                Single<ReportBean> singleTask = reportTask.getSingleTask();
                if (singleTask != null) {
                    singleTask.subscribe(value -> {

                    // An empty read ends this task at once. In the upload branch this lambda does
                    // not call taskDone, so the chain waits for a later taskDone call.
                    if(value==null || StringUtils.isEmpty(value.getReportValue())
                            || ListUtils.isEmpty(value.getmIdList())){
                        Log.d("report_tag","读取完数据库, 大小为0");
                        taskDone();
                    }else {
                        //执行上报
                        ReportUploadTask reportUploadTask = new ReportUploadTask(value);
                        reportUploadTask.report();
                    }
                }, throwable -> {
                        Log.d("report_tag","读取数据库出现异常");
                        taskDone();
                    });
                }
                break;
            }
            case 3: {
                Single<Long> singleTask = reportTask.getSingleTask();
                if (singleTask != null) {
                    singleTask.subscribe(value -> {

                        Log.d("logx", "读取数据库大小 = " + value);
                        taskDone();
                    }, throwable -> {
                        taskDone();
                    });
                }
                break;
            }
        }

    }

    /**
     * Only release sets isClose, and this runs from the constructor, so the service start happens
     * when the singleton is first built.
     */
    private void startService() {

        Log.e("logx","xxxxxxxxx service startService isclose = "+isClose);
        if (isClose) {
            return;
        }
        Context context = ReportHelper.getInstance().getContext();
        Intent intent = new Intent(context, ReportService.class);
        try {
            // Failures from startService are caught and printed, so building the helper still
            // succeeds.
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reports whether any queued task is a type-2 read-and-upload task. An empty queue gives
     * false.
     */
    public boolean isHasSendTask() {

        if (reportTaskLinkedList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < reportTaskLinkedList.size(); i++) {
            ReportTask reportTask = reportTaskLinkedList.get(i);
            if (reportTask != null && reportTask.getType() == 2) {
                Log.d("report_tag","队列里面有未发送的数据");
                return true;
            }
        }
        return false;
    }


    /**
     * Clearing drops all pending tasks. A task whose callback later reaches taskDone finds the
     * queue empty, and run stops.
     */
    public void release() {

        //标记为关闭
        isClose = true;

        //清空队列
        reportTaskLinkedList.clear();
    }
}

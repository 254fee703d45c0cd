/*
 * Runs report tasks one at a time from a first-in, first-out queue. insertTask appends a task and
 * starts run when nothing is running. run pops the next task and subscribes to its Single, and the
 * completion callbacks call taskDone, which runs the next task, until the queue is empty and
 * isRunning drops back to false. A read task whose bean has data is passed to ReportUploadTask
 * instead of calling taskDone, so the chain moves on from there only if that upload later calls
 * taskDone. Creating the instance also initialises ReportTimerManager.
 */
package com.pelvolio.report.util;

import android.util.Log;

import com.pelvolio.base.util.ListUtils;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportTask;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;

public class ReportTaskHelper {

    private static ReportTaskHelper reportTaskHelper;

    /** 保存所有等待执行的任务 */
    LinkedList<ReportTask> reportTaskLinkedList;

    /** 当前是否有任务再运行 */
    private boolean isRunning = false;

    /** 是否已经释放 */
    private boolean isClose = false;

    /**
     * Building the helper calls ReportTimerManager.init, so the first getInstance call has that
     * side effect.
     */
    private ReportTaskHelper() {
        reportTaskLinkedList = new LinkedList<ReportTask>();
        ReportTimerManager.getInstance().init();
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
     * 添加一个任务到队列中
     * @param reportTask ReportTask对象
     */
    public synchronized void insertTask(ReportTask reportTask) {
        Log.d("report_tag","队列大小 = "+reportTaskLinkedList.size());
        // Only an insert into an idle queue starts run; inserts made while a task is running wait
        // until taskDone reaches them.
        reportTaskLinkedList.add(reportTask);
        if (!isRunning) {
            Log.d("report_tag","没有再运行");
            // Set before run while the lock is held, so a concurrent insertTask sees it and does
            // not start a second chain.
            isRunning = true;
            run();
        }
    }

    /**
     * 每次当当前的任务完成之后. 在回调中再去调用,执行下一个任务
     */
    public void taskDone() {
        run();
    }

    /**
     * 从队列中获取一个任务
     * @return 如果没有, 返回null
     */
    public synchronized ReportTask getTask() {
        Log.d("report_tag","获取队列大小 = "+reportTaskLinkedList.size());
        if (reportTaskLinkedList.size() <= 0) {
            return null;
        }
        // pop removes the head, so tasks run in the order they were inserted.
        return reportTaskLinkedList.pop();
    }

    public void  run () {
        final ReportTask reportTask = getTask();
        if (reportTask == null) {
            Log.d("report_tag","没有任何任务了. 停止运行");

            isRunning = false;
            return;
        }
        // taskDone is called only from the subscription callbacks, so a task of any other type, or
        // with a null Single, leaves isRunning true, and later inserts only queue.
        switch (reportTask.getType()) {
            // 写入数据库
            case 1:
                // The Single is used as Single<Long> without a check; only the task type
                // guarantees that it emits a Long.
                final Single<Long> insertTask = reportTask.getSingleTask();
                if (insertTask != null) {
                    insertTask.subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long count) throws Exception {
                            Log.d("report_tag","数据库大小 = "+ count);
                            taskDone();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d("report_tag","插入数据库出现异常");
                            taskDone();
                        }
                    });
                }
                break;
            // 读取数据库并上报
            case 2:
                final Single<ReportBean> readTask = reportTask.getSingleTask();
                if (readTask != null) {
                    readTask.subscribe(new Consumer<ReportBean>() {
                        @Override
                        public void accept(ReportBean reportBean) throws Exception {
                            // Uploads only when the bean has both a report value and ids;
                            // otherwise there is nothing to send and the queue moves on.
                            if (reportBean != null && !StringUtils.isEmpty(reportBean.getReportValue()) && !ListUtils.isEmpty(reportBean.getmIdList())) {
                                ReportUploadTask reportUploadTask = new ReportUploadTask(reportBean);
                                reportUploadTask.report();
                            } else {
                                Log.d("report_tag","读取完数据库, 大小为0");
                                taskDone();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.d("report_tag","读取数据库出现异常");
                            taskDone();
                        }
                    });
                }
                break;
            // 删除数据库中的数据
            case 3:
                final Single<Long> deleteTask = reportTask.getSingleTask();
                if (deleteTask != null) {
                    deleteTask.subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long count) throws Exception {
                            Log.d("logx","读取数据库大小 = "+ count);
                            taskDone();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A delete error is not logged but still moves the queue on.
                            taskDone();
                        }
                    });
                }
                break;
        }
    }

    /**
     * 队列里面是否有需要发送到后台的移动端数据
     * @return true 有 false 没有
     */
    public boolean isHasSendTask() {
        // Looks for a waiting read-and-report task. The task running now has already been popped,
        // so it is not counted.
        if (reportTaskLinkedList.size() <= 0) {
            return false;
        }
        for (int i=0; i<reportTaskLinkedList.size(); i++) {
            ReportTask reportTask = reportTaskLinkedList.get(i);
            if (reportTask != null && reportTask.getType() == 2) {
                Log.d("report_tag", "队列里面有未发送的数据");
                return true;
            }
        }
        return false;
    }

    /**
     * Drops every waiting task. A task already running still completes, and its taskDone then
     * finds the queue empty.
     */
    public void release() {
        isClose = true;
        reportTaskLinkedList.clear();
    }

}

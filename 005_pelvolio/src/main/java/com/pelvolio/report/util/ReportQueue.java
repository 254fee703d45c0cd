/*
 * Runs report database tasks one at a time: enqueue adds a task and starts processing only when
 * nothing is running, and each task's completion callback calls processNext, so a task starts only
 * after the previous one finishes. Type 1 inserts an event, type 2 reads pending rows and hands
 * them to ReportUploader, which restarts the queue itself, and type 3 deletes uploaded rows. After
 * inserts and deletes the returned row count can call ReportScheduler.uploadPending so the stored
 * backlog gets sent. The running flag stays true from the enqueue that starts the chain until
 * processNext finds the queue empty.
 */
package com.pelvolio.report.util;

import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.opensdk.utils.ListUtil;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportTask;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;

public class ReportQueue {

    /**
     * Tasks waiting to run; the task being processed has already been removed, so hasPendingUpload
     * sees only waiting tasks.
     */
    LinkedList<ReportTask> queue;

    private boolean running = false;

    private static ReportQueue instance = null;

    private boolean stopped = false;

    private ReportQueue() {
        queue = new LinkedList<ReportTask>();
        // Creating the queue also starts the scheduler's timer, network listener and crash
        // handler.
        ReportScheduler.getInstance().start();
    }

    public static ReportQueue getInstance() {
        if (instance == null) {
            synchronized (ReportQueue.class) {
                if (instance == null) {
                    instance = new ReportQueue();
                }
            }
        }
        return instance;
    }

    /**
     * 入队,入队出队加锁操作
     * @param item 上报数据
     */
    public synchronized void enqueue(final ReportTask item) {
        Logging.i("report_tag", "队列大小 = "+queue.size());
        queue.add(item);
        // Only the call that finds the queue idle starts the chain; later calls just append and
        // the running chain picks them up.
        if (!running) {
            Logging.i("report_tag", "没有再运行");
            running = true;
            processNext();
        }
    }

    public void resume() {
        // Called by ReportUploader when an upload finishes, to go on with the next task; it does
        // not check running.
        processNext();
    }

    /**
     *出队
     *
     * @return 返回出队数据
     */
    public synchronized ReportTask dequeue() {
        Logging.i("report_tag", "获取队列大小 = "+queue.size());
        // Returns null on an empty queue instead of letting pop throw.
        if (queue.size() <= 0) return null;
        return queue.pop();
    }

    /**
     * 从队列取出上报任务，并且根据任务类型交给处理线程处理
     *
     */
    public void processNext() {
        ReportTask item;
        // Taking the task and clearing running happen under the same lock as enqueue, so a task
        // added in between is either dequeued here or starts a new chain.
        synchronized (this) {
            item = dequeue();

            if (item == null) {
                Logging.i("report_tag", "没有任何任务了. 停止运行");
                running = false;
                return;
            }
        }
        // A task without a Single is dropped and the next one is taken.
        if (item.getSingleTask() == null) {
            processNext();
            return;
        }

        switch (item.getType()) {
            case 1: { // 插入数据库
                Single<Long> single = item.getSingleTask();
                if (single != null) {
                    single.subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long size) throws Exception {
                            Logging.i("report_tag", "数据库大小 = " + size);
                            // An insert that leaves 10 rows triggers an upload unless a read task
                            // is already waiting; 9 rows do not.
                            if (size >= 10 && !hasPendingUpload()) {
                                ReportScheduler.getInstance().uploadPending();
                            }
                            processNext();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logging.i("report_tag", "插入数据库出现异常");
                            processNext();
                        }
                    });
                }
                break;
            }

            case 2: { // 发送数据库待发数据
                Single<ReportBean> single = item.getSingleTask();
                if (single != null) {
                    single.subscribe(new Consumer<ReportBean>() {
                        @Override
                        public void accept(ReportBean report) throws Exception {
                            // An empty read, with no report text or no ids, skips the upload and
                            // moves on.
                            if (report == null || StringUtils.isEmpty(report.getReportValue()) || ListUtil.isEmpty(report.getIdList())) {
                                Logging.i("report_tag", "读取完数据库, 大小为0");
                                processNext();
                            } else {
                                // The chain continues from the uploader's callbacks, not from
                                // here.
                                ReportUploader uploader = new ReportUploader(report);
                                uploader.upload();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Logging.i("report_tag", "读取数据库出现异常");
                            processNext();
                        }
                    });
                }
                break;
            }

            case 3: { // 删除数据库数据

                Single<Long> single = item.getSingleTask();
                if (single != null) {
                    single.subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            Logging.i("logx", "读取数据库大小 = " + aLong);
                            // After a delete the test is strictly greater than 10, so 11 remaining
                            // rows trigger another upload and 10 do not.
                            if (aLong > 10 && !hasPendingUpload()) {
                                ReportScheduler.getInstance().uploadPending();
                            }
                            processNext();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            processNext();
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * 判断队列里面是否有发送数据库数据待发
     * @return true 有待发上报的数据, false 队列中无待发数据
     */
    public boolean hasPendingUpload() {
        // The scan returns at the first type 2 task it finds.
        if(queue.size()<=0) return false;

        for (int i = 0; i < queue.size(); i++) {
            ReportTask item = queue.get(i);
            if (item == null) continue;
            if (item.getType() == 2) {
                Logging.i("report_tag", "队列里面有未发送的数据");
                return true;
            }
        }
        return false;
    }

    public void clear() {
        stopped = true;
        queue.clear();
    }
}

/*
 * Reports are processed one at a time through a first-in, first-out queue of PendingResult items,
 * each wrapping a Single from a database or upload step. enqueue adds an item and, when no chain
 * is active, starts dispatch. dispatch takes one item, subscribes to its Single, and on success or
 * error calls runNext to handle the next item. For a non-empty read batch (code 2), ReportUploader
 * continues the chain instead, through its own enqueue or runNext calls. The queue and the running
 * flag are the shared state, and creating the singleton also starts ReportScheduler.
 */
package com.pelvolio.report.util;

import com.pelvolio.base.util.ListUtils;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.model.PendingResult;
import com.pelvolio.report.model.ReportBatch;
import com.pelvolio.sdk.core.util.Log;

import io.reactivex.Single;

import java.util.LinkedList;

/**
 *  一个队列, 用来处理数据
 *
 */
public class ReportQueue {

    private static ReportQueue instance;

    private boolean destroyed = false;

    /**
     * True while a dispatch chain is active; enqueue checks it so only one chain runs, and
     * dispatch sets it back to false once poll finds the queue empty.
     */
    private boolean running = false;

    /**
     * Used as a FIFO: add appends at the tail and pop removes the head, so items are handled in
     * the order they were enqueued.
     */
    LinkedList<PendingResult> queue;

    private ReportQueue() {
        queue = new LinkedList<>();
        // The first getInstance call therefore also registers the scheduler's listeners and starts
        // its timer.
        ReportScheduler.getInstance().start();
    }

    /**
     * Double-checked locking, so the lock is taken only while the instance is still null.
     */
    public static ReportQueue getInstance(){
        if(instance == null){
            synchronized (ReportQueue.class){
                if(instance == null){
                    instance = new ReportQueue();
                }
            }
        }
        return instance;
    }

    /**
     * The add and the running check sit under the same monitor as poll; dispatch starts inside the
     * lock, and if the Single emits synchronously, the whole chain runs on this thread under that
     * reentrant lock.
     */
    public synchronized void enqueue(PendingResult result){
        Log.d("report_tag", "队列大小 = " + queue.size());
        queue.add(result);
        if(!running){
            Log.d("report_tag", "没有再运行");
            running = true;
            dispatch();
        }
    }

    public void  runNext(){
        dispatch();
    }

    /**
     * A null return is the signal dispatch uses to end the chain.
     */
    public synchronized PendingResult poll(){
        Log.d("report_tag", "获取队列大小 = " + queue.size());
        if(queue.size() > 0){
            return queue.pop();
        } else {
            return null;
        }
    }

    /**
     * Handles exactly one item. Each branch must end in runNext, or hand off to ReportUploader, or
     * the chain stops while running stays true and later enqueues never dispatch.
     */
    public void dispatch(){
        PendingResult result;
        result = poll();
        if(result == null){
            Log.d("report_tag", "没有任何任务了. 停止运行");
            running = false;
            return;
        }
        // The codes are 1 for the row count after an insert, 3 for the count after deleting
        // uploaded rows, and 2 for a batch read for upload.
        switch (result.getResultCode()){
            // 插入数据库的结果
            case 1:
                Single<Long> single = result.getResult();
                if(single != null){
                    single.subscribe(count -> {
                        Log.d("report_tag", "数据库大小 = " + count);
                        // An upload starts once the count reaches 10, for example 10 or 11, unless
                        // a code-2 read is already queued.
                        if(count >= 10L && !hasUnsentData()){
                            ReportScheduler.getInstance().uploadStoredData();
                        }
                        // uploadStoredData only enqueues behind the current items because running
                        // is still true, so this call moves the chain forward.
                        runNext();
                    }, e -> {
                        Log.d("report_tag", "插入数据库出现异常");
                        runNext();
                    });
                } else {
                    runNext();
                }
                break;
            // 删除已上传数据后的数据库大小
            case 3:
                single = result.getResult();
                if(single != null){
                    single.subscribe(count -> {
                        Log.d("logx", "读取数据库大小 = " + count);
                        // Here the test is strictly greater than 10, so a count of exactly 10
                        // after a delete does not start another upload.
                        if(count > 10L && !hasUnsentData()){
                            ReportScheduler.getInstance().uploadStoredData();
                        }
                        runNext();
                    },e -> runNext());
                } else {
                    runNext();
                }
                break;
            // 从数据库读取的待上传数据
            case 2:
                Single<ReportBatch> single1 = result.getResult();
                if(single1 != null){
                    single1.subscribe(batch -> {
                        // A null batch, empty JSON or no ids means nothing to send, so the chain
                        // simply moves on.
                        if(batch == null || StringUtils.isEmpty(batch.toJson()) || ListUtils.isEmpty(batch.getIds())){
                            Log.d("report_tag", "读取完数据库, 大小为0");
                            runNext();
                        } else {
                            // No runNext here; the uploader's send callback continues the chain.
                            new ReportUploader(batch).upload();
                        }

                    }, e -> {
                        Log.d("report_tag", "读取数据库出现异常");
                        runNext();
                    });
                } else {
                    runNext();
                }
                break;
            // Unknown codes are skipped.
            default:
                runNext();
                break;
        }
    }

    /**
     * 队列里面是否还有未发送的数据
     */
    public boolean hasUnsentData(){
        // Scans for any queued code-2 item so that callers do not enqueue a second database read
        // while one is waiting.
        if(queue.size() <= 0){
            return false;
        }
        for(int i = 0; i < queue.size(); i++){
            PendingResult result = queue.get(i);
            if(result != null && result.getResultCode() == 2){
                Log.d("report_tag", "队列里面有未发送的数据");
                return true;
            }
        }
        return false;
    }
    
    /**
     * An item already being dispatched still runs its callback, and that callback's runNext then
     * finds the queue empty.
     */
    public void clear(){
        destroyed = true;
        queue.clear();
    }
    
}

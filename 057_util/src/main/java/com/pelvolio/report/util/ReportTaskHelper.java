/*
 * Runs report database and upload work one task at a time from a FIFO queue. insertTask appends
 * and, if nothing is running, starts run; run pops the head, subscribes to its Single, and
 * completion paths call taskDone, which runs the next task until the queue is empty and isRunning
 * drops back to false. Type 1 tasks insert a record, type 2 read a batch to upload, type 3 delete
 * uploaded rows. Insert and delete results are row counts that can trigger a send, while a read
 * hands its batch to ReportUploadTask, which advances the queue once the upload ends.
 */
package com.pelvolio.report.util;

import android.util.Log;

import com.pelvolio.opensdk.utils.ListUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportTask;

import io.reactivex.Single;

import java.util.LinkedList;

/**
 * 上报的任务队列
 */
public class ReportTaskHelper {

    private static ReportTaskHelper reportTaskHelper;
    /**
     * Pending tasks in arrival order; add appends at the tail and pop takes from the head.
     */
    LinkedList<ReportTask> reportTaskLinkedList;
    /**
     * True from the first insert until run finds the queue empty; it keeps insertTask from
     * starting a second chain while one is active.
     */
    private boolean isRunning =false;
    private boolean isClose =false;
    private ReportTaskHelper() {
        reportTaskLinkedList = new LinkedList<>();
        // Creating the queue also starts the timer manager, which sets up the periodic send timer,
        // network listener and crash handler.
        ReportTimerManager.getInstance().init();
    }

    public static ReportTaskHelper getInstance(){
        if(reportTaskHelper ==null){
            synchronized (ReportTaskHelper.class){
                if(reportTaskHelper ==null){
                    reportTaskHelper =new ReportTaskHelper();
                }
            }
        }
        return  reportTaskHelper;
    }

    synchronized public  void insertTask(ReportTask reportTask) {
        Log.d("report_tag", "队列大小 = "+reportTaskLinkedList.size());
        reportTaskLinkedList.add(reportTask);
        if(!isRunning){
            Log.d("report_tag", "没有再运行");
            isRunning =true;
            run();
        }
    }

    /**
     * 上一个任务完成.
     */
    public void taskDone(){
        run();
    }

    /**
     * Returns null on an empty queue, which run treats as the signal to stop.
     */
    synchronized public ReportTask getTask(){
        Log.d("report_tag", "获取队列大小 = "+reportTaskLinkedList.size());
        if(reportTaskLinkedList.size() <=0){
            return null;
        }
        return reportTaskLinkedList.pop();
    }

    @SuppressWarnings("unchecked")
    synchronized public void run() {
        ReportTask task = getTask();
        if(task ==null){
            Log.d("report_tag", "没有任何任务了. 停止运行");
            isRunning =false;
            return;
        }
        // A task without a Single is skipped and the next one is run at once.
        if(task.getSingleTask() ==null){
            taskDone();
            return;
        }
        switch (task.getType()){
            case 1:
                Single single = task.getSingleTask();
                if(single !=null){
                    single.subscribe(o -> {
                        Log.d("report_tag", "数据库大小 = "+o);
                        // The value is the stored row count; at 10 or more rows a send is queued
                        // unless a read task is already waiting, so exactly 10 rows triggers one.
                        if((Long)o >= 10L && !isHasSendTask()){
                            ReportTimerManager.getInstance().addSendTask();
                        }
                        taskDone();
                    }, throwable -> {
                        Log.d("report_tag", "插入数据库出现异常");
                        taskDone();
                    });
                }
                break;
            case 2:
                Single socketTask = task.getSingleTask();
                if(socketTask !=null){
                    socketTask.subscribe(o -> {
                        // An empty or missing batch ends this task; otherwise the queue waits
                        // until ReportUploadTask calls taskDone after the upload.
                        if(o == null || StringUtils.isEmpty(((ReportBean)o).getReportValue()) || ListUtil.isEmpty(((ReportBean)o).getIdList())){
                            Log.d("report_tag", "读取完数据库, 大小为0");
                            taskDone();
                        }else{
                            new ReportUploadTask(((ReportBean)o)).report();
                        }
                    }, throwable -> {
                        Log.d("report_tag", "读取数据库出现异常");
                        taskDone();
                    });
                }
                break;
            case 3:
                Single deleteTask = task.getSingleTask();
                if(deleteTask !=null){
                    deleteTask.subscribe(o -> {
                        Log.d("logx", "读取数据库大小 = "+o);
                        // After a delete a send is queued only above 10 rows, so exactly 10 does
                        // not trigger one, unlike after an insert.
                        if((Long)o > 10L && !isHasSendTask()){
                            ReportTimerManager.getInstance().addSendTask();
                        }
                        taskDone();
                    }, throwable -> {
                        taskDone();
                    });
                }
                break;
        }
    }

    /**
     * 判断是否有发送上报数据的任务..
     * @return
     */
    public boolean isHasSendTask(){
        // Looks only at waiting tasks; a read task already popped and uploading is not counted.
        if(reportTaskLinkedList.size() <=0){
            return false;
        }
        for(int i=0;i<reportTaskLinkedList.size();i++){
            ReportTask task= reportTaskLinkedList.get(i);
            if(task !=null && task.getType() ==2){
                Log.d("report_tag", "队列里面有未发送的数据");
                return true;
            }
        }
        return false;
    }

    /**
     * Drops all waiting tasks; nothing here cancels a Single that is already subscribed.
     */
    public void release(){
        isClose = true;
        reportTaskLinkedList.clear();
    }

}

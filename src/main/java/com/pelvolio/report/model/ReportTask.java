/*
 * Pairs an int task type with the RxJava Single that produces the task's result of type T. Both
 * are set after construction and start out as 0 and null.
 */
package com.pelvolio.report.model;

import io.reactivex.Single;

/**
 * 上报队列里的一个任务: 1 插入数据库, 2 读库并上报, 3 删除已上报的数据
 */
public class ReportTask<T> {

    private int type;
    private Single<T> singleTask;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Single<T> getSingleTask() {
        return singleTask;
    }

    public void setSingleTask(Single<T> singleTask) {
        this.singleTask = singleTask;
    }
}

/*
 * Sends one ReportBean's text through ReportNetworkHelper and decides from the result what the
 * queue does next. A failed single report of type 1 is stored for a later batch, a failed batch
 * only lets the queue continue, and a successful type 2 batch queues deletion of its row ids.
 */
package com.pelvolio.report.util;

import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportTask;

/**
 * <p>
 * 上报上载
 * </p>
 */
public class ReportUploader {

    private ReportBean report;

    public ReportUploader(final ReportBean report) {
        this.report = report;
    }

    /**
     *上传数据，定时DB数据整体上传；立即上传则单条上传
     *
     */
    public void upload() {
        ReportNetworkHelper.getInstance().request(report.getReportValue(), new ReportNetworkHelper.IRequestCallBack() {
            @Override
            public void result(final boolean success) {
                if (success) {
                    onUploadSuccess();
                } else {
                    saveForRetry();
                }
            }
        });
    }

    /**
     * 重传机制，如果立即上报失败，就插入数据库
     */
    public void saveForRetry() {
        if (report.getType() == 1) {
            Logging.i("report_tag", "发送立即上报数据失败. 执行插入数据 :" + report.getReportValue());
            ReportTask<Long> item = new ReportTask<>();
            item.setType(1);
            // 立即上报的只有一条事件, 存事件本身(不是发送用的数组), 之后随批量数组发出
            String value = report.getReportValue();
            // Strips the first and last characters, the array brackets, so "[{...}]" is stored as
            // "{...}".
            item.setSingleTask(ReportDBHelper.getInstance().insertData(value.substring(1, value.length() - 1)));

            ReportQueue.getInstance().enqueue(item);
        } else {
            // Rows of a failed batch stay in the database for the next tick; resuming keeps the
            // queue moving.
            ReportQueue.getInstance().resume();
        }
    }

    /**
     * 如果数据库数据上传成功，将删除已上传的数据
     */
    public void onUploadSuccess() {
        // Success for any type other than 2 needs no cleanup and returns without resuming the
        // queue.
        if (report.getType() != 2) {
            Logging.i("report_tag", "发送立即上报数据成功");
            return;
        }

        ReportTask<Long> item = new ReportTask<>();
        item.setType(3);
        item.setSingleTask(ReportDBHelper.getInstance().deleteDataList(report.getIdList()));

        ReportQueue.getInstance().enqueue(item);
        // The delete is queued first, so resume continues the chain with it.
        ReportQueue.getInstance().resume();
    }
}

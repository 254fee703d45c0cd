package com.pelvolio.report.util;

import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.param.ReportItem;
import com.pelvolio.report.param.ReportMessage;

/**
 * <p>
 * 上报上载
 * </p>
 */
public class ReportUploader {

    private ReportMessage report;

    public ReportUploader(final ReportMessage report) {
        this.report = report;
    }

    /**
     *上传数据，定时DB数据整体上传；立即上传则单条上传
     *
     */
    public void upload() {
        ReportSender.getInstance().send(report.getReport(), new ReportSender.ReportUploadCallback() {
            @Override
            public void done(final boolean success) {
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
            Logging.i("report_tag", "发送立即上报数据失败. 执行插入数据 :" + report.getReport());
            ReportItem item = new ReportItem();
            item.setType(1);
            item.setData(ReportDBHelper.getInstance().insertData(report.getReport()));

            ReportQueue.getInstance().enqueue(item);
        } else {
            ReportQueue.getInstance().resume();
        }
    }

    /**
     * 如果数据库数据上传成功，将删除已上传的数据
     */
    public void onUploadSuccess() {
        if (report.getType() != 2) {
            Logging.i("report_tag", "发送立即上报数据成功");
            return;
        }

        ReportItem item = new ReportItem();
        item.setType(3);
        item.setData(ReportDBHelper.getInstance().deleteDataList(report.getItems()));

        ReportQueue.getInstance().enqueue(item);
        ReportQueue.getInstance().resume();
    }
}

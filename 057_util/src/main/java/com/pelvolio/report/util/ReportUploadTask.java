/*
 * Sends one ReportBean through ReportNetworkHelper and turns the outcome into follow-up queue
 * work. A batch read from the database (type 2) is deleted by id on success and left stored on
 * failure, with the queue advanced either way. A single immediate event (type 1) that fails to
 * send is queued for insertion, so a later batch upload sends it again.
 */
package com.pelvolio.report.util;

import android.util.Log;

import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportTask;

/**
 * 上报数据-具体操作类.
 */
public class ReportUploadTask {

    private ReportBean mReportBean;

    public ReportUploadTask(ReportBean reportBean) {
        mReportBean = reportBean;
    }

    public void report() {
        ReportNetworkHelper.getInstance().request(mReportBean.getReportValue(), isOk -> {
            if (isOk) {
                disposeSuccessResult();
            } else {
                disposeErrorResult();
            }
        });
    }

    public void disposeErrorResult() {
        if (mReportBean.getType() == 1) {
            Log.d("report_tag", "发送立即上报数据失败. 执行插入数据 :" + mReportBean.getReportValue());
            ReportTask reportTask = new ReportTask<>();
            reportTask.setType(1);
            // 立即上报的只有一条事件, 存事件本身(不是发送用的数组)
            String value = mReportBean.getReportValue();
            // The sent value wraps the one event in an outer pair of characters, e.g. "[{...}]" is
            // stored as "{...}", so the first and last characters are cut off.
            reportTask.setSingleTask(ReportDBHelper.getInstance().insertData(value.substring(1, value.length() - 1)));
            ReportTaskHelper.getInstance().insertTask(reportTask);
        } else {
            // Failed batches are not deleted, so their rows are read again on a later send.
            ReportTaskHelper.getInstance().taskDone();
        }

    }

    public void disposeSuccessResult() {
        // Only batch uploads have rows to delete; other types just log.
        if (mReportBean.getType() != 2) {
            Log.d("report_tag", "发送立即上报数据成功");
            return;
        }
        ReportTask reportTask = new ReportTask<>();
        reportTask.setType(3);
        reportTask.setSingleTask(ReportDBHelper.getInstance().deleteDataList(mReportBean.getIdList()));
        // The delete is appended first, then taskDone runs the next queued task, which may be that
        // delete.
        ReportTaskHelper.getInstance().insertTask(reportTask);
        ReportTaskHelper.getInstance().taskDone();
    }
}

/*
 * One ReportBatch is sent through DataSender, and the send result decides the follow-up. A failed
 * type-1 batch is stored in the database as a code-1 queue item. A successful type-2 batch leads
 * to deleting its rows through a code-3 item. Other failures just advance the queue, and other
 * successes only log.
 */
package com.pelvolio.report.util;

import com.pelvolio.report.model.PendingResult;
import com.pelvolio.report.model.ReportBatch;
import com.pelvolio.sdk.core.util.Log;

/**
 * 上传一批上报数据, 成功后删除数据库中的记录, 失败后保存到数据库
 */
public class ReportUploader {

    private ReportBatch batch;

    public ReportUploader(ReportBatch batch) {
        this.batch = batch;
    }

    public void upload() {
        DataSender.getInstance().send(batch.toJson(), success -> {
            if (success) {
                deleteUploaded();
            } else {
                saveLocally();
            }
        });
    }

    public void saveLocally() {
        // Only type 1 is written to the database after a failure; other types are dropped and the
        // queue moves on.
        if (batch.getType() == 1) {
            Log.d("report_tag", "发送立即上报数据失败. 执行插入数据 :" + batch.toJson());
            PendingResult result = new PendingResult<>();
            result.setResultCode(1);
            result.setResult(ReportDBHelper.getInstance().insertData(batch.toJson()));
            ReportQueue.getInstance().enqueue(result);
        } else {
            ReportQueue.getInstance().runNext();
        }
    }

    public void deleteUploaded() {
        // Rows are deleted only for type-2 batches, whose ids came from the database read.
        if (batch.getType() == 2) {
            PendingResult result = new PendingResult<>();
            result.setResultCode(3);
            result.setResult(ReportDBHelper.getInstance().deleteDataList(batch.getIds()));
            ReportQueue.getInstance().enqueue(result);
            ReportQueue.getInstance().runNext();
        } else {
            Log.d("report_tag", "发送立即上报数据成功");
        }
    }

}

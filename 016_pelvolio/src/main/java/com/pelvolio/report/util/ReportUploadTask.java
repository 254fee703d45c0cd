/*
 * Sends one report's value over the network and, depending on the outcome and the report's type,
 * queues a follow-up database task.
 */
package com.pelvolio.report.util;

import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportTask;

/**
 * Description: 上报任务
 *
 */

class ReportUploadTask {
	
	private ReportBean mReportBean;
	
	public ReportUploadTask(ReportBean reportBean) {
		mReportBean = reportBean;
	}
	
	public void report() {
		// The callback's flag picks the success or error path.
		ReportNetworkHelper.getInstance().request(mReportBean.getReportValue(), (isOk) -> {
			if (isOk){
				disposeSuccessResult();
			}else{
				disposeErrorResult();
			}
		});
	}
	
	/**
	 * Both outcomes end with taskDone, so the task helper is told the task finished even when
	 * nothing new is queued.
	 */
	public void disposeErrorResult() {
		//若是直接上报的事件发送失败，则将其转为存放数据库任务类型
		if (mReportBean.getmType() == 1) {
			ReportTask<Object> task = new ReportTask<>();
			task.setType(1);
			// The failed value is written to the database and the insert is queued as a type 1
			// task.
			task.setSingleTask(ReportDBHelper.getInstance().insertData(mReportBean.getReportValue()));
			ReportTaskHelper.getInstance().insertTask(task);
		}
		//告知当前任务结束
		ReportTaskHelper.getInstance().taskDone();
	}
	
	public void disposeSuccessResult() {
		//若是发送数据库任务类型，则将其删除数据库数据任务类型加入到队列中
		if (mReportBean.getmType() == 2) {
			ReportTask<Object> task = new ReportTask<>();
			task.setType(3);
			// Deletion uses the bean's id list, so only the rows listed in this report are
			// removed.
			task.setSingleTask(ReportDBHelper.getInstance().deleteDataList(mReportBean.getmIdList()));
			ReportTaskHelper.getInstance().insertTask(task);
		}
		//告知当前任务结束
		ReportTaskHelper.getInstance().taskDone();
	}
	
}

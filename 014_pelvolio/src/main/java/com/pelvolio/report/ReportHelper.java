/*
 * Acts as the single facade for reporting. init sets up the report and config databases, a
 * PlayReportManager and the common parameters kept in ReportParameterManager, and most other
 * methods forward setters to those. addEvent serialises an event to JSON, wraps the database
 * insert in a type-1 ReportTask and queues it on ReportTaskHelper, which runs tasks one at a time.
 * init must run before the play methods, since playReportManager is only created there. release
 * stops play-time saving and empties the task queue.
 */
package com.pelvolio.report;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.event.BaseReportEventBean;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.model.ReportTask;
import com.pelvolio.report.util.ConfigDBHelper;
import com.pelvolio.report.util.InitUtil;
import com.pelvolio.report.util.PlayReportManager;
import com.pelvolio.report.util.ReportDBHelper;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.report.util.ReportTaskHelper;

import io.reactivex.Single;

public class ReportHelper {

    private static ReportHelper reportHelper;

    /**
     * ReportTaskHelper reads this to start its service, and it stays null until init runs.
     */
    private Context mContext;
    private PlayReportManager playReportManager;

    private ReportHelper() {

    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from each creating one.
     */
    public static ReportHelper getInstance() {

        if (reportHelper == null) {
            synchronized (ReportHelper.class) {
                if (reportHelper == null) {
                    reportHelper = new ReportHelper();
                }
            }
        }
        return reportHelper;
    }


    public void init(Context context, String appId, String openId, String uid, String version) {
        mContext = context;

        //初始化数据库
        ReportDBHelper.getInstance().init();
        ConfigDBHelper.getInstance().init();

        //1、获取信息
        playReportManager = new PlayReportManager(); // 播放时长播放进度查询存储管理类

        ReportParameter reportParameter = InitUtil.init(appId, openId, uid, version); // 需要上报给后台的公共参数

        ReportParameterManager.getInstance().init(reportParameter, playReportManager); //管理公共参数的类

    }

    public void initUid(String uid) {

        ReportParameterManager.getInstance().setUid(uid);

    }

    public void setCarParameter(ReportCarParameter reportCarParameter) {

        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);

    }

    /**
     * Throws NullPointerException if init has not run, because playReportManager is null until
     * then. The same holds for the other play methods.
     */
    public void setPlayPosition(long mediaPos, long rollPos) {
        playReportManager.setPosition(mediaPos, rollPos);
    }

    public void setSearchAudioPlayCallBack(String audioPlayCallBack, String audioPlayLocation) {
        playReportManager.setSearchPlayCallBack(audioPlayCallBack, audioPlayLocation);
    }

    public void setLat(String lat) {

        ReportParameterManager.getInstance().setLat(lat);
    }

    public void setLon(String lon) {

        ReportParameterManager.getInstance().setLon(lon);
    }

    public void setPage(String page) {

        ReportParameterManager.getInstance().setPage(page);
    }

    public Context getContext() {
        return mContext;
    }

    public void addEvent(BaseReportEventBean baseReportEventBean) {
        // Null events and events with an empty event code are dropped without queueing anything.
        if(baseReportEventBean == null){
            return;
        }

        String eventCode = baseReportEventBean.getEventcode();

        //假如没有事件ID 直接返回
        if(StringUtils.isEmpty(eventCode)){
            return;
        }

        // Type 1 tells ReportTaskHelper.run to treat the Single as a Long-returning insert and to
        // move on once it completes or fails.
        ReportTask reportTask = new ReportTask<>();
        reportTask.setType(1);

        Gson gson = new Gson();
        String insertJson = gson.toJson(baseReportEventBean);
        Log.d("report_tag","添加数据上报事件. 事件id = " +baseReportEventBean.getEventcode() +" json = "+insertJson);
            Single<Long> single  = ReportDBHelper.getInstance().insertData(insertJson);

        reportTask.setSingleTask(single);

        ReportTaskHelper.getInstance().insertTask(reportTask);
    }

    //开始一段播放记录的上报
    public void addStartListenReport(PlayReportParameter playReportParameter) {
        playReportManager.setPlayReportParameter(playReportParameter);
    }
    //结束一段播放记录的上报
    public void addEndListenReport(String playAudioReason, boolean needEndListenReport) {
        playReportManager.addEndEvent(playAudioReason, needEndListenReport);
    }

    public void addAppStart(String appStartType) {

        ReportParameterManager.getInstance().setAppStartType(appStartType);

    }

    /**
     * The null check lets release run even before init. ReportTaskHelper.release then marks the
     * helper closed and clears its queue.
     */
    public void release() {

        //播放时长置为空
        if(playReportManager!=null){
            playReportManager.stopSave();
        }

        //队列置空
        ReportTaskHelper.getInstance().release();
    }

}

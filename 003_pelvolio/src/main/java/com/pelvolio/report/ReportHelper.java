/*
 * Gives the reporting SDK one entry point that delegates to the database helpers,
 * ReportParameterManager, a PlayReportManager and the task and timer singletons. init must run
 * first: it sets up the report and config databases, creates the PlayReportManager and hands it to
 * ReportParameterManager together with the base parameters from InitUtil.init. Parameter setters
 * forward to ReportParameterManager, and play-related calls go to the PlayReportManager. addEvent
 * serializes an event, stores it and queues a task. release stops play saving and releases the
 * task and timer helpers.
 */
package com.pelvolio.report;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.event.BaseReportEventBean;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportTask;
import com.pelvolio.report.util.ConfigDBHelper;
import com.pelvolio.report.util.InitUtil;
import com.pelvolio.report.util.PlayReportManager;
import com.pelvolio.report.util.ReportDBHelper;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.report.util.ReportTaskHelper;
import com.pelvolio.report.util.ReportTimerManager;

public class ReportHelper {
    private static ReportHelper reportHelper;
    private Context mContext;
    //播放上报管理类
    private PlayReportManager playReportManager;

    private ReportHelper() {
    }

    /**
     * Lazily creates the one shared instance. The second null check inside the lock stops two
     * threads that both saw null from each creating an instance.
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

    /**
     * report sdk 初始化
     *
     * @param context      context
     * @param appId        上传服务器校验id.用于区分APP上报数据
     * @param openId       kaolaradio开放平台分配给app的openId
     * @param userId       用户id
     * @param libVersion   sdk lib_version
     */
    public void init(Context context, String appId, String openId, String userId, String libVersion) {
        this.mContext = context;

        ReportDBHelper.getInstance().init();

        ConfigDBHelper.getInstance().init();

        // Each init call creates a new PlayReportManager, replacing the one held here; the same
        // instance is passed to ReportParameterManager below.
        playReportManager = new PlayReportManager();

        ReportParameterManager.getInstance().init(InitUtil.init(appId, openId, userId, libVersion), playReportManager);
    }

    /**
     * 更新用户id
     */
    public void initUid(String uid) {
        ReportParameterManager.getInstance().setUid(uid);
    }

    /**
     * 请求到公共参数后 调用此方法
     */
    public void setCarParameter(ReportCarParameter reportCarParameter) {
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * 更新播放当前进度、总长度
     * @param progress 当前播放进度
     * @param totalLen 总播放进度
     */
    public void setPlayPosition(long progress, long totalLen) {
        // playReportManager is assigned only in init, so calling this, or any other play method,
        // before init throws NullPointerException.
        playReportManager.setPosition(progress, totalLen);
    }

    public void setSearchAudioPlayCallBack(String playType, String searchAudioPlayCallBack) {
        playReportManager.setSearchPlayCallBack(playType, searchAudioPlayCallBack);
    }

    /**
     * 更新纬度
     * @param lat
     */
    public void setLat(String lat) {
        ReportParameterManager.getInstance().setLat(lat);
    }

    /**
     * 更新经度
     * @param lon
     */
    public void setLon(String lon) {
        ReportParameterManager.getInstance().setLon(lon);
    }

    /**
     * 更新页面信息
     * @param page
     */
    public void setPage(String page) {
        ReportParameterManager.getInstance().setPage(page);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 添加数据上报
     *
     * @param reportEventBean
     */
    public void addEvent(BaseReportEventBean reportEventBean) {
        // Null events and events without an event code are dropped without logging.
        if (reportEventBean == null){
            return;
        }
        // 上报事件id不能为空
        if (StringUtils.isEmpty(reportEventBean.getEventcode())){
            return;
        }

        ReportTask reportTask = new ReportTask();
        // The task gets type 1 and, as its single task, the value returned by inserting the event
        // JSON into the report database. Only then is it queued with ReportTaskHelper.
        reportTask.setType(1);
        String json = new Gson().toJson(reportEventBean);
        Log.d("report_tag", "添加数据上报事件. 事件id = " + reportEventBean.getEventcode() + " json = " + json);
        reportTask.setSingleTask(ReportDBHelper.getInstance().insertData(json));
        ReportTaskHelper.getInstance().insertTask(reportTask);
    }

    /**
     * 插入收听事件
     * @param playReportParameter 收听事件信息
     */
    public void addStartListenReport(PlayReportParameter playReportParameter) {
        playReportManager.setPlayReportParameter(playReportParameter);
    }

    /**
     * 添加停止播放事件
     * @param endType 关闭类型 交由外部传递
     * @param isForegroundPause 交由播放上报管理类处理的标记
     */
    public void addEndListenReport(String endType, boolean isForegroundPause) {
        playReportManager.addEndEvent(endType,isForegroundPause);
    }

    /**
     * 更新 APP_START 参数
     * @param appStart
     */
    public void addAppStart(String appStart) {
        ReportParameterManager.getInstance().setAppStartType(appStart);
    }

    public void release() {
        Log.d("report_tag", "数据上报 release");
        //停止保存数据
        if (playReportManager != null){
            playReportManager.stopSave();
        }
        // The task and timer helpers are released even if init never ran.
        ReportTaskHelper.getInstance().release();
        ReportTimerManager.getInstance().release();
    }
}

/*
 * A process-wide entry point for analytics reporting. init sets up the report databases, a
 * PlayReportManager and the shared ReportParameterManager; the other methods then forward
 * parameters, play progress and events to them. Almost every public method returns silently until
 * init has finished, because isInitSuccess guards it. setCarType instead keeps its value until
 * init applies it. An event is either serialized and uploaded at once, or stored in the report
 * database and queued as a task for later upload.
 */
package com.pelvolio.report;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.init.model.KaolaActivateData;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.event.BaseReportEventBean;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.model.ReportTask;
import com.pelvolio.report.util.ConfigDBHelper;
import com.pelvolio.report.util.InitUtil;
import com.pelvolio.report.util.PlayReportManager;
import com.pelvolio.report.util.ReportDBHelper;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.report.util.ReportTaskHelper;
import com.pelvolio.report.util.ReportTimerManager;
import com.pelvolio.report.util.ReportUploadTask;
import com.pelvolio.sdk.core.util.Log;

/**
 * Description ：上报 工具类
 */
public class ReportHelper {
    /**
     * Set by initBySdk; nothing in this class reads it.
     */
    public boolean isUseBySDK = false;
    /**
     * Becomes true only at the end of init. Until then the guarded methods do nothing, and calls
     * made too early are lost rather than queued.
     */
    public boolean isInitSuccess = false;
    private Context mContext;
    private PlayReportManager playReportManager;
    private ReportHelper() {
    }

    private static ReportHelper reportHelper;

    /**
     * A lazy singleton built with double-checked locking on the class object; once created, the
     * instance is never replaced.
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

    public void initBySdk() {
        isUseBySDK = true;
    }

    /**
     * Must run before any other call that should take effect. Both database helpers are
     * initialized before the managers are built. The parameter manager receives the same
     * PlayReportManager this class keeps. reportParameter must be non-null, because its getters
     * are called directly.
     */
    public void init(Context context, ReportParameter reportParameter) {
        this.mContext = context;
            ReportDBHelper.getInstance().init();
            ConfigDBHelper.getInstance().init();
        playReportManager = new PlayReportManager();
            ReportParameterManager.getInstance().init(InitUtil.init(reportParameter.getDeviceId(), reportParameter.getAppid(), reportParameter.getOpenid(), reportParameter.getUid()
                , reportParameter.getLib_version(), reportParameter.getChannel() ),playReportManager);

        // Applies a car type given to setCarType before init. An empty value leaves the parameter
        // manager's car type as it was.
        if (!StringUtils.isEmpty(mCarType)){
            ReportParameterManager.getInstance().setCarType(mCarType);
        }
        // Set last, so if anything earlier in init throws, the helper stays unusable and every
        // guarded method stays a no-op.
        isInitSuccess = true;
    }

    public void initUid(String uid){
        if (!isInitSuccess){
            return;
        }
        ReportParameterManager.getInstance().setUid(uid);
    }

    public void setCarParameter(ReportCarParameter reportCarParameter){
        if (!isInitSuccess){
            return;
        }
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * Builds a ReportCarParameter from activation data. If the data, its car config or its car
     * info is null, nothing changes.
     */
    public void setCarParameter(KaolaActivateData data) {
        if (!isInitSuccess){
            return;
        }
        if (data==null){
            return;
        }
        KaolaActivateData.CarConfigBean carConfig = data.getCarConfig();
        KaolaActivateData.CarInfoBean carInfo = data.getCarInfo();
        if (carConfig==null || carInfo ==null){
            return;
        }
        ReportCarParameter reportCarParameter = new ReportCarParameter();
        reportCarParameter.setAppIdType(carInfo.getAppIdType());
        reportCarParameter.setCarBrand(carInfo.getCarBrand());
        reportCarParameter.setFirstAppId(carInfo.getFirstAppId());
        reportCarParameter.setFirstAppIdName(carInfo.getFirstAppIdName());
        reportCarParameter.setMarketType(carInfo.getMarketType());
        reportCarParameter.setOem(carInfo.getOem());
        // The report interval from the car config becomes the timer value, and the system time is
        // DateUtil's server time at the moment of this call.
        reportCarParameter.setTimer(carConfig.getReportInterval());
        reportCarParameter.setSystemTime(DateUtil.getServerTime());
        reportCarParameter.setDeveloper(carInfo.getDeveloper());
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);

    }

    /**
     * 记录播放位置
     */
    public void setPlayPosition(long position, long totalDuration) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setPosition(position, totalDuration);
    }

    /**
     * 设置当前播放的是 搜索的conetnt
     */
    public void setSearchAudioPlayCallBack(String contentTypeis, String action) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setSearchPlayCallBack(contentTypeis, action);
    }

    public void setLat(String lat) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setLat(lat);
    }

    public void setLon(String lon) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setLon(lon);
    }

    /**
     * 设置页面
     */
    public void setPage(String SiteId) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setPage(SiteId);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 添加事件上报
     */
    public void addEvent(BaseReportEventBean reportEventBean) {
        addEvent(reportEventBean, false);
    }

    public void addEvent(BaseReportEventBean bean, boolean isReportRightNow) {
        if (!isInitSuccess) {
            return;
        }
        if (bean == null) {
            return;
        }
        // An event with an empty event code is dropped without any log.
        if (StringUtils.isEmpty(bean.getEventcode())) {
            return;
        }
        if (isReportRightNow) {
            // Set before serialization so that the flag is part of the JSON that gets uploaded.
            bean.setReport_timely("1");

        }
        String json = new Gson().toJson(bean);
        Log.d("report_tag", "添加数据上报事件." + "是否立即:" + isReportRightNow + "事件id = " + bean.getEventcode() + " json = " + json);
        if (isReportRightNow) {
            // The immediate path: a type-1 ReportBean holding only this JSON is uploaded by
            // ReportUploadTask without touching the database.
            ReportBean reportBean = new ReportBean();
            reportBean.setType(1);
            reportBean.addData(json);
            ReportUploadTask task = new ReportUploadTask(reportBean);
            task.report();
        } else {
            // The deferred path: the JSON is stored first, and the returned row id links the
            // queued task to it, so the task itself holds only that id.
            ReportTask task = new ReportTask<>();
            task.setType(1);
            long dataId = ReportDBHelper.getInstance().insertData(json);
            task.setSingleTask(dataId);
            ReportTaskHelper.getInstance().insertTask(task);
        }

    }

    /**
     * 开始播放音频的统计
     */
    public void addStartListenReport(PlayReportParameter playReportParameter) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setPlayReportParameter(playReportParameter);
    }

    /**
     * 播放完成的统计
     * reportNow 这一跳播放记录是否立即上报
     */
    public void addEndListenReport(String reportEndType, boolean reportNow) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.addEndEvent(reportEndType, reportNow);
    }

    public void addAppStart(String data) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setAppStartType(data);
    }

    /**
     * Holds a car type given before init. After init this field is no longer updated.
     */
    private String mCarType="";
    /**
     * 设置车机的type
     * 如果initSuccess 会立即set 如果失败 会等到init之后再set
     */
    public void setCarType(String carType) {
        // Before init the value is only remembered, and a second call overwrites the first. After
        // init it goes straight to the parameter manager.
        Log.d("report_tag", "setCartype = " + carType);
        if (!isInitSuccess) {
            mCarType = carType;
            return;
        }else{
            ReportParameterManager.getInstance().setCarType(carType);
        }
    }

    /**
     * 退出应用
     */
    public void release() {
        // Guarded like the other methods, so calling release before init does nothing.
        // isInitSuccess is not reset here.
        if (!isInitSuccess) {
            return;
        }
        Log.d("report_tag", "数据上报 release");
        if (playReportManager != null) {
            playReportManager.release();
        }
        ReportTaskHelper.getInstance().release();
        ReportTimerManager.getInstance().release();
    }

}

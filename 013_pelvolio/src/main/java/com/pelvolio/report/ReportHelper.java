/*
 * Entry point for statistics reporting, kept as one shared instance. init sets up the report and
 * config databases, creates the PlayReportManager and hands it to ReportParameterManager along
 * with the device and app identifiers. Until init finishes, nearly every other method returns
 * without doing anything, so earlier calls are dropped rather than queued. The exception is
 * setCarType, whose value is held in mCarType and applied at the end of init. Events are either
 * uploaded at once through ReportUploadTask, or stored through ReportDBHelper and queued as a
 * ReportTask. release stops the play manager, the task queue and the timer.
 */
package com.pelvolio.report;

import android.content.Context;
import android.util.Log;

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

/**
 * 统计接口
 */

public class ReportHelper {

    public boolean isUseBySDK = false;
    /**
     * Set only as the last step of init; the setters, the event methods and release check it and
     * return early while it is false.
     */
    public boolean isInitSuccess = false;
    /**
     * Created lazily by getInstance; the private constructor leaves getInstance as the only way to
     * obtain an instance.
     */
    private static ReportHelper reportHelper;
    /**
     * Stays null until init stores the caller's context, so getContext returns null before init.
     */
    private Context mContext;
    /**
     * 判断是否开车
     */
    private String mCarType = "";

    private ReportHelper() {

    }

    public static ReportHelper getInstance() {
        // The first check skips locking once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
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
     * Sdk开放平台直接使用
     */
    public void initBySdk() {
        isUseBySDK = true;
    }

    /**
     * 初始化
     *
     * @param context       Context
     * @param reportParameter ReportParameter
     */
    public void init(Context context, ReportParameter reportParameter) {
        // Both database helpers are set up before any event can be inserted, and playReportManager
        // is created here because the play methods below call it without a null check.
        mContext = context;
        ReportDBHelper.getInstance().init();
        ConfigDBHelper.getInstance().init();
        playReportManager = new PlayReportManager();
        // 初始化 并且 设置初始化参数
        ReportParameterManager.getInstance().init(InitUtil.init(
                reportParameter.getDeviceId(),
                reportParameter.getAppid(),
                reportParameter.getOpenid(),
                reportParameter.getUid(),
                reportParameter.getLib_version(),
                reportParameter.getChannel()), playReportManager);
        // Applies a car type that setCarType cached while initialisation had not yet run.
        if (!StringUtils.isEmpty(mCarType)) {
            ReportParameterManager.getInstance().setCarType(mCarType);
        }
        // Set only after every helper is ready, so the guarded methods never reach a helper that
        // has not been set up.
        isInitSuccess = true;
    }

    /**
     * 初始化UID
     *
     * @param uid 用户信息
     */
    public void initUid(String uid) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setUid(uid);
    }

    /**
     * 设置车机的相关参数
     *
     * @param reportCarParameter ReportCarParameter
     */
    public void setCarParameter(ReportCarParameter reportCarParameter) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * 设置车机的相关参数
     *
     * @param kaolaActivateData KaolaActivateData
     */
    public void setCarParameter(KaolaActivateData kaolaActivateData) {
        if (!isInitSuccess) {
            return;
        }
        // A null activation object, or one missing either its car config or its car info, leaves
        // the current car parameters unchanged.
        if (kaolaActivateData == null) {
            return;
        }
        KaolaActivateData.CarConfigBean carConfig = kaolaActivateData.getCarConfig();
        KaolaActivateData.CarInfoBean carInfo = kaolaActivateData.getCarInfo();
        if (carConfig == null || carInfo == null) {
            return;
        }
        ReportCarParameter reportCarParameter = new ReportCarParameter();
        reportCarParameter.setAppIdType(carInfo.getAppIdType());
        reportCarParameter.setCarBrand(carInfo.getCarBrand());
        reportCarParameter.setFirstAppId(carInfo.getFirstAppId());
        reportCarParameter.setFirstAppIdName(carInfo.getFirstAppIdName());
        reportCarParameter.setMarketType(carInfo.getMarketType());
        reportCarParameter.setOem(carInfo.getOem());
        // The timer comes from the config's report interval, while every other field comes from
        // the car info.
        reportCarParameter.setTimer(carConfig.getReportInterval());
        // Stamps the current server time; InitUtil.isNeedUpdateReportInfo compares against this
        // stamp to decide when to fetch car info again.
        reportCarParameter.setSystemTime(DateUtil.getServerTime());
        reportCarParameter.setDeveloper(carInfo.getDeveloper());
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * Null until init assigns it; the play methods reach it only after the isInitSuccess check.
     */
    private PlayReportManager playReportManager;

    /**
     * 设置当前音频的播放进度
     *
     * @param position     当前进度
     * @param totalLength 总的时长
     */
    public void setPlayPosition(long position, long totalLength) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setPosition(position, totalLength);
    }

    /**
     * 设置搜索播放的callback
     *
     * @param playType 播放类型
     * @param callback 搜索相关的uuid
     */
    public void setSearchAudioPlayCallBack(String playType, String callback) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setSearchPlayCallBack(playType, callback);
    }

    /**
     * lat  纬度
     *
     * @param lat String
     */
    public void setLat(String lat) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setLat(lat);
    }

    /**
     * lon 经度
     *
     * @param lon String
     */
    public void setLon(String lon) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setLon(lon);
    }

    /**
     * 页面
     *
     * @param page String
     */
    public void setPage(String page) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setPage(page);
    }

    /**
     * 获取Context
     *
     * @return Context
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 添加事件上报
     *
     * @param baseReportEventBean BaseReportEventBean
     */
    public void addEvent(BaseReportEventBean baseReportEventBean) {
        // Passes false, so the event is stored and queued instead of being uploaded straight away.
        addEvent(baseReportEventBean, false);
    }

    /**
     * 添加事件上报
     *
     * @param baseReportEventBean BaseReportEventBean
     * @param isReportRightNow     是否立即上报
     */
    public void addEvent(BaseReportEventBean baseReportEventBean, boolean isReportRightNow) {
        if (!isInitSuccess) {
            return;
        }
        if (baseReportEventBean == null) {
            return;
        }
        // An event without an event code is dropped, and nothing is stored or sent for it.
        if (StringUtils.isEmpty(baseReportEventBean.getEventcode())) {
            return;
        }
        // The timely flag is set before serialisation so that it appears in the JSON that is sent
        // or stored.
        if (isReportRightNow) {
            baseReportEventBean.setReport_timely("1");
        }
        // The event is serialised once; the same string is logged and then either uploaded or
        // written to the database.
        String json = new Gson().toJson(baseReportEventBean);
        Log.d("report_tag", "添加数据上报事件.是否立即" +
                ":" + isReportRightNow + "事件id = " +
                baseReportEventBean.getEventcode() + " json = " + json);
        if (isReportRightNow) {
            // Immediate path: a type 1 ReportBean carrying just this one JSON entry is uploaded
            // directly and never goes through the database.
            ReportBean reportEventBean = new ReportBean();
            reportEventBean.setType(1);
            reportEventBean.addData(json);
            new ReportUploadTask(reportEventBean).report();
        } else {
            // 添加任务
            ReportTask reportTask = new ReportTask();
            // Queued path: the JSON is written to the report database first, and the value
            // returned by insertData becomes the task's single task before the task is queued with
            // ReportTaskHelper.
            reportTask.setType(1);
            // 插入并且添加
            reportTask.setSingleTask(ReportDBHelper.getInstance().insertData(json));
            ReportTaskHelper.getInstance().insertTask(reportTask);
        }
    }

    /**
     * 添加开始监听事件
     *
     * @param playReportParameter 开始播放的事件
     */
    public void addStartListenReport(PlayReportParameter playReportParameter) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setPlayReportParameter(playReportParameter);
    }

    /**
     * 添加结束播放事件
     *
     * @param actionCode latest_action_code
     * @param isNeeReport 最后需不需要上报
     */
    public void addEndListenReport(String actionCode, boolean isNeeReport) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.addEndEvent(actionCode, isNeeReport);
    }

    /**
     * 添加start
     *
     * @param startType 启动类型
     */
    public void addAppStart(String startType) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setAppStartType(startType);
    }

    /**
     * 设置车机连接状态，未初始化时先保存，初始化时再设置
     *
     * @param carType 开车状态
     */
    public void setCarType(String carType) {
        Log.d("report_tag", "setCartype = " + carType);
        // Before init, only the most recent value is kept and init applies it; after init, the
        // value goes straight to ReportParameterManager.
        if (!isInitSuccess) {
            mCarType = carType;
        } else {
            ReportParameterManager.getInstance().setCarType(carType);
        }
    }

    /**
     * 主要释放定时器
     */
    public void release() {
        // Does nothing if init never completed; otherwise it releases the play manager, the task
        // helper and the timer manager, in that order.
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

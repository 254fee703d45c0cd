/*
 * Singleton entry point for event reporting that must be set up by init before any other call.
 * init opens the report and config databases, creates the PlayReportManager and hands InitUtil's
 * parameter object to ReportParameterManager, then sets isInitSuccess. Every public setter and add
 * method returns silently while that flag is false. addEvent either uploads a serialised event at
 * once through ReportUploadTask or stores it in ReportDBHelper and queues a ReportTask for later.
 * release shuts down the play manager, task queue and timer.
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

public class ReportHelper {

    private static ReportHelper reportHelper = null;

    private ReportHelper() {

    }

    public static ReportHelper getInstance() {
        // The first check skips the lock once the instance exists. The second check, inside the
        // lock, stops two threads that both saw null from each building an instance.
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
     * Becomes true only through initBySdk, and nothing here sets it back to false.
     */
    public boolean isUseBySDK = false;

    /**
     * 是否由考拉sdk初始化报表
     */
    public void initBySdk() {
        isUseBySDK = true;
    }

    /**
     * Gate for every public operation except getContext and initBySdk; init is the only method
     * that sets it.
     */
    public boolean isInitSuccess = false;

    private Context mContext;
    private PlayReportManager playReportManager;

    /**
     * reportParameter must be non-null because its getters are called directly. The flag is set
     * last, so if any step throws, the helper stays inactive. Calling init again replaces
     * playReportManager with a fresh instance.
     */
    public void init(Context context, ReportParameter reportParameter) {
        this.mContext = context;
        ReportDBHelper.getInstance().init();
        ConfigDBHelper.getInstance().init();
        // 初始化播放相关上报内容
        playReportManager = new PlayReportManager();
        //初始化参数信息部分
        ReportParameterManager.getInstance().init(
                InitUtil.init(reportParameter.getDeviceId(), reportParameter.getAppid(), reportParameter.getOpenid(), reportParameter.getUid(), reportParameter.getLib_version(), reportParameter.getChannel())
                , playReportManager);
        isInitSuccess = true;
    }

    /**
     * 单独设置uid
     */
    public void initUid(String uid) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setUid(uid);
    }

    /**
     * 设置车机版上报参数
     */
    public void setCarParameter(ReportCarParameter reportCarParameter) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * 设置车机版上报参数 sdk专用
     */
    public void setCarParameter(KaolaActivateData kaolaActivateData) {
        if (!isInitSuccess) {
            return;
        }
        // If the data or either of its two beans is missing, the method returns without touching
        // the car parameters already stored.
        if (kaolaActivateData == null) {
            return;
        }
        KaolaActivateData.CarConfigBean carConfigBean = kaolaActivateData.getCarConfig();
        KaolaActivateData.CarInfoBean carInfoBean = kaolaActivateData.getCarInfo();
        if (carConfigBean == null || carInfoBean == null) {
            return;
        }
        ReportCarParameter reportCarParameter = new ReportCarParameter();
        reportCarParameter.setAppIdType(carInfoBean.getAppIdType());
        reportCarParameter.setCarBrand(carInfoBean.getCarBrand());
        reportCarParameter.setCarType(carInfoBean.getCarType());
        reportCarParameter.setFirstAppId(carInfoBean.getFirstAppId());
        reportCarParameter.setFirstAppIdName(carInfoBean.getFirstAppIdName());
        reportCarParameter.setMarketType(carInfoBean.getMarketType());
        reportCarParameter.setOem(carInfoBean.getOem());
        // The report interval comes from the car config, while every other field except the system
        // time is copied from the car info.
        reportCarParameter.setTimer(carConfigBean.getReportInterval());
        reportCarParameter.setSystemTime(DateUtil.getServerTime());
        reportCarParameter.setDeveloper(carInfoBean.getDeveloper());
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * 用户当前播放位置
     */
    public void setPlayPosition(long playPosition, long totalLength) {
        if (!isInitSuccess) {
            return;
        }
        // playReportManager cannot be null here, because init assigns it before raising the flag.
        playReportManager.setPosition(playPosition, totalLength);
    }

    /**
     * 搜索类型和内容回调
     *
     * @param playType      搜索回调类型
     * @param searchContent 搜索关键字内容
     */
    public void setSearchAudioPlayCallBack(String playType, String searchContent) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setSearchPlayCallBack(playType, searchContent);
    }

    /**
     * 用户当前经纬度 纬度
     */
    public void setLat(String lat) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setLat(lat);
    }


    /**
     * 用户当前经纬度 经度
     */
    public void setLon(String lon) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setLon(lon);
    }

    /**
     * 用户在首页的tab标记
     */
    public void setPage(String page) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setPage(page);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 上报事件
     * 请注意：如想立即上报，请单独走此方法
     *
     * @param isReportRightNow 是否立即上报
     */
    public void addEvent(BaseReportEventBean reportEventBean, boolean isReportRightNow) {
        if (!isInitSuccess) {
            return;
        }
        if (reportEventBean == null) {
            return;
        }
        // An event without an event code is dropped before it is serialised.
        if (StringUtils.isEmpty(reportEventBean.getEventcode())) {
            return;
        }
        //设置是否立即上报的标识
        if (isReportRightNow){
            reportEventBean.setReport_timely("1");
        }
        String json = new Gson().toJson(reportEventBean);
        Log.d("report_tag", "添加数据上报事件." +
                "是否立即:" + isReportRightNow +
                "事件id = " + reportEventBean.getEventcode() +
                " json = "+ json);

        // Immediate path: one JSON string is wrapped in a type-1 ReportBean and uploaded directly,
        // with no database row. Deferred path: the JSON is inserted into ReportDBHelper, and the
        // returned long id goes into the queued task.
        if (isReportRightNow) {
            ReportBean reportBean = new ReportBean();
            reportBean.setType(1);
            reportBean.addData(json);
            new ReportUploadTask(reportBean).report();
        } else {
            ReportTask reportTask = new ReportTask<>();
            reportTask.setType(1);
            long singleTask = ReportDBHelper.getInstance().insertData(json);
            reportTask.setSingleTask(singleTask);
            //存入队列
            ReportTaskHelper.getInstance().insertTask(reportTask);
        }
    }

    /**
     * 开始一段播放，用于在开始播放前添加相关参数
     *
     * @param playReportParameter 播放需要用到的参数
     */
    public void addStartListenReport(PlayReportParameter playReportParameter) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setPlayReportParameter(playReportParameter);
    }


    /**
     * @param eventEnd
     * 事件结束标记(用于区分事件结束类型)
     * "1"表示 正常把音频听完
     * "2"表示 中途切换了语音
     *
     * @param isNeedReport
     * 是否需要立即上报播放事件
     * true 立即上报
     * false 走队列上报
     */
    public void addEndListenReport(String eventEnd, boolean isNeedReport) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.addEndEvent(eventEnd, isNeedReport);
    }

    /**
     * APP启动方式
     * 1表示正常启动
     * 2表示从后台换到前台
     */
    public void addAppStart(String startType) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setAppStartType(startType);
    }


    /**
     * 释放全部资源
     */
    public void release(){
        // Does nothing if init never succeeded. isInitSuccess keeps its value after release.
        if (!isInitSuccess) {
            return;
        }
        Log.d("report_tag", "数据上报 release");
        // Only the play manager is null-checked; the task and timer managers are fetched through
        // their own getInstance calls.
        if (playReportManager != null) {
            playReportManager.release();
        }
        ReportTaskHelper.getInstance().release();
        ReportTimerManager.getInstance().release();
    }

}

/*
 * Acts as the single entry point for analytics reporting, and init must be called first, because
 * most other methods return without effect until isInitSuccess is true. init opens the report and
 * config databases and creates the PlayReportManager that tracks the current playback. It also
 * hands identity parameters to ReportParameterManager and starts the report timer. Events are
 * serialized to JSON with Gson, then either uploaded at once through ReportUploadTask or stored
 * through ReportDBHelper and queued with ReportTaskHelper. A car type given before init is held in
 * mCarType and applied during init.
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
import android.util.Log;

import io.reactivex.Single;

public class ReportHelper {
    private static ReportHelper reportHelper;

    /**
     * Created in init and shared with ReportParameterManager, so both work on the same playback
     * session.
     */
    private PlayReportManager playReportManager;
    private Context mContext;
    public boolean isUseBySDK = false;
    /**
     * Gate checked by the setters, addEvent and release; it is set only as the last step of init.
     */
    public boolean isInitSuccess = false;
    /**
     * Holds a car type passed to setCarType before init; the empty default makes init skip
     * applying it.
     */
    private String mCarType = "";

    private ReportHelper() {
    }


    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from creating two instances.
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
     * 1.初始化数据库
     * 2.初始化播放上报逻辑
     * 3.初始化所需参数，deviceId，openID，appID，userID
     * 4.应用初始化前设置的车机类型
     *
     * @param context
     * @param reportParameter
     */
    public void init(Context context, ReportParameter reportParameter) {
        // Stored before the databases open, because ReportDBHelper.init reads it back through
        // getContext to open its file; reordering would hand it a null context.
        mContext = context;
        ReportDBHelper.getInstance().init();
        ConfigDBHelper.getInstance().init();
        playReportManager = new PlayReportManager();
        // reportParameter must be non-null, since its getters are called directly; InitUtil builds
        // the identity values that ReportParameterManager keeps alongside playReportManager.
        ReportParameterManager.getInstance().init(
                InitUtil.init(reportParameter.getDeviceId(), reportParameter.getAppid(),
                        reportParameter.getOpenid(), reportParameter.getUid(),
                        reportParameter.getLib_version(), reportParameter.getChannel()),
                playReportManager);

        // Applies a car type buffered by setCarType before init; a later setCarType call goes
        // straight to ReportParameterManager instead.
        if (!StringUtils.isEmpty(mCarType)){
            ReportParameterManager.getInstance().setCarType(mCarType);
        }
        ReportTimerManager.getInstance().init();

        // Set last so that calls arriving during init stay no-ops until every component is ready.
        isInitSuccess = true;
    }

    public void initUid(String uid) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setUid(uid);
    }

    public void setCarParameter(ReportCarParameter reportCarParameter) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * Builds a ReportCarParameter from activation data and returns quietly if the data, its car
     * config or its car info is missing, so a partial response leaves the previous car parameter
     * in place. The config's report interval becomes the timer value, and the system time comes
     * from DateUtil.getServerTime.
     */
    public void setCarParameter(KaolaActivateData kaolaActivateData) {
        if (!isInitSuccess) {
            return;
        }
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
        reportCarParameter.setTimer(carConfig.getReportInterval());
        reportCarParameter.setSystemTime(DateUtil.getServerTime());
        reportCarParameter.setDeveloper(carInfo.getDeveloper());
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    public void setPlayPosition(long position, long totalLength) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setPosition(position, totalLength);
    }

    /**
     * Only stored here; PlayReportManager attaches these values to the next session started with
     * addStartListenReport and then drops them.
     */
    public void setSearchAudioPlayCallBack(String playType, String playCallBack) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setSearchPlayCallBack(playType, playCallBack);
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
     * 添加事件上报
     *
     * @param reportEventBean
     */
    public void addEvent(BaseReportEventBean reportEventBean) {
        addEvent(reportEventBean, false);
    }

    /**
     * 添加事件上报
     *
     * @param reportEventBean
     * @param isReportRightNow
     */
    public void addEvent(BaseReportEventBean reportEventBean, boolean isReportRightNow) {
        // Events with a null or empty event code are dropped before any serialization or storage.
        if (!isInitSuccess) {
            return;
        }
        if (reportEventBean == null) {
            return;
        }
        if (StringUtils.isEmpty(reportEventBean.getEventcode())) {
            return;
        }
        // The timely flag is set before serialization so that it appears in the JSON being sent or
        // stored.
        if (isReportRightNow) {
            reportEventBean.setReport_timely("1");
        }
        Gson gson = new Gson();
        String reportStr = gson.toJson(reportEventBean);
        Log.d("report_tag", "添加数据上报事件.是否立即:" + isReportRightNow + "事件id = " + reportEventBean.getEventcode() + " json = " + reportStr);
        // Immediate path: a type 1 ReportBean carrying this single JSON string is uploaded right
        // away and never written to the database.
        if (isReportRightNow) {
            ReportBean reportBean = new ReportBean();
            reportBean.setType(1);
            reportBean.addData(reportStr);
            new ReportUploadTask(reportBean).report();
        } else {
            // Deferred path: the insert Single is handed to ReportTaskHelper without being
            // subscribed here, so the database write happens only when that helper runs the task.
            ReportTask reportTask = new ReportTask();
            reportTask.setType(1);
            Single<Long> single = ReportDBHelper.getInstance().insertData(reportStr);
            reportTask.setSingleTask(single);
            ReportTaskHelper.getInstance().insertTask(reportTask);
        }
    }

    /**
     * 添加开始上报参数
     *
     * @param playReportParameter
     */
    public void addStartListenReport(PlayReportParameter playReportParameter) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.setPlayReportParameter(playReportParameter);
    }

    public void addEndListenReport(String changeType, boolean isNeedReport) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.addEndEvent(changeType, isNeedReport);
    }

    /**
     * 添加APP启动上报
     *
     * @param startType
     */
    public void addAppStart(String startType) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setAppStartType(startType);

    }

    /**
     * 设置车机类型
     *
     * @param cartype 车机类型
     */
    public void setCarType(String cartype) {
        Log.d("report_tag", "setCartype = " + cartype);

        // Before init the value is only buffered, and a second call overwrites the first; after
        // init it goes straight to ReportParameterManager.
        if (!isInitSuccess) {
            mCarType = cartype;
        }else{
            ReportParameterManager.getInstance().setCarType(cartype);

        }
    }

    /**
     * 释放资源
     */
    public void release() {
        if (!isInitSuccess) {
            return;
        }
        Log.d("report_tag", "数据上报 release");
        // The play manager is released first because its release writes the current playback
        // parameter through ConfigDBHelper, which is released further down.
        if (playReportManager != null) {
            playReportManager.release();
        }
        ReportTaskHelper.getInstance().release();
        ReportTimerManager.getInstance().release();
        ConfigDBHelper.getInstance().release();
        ReportDBHelper.getInstance().release();
    }


}

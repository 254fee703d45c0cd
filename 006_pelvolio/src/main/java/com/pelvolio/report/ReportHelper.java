/*
 * Single entry point for the reporting module. It is a lazily created singleton that forwards
 * playback, search-to-play, location, page, car and app-start data to ReportParameterManager or to
 * its own PlayReportManager, and turns event beans into JSON for upload. init must run first: it
 * sets up the report and config databases, builds the PlayReportManager, passes InitUtil's result
 * to ReportParameterManager, and only then sets isInitSuccess. Until that flag is set, the
 * forwarding methods, addEvent and release return without effect. An event is either uploaded at
 * once or stored in the database with a queued task. release tears down the play manager, the task
 * helper and the timer manager.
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
 * @desc 数据上报的帮助类
 */
public class ReportHelper {

    /**
     * Set to true only by initBySdk; nothing in this class clears it.
     */
    public boolean isUseBySDK = false;
    /**
     * Becomes true only as the last step of init, so if init throws partway through, the flag
     * stays false and every gated method stays inert.
     */
    public boolean isInitSuccess = false;

    /**
     * Created lazily by getInstance; the private constructor keeps this the only instance.
     */
    private static ReportHelper reportHelper;

    private Context mContext;
    private PlayReportManager playReportManager;

    private ReportHelper() {

    }

    public static ReportHelper getInstance() {
        if (reportHelper == null) {
            // The second null check, made under the class lock, stops two threads that both saw
            // null from each creating an instance.
            synchronized (ReportHelper.class) {
                if (reportHelper == null) {
                    reportHelper = new ReportHelper();
                }
            }
        }
        return reportHelper;
    }

    public void initBySdk() {
        this.isUseBySDK = true;
    }

    /**
     * 初始化
     */
    public void init(Context context, ReportParameter parameter) {
        // Both context and parameter must be non-null. A null parameter throws at getDeviceId
        // after the databases and playReportManager are already set up, which leaves isInitSuccess
        // false.
        mContext = context;
        // The databases are set up before the gate opens because the queued path of addEvent
        // writes to ReportDBHelper.
        ReportDBHelper.getInstance().init();
        ConfigDBHelper.getInstance().init();

        // A new PlayReportManager is made on each init call; the same instance goes to
        // ReportParameterManager and serves the playback methods below.
        playReportManager = new PlayReportManager();
        ReportParameter entity = parameter;
        ReportParameterManager.getInstance().init(
                InitUtil.init(
                        entity.getDeviceId(),
                        entity.getAppid(),
                        entity.getOpenid(),
                        entity.getUid(),
                        entity.getLib_version(),
                        entity.getChannel()),
                playReportManager);

        isInitSuccess = true;
    }


    /**
     * 设置用户的uid
     *
     * @param uid
     */
    public void initUid(String uid) {
        // Calls made before init are dropped silently rather than queued, so a uid set too early
        // is lost; the other setters behave the same way.
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().setUid(uid);
    }

    /**
     * 设置车机参数
     *
     * @param parameter
     */
    public void setCarParameter(ReportCarParameter parameter) {
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().setReportCarParameter(parameter);
    }

    /**
     * 设置车机参数
     *
     * @param kaolaActivateData
     */
    public void setCarParameter(KaolaActivateData kaolaActivateData) {
        if (!isInitSuccess) {
            return;
        }
        // Returns quietly on null data, or when carConfig or carInfo is missing, so no car
        // parameter is passed on.
        if (kaolaActivateData == null) {
            return;
        }
        KaolaActivateData.CarConfigBean carConfig = kaolaActivateData.getCarConfig();
        KaolaActivateData.CarInfoBean carInfo = kaolaActivateData.getCarInfo();
        if (carConfig == null || carInfo == null) {
            return;
        }
        ReportCarParameter parameter = new ReportCarParameter();
        parameter.setAppIdType(carInfo.getAppIdType());
        parameter.setCarBrand(carInfo.getCarBrand());
        parameter.setCarType(carInfo.getCarType());
        parameter.setFirstAppId(carInfo.getFirstAppId());
        parameter.setFirstAppIdName(carInfo.getFirstAppIdName());
        parameter.setMarketType(carInfo.getMarketType());
        parameter.setOem(carInfo.getOem());
        // The report interval sent by the server becomes the timer value, and systemTime is
        // stamped with DateUtil's server time at the moment of this call.
        parameter.setTimer(carConfig.getReportInterval());
        parameter.setSystemTime(DateUtil.getServerTime());
        parameter.setDeveloper(carInfo.getDeveloper());
        ReportParameterManager.getInstance().setReportCarParameter(parameter);
    }

    /**
     * 当前的播放记录
     *
     * @param position 当前的播放位置
     * @param length   当前播放的长度
     */
    public void setPlayPosition(long position, long length) {
        // playReportManager is non-null here because init creates it before opening the gate.
        if (!isInitSuccess) {
            return;
        }

        playReportManager.setPosition(position, length);
    }

    /**
     * 设置从搜索成功跳到播放页面的时候调用
     *
     * @param type
     * @param audioId
     */
    public void setSearchAudioPlayCallBack(String type, String audioId) {
        if (!isInitSuccess) {
            return;
        }

        playReportManager.setSearchPlayCallBack(type, audioId);
    }

    /**
     * 设置纬度
     */
    public void setLat(String lat) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setLat(lat);
    }

    /**
     * 设置经度
     */
    public void setLon(String lon) {
        if (!isInitSuccess) {
            return;
        }
        ReportParameterManager.getInstance().setLon(lon);
    }

    /**
     * 设置当前的页面
     *
     * @param page
     */
    public void setPage(String page) {
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().setPage(page);
    }

    /**
     * Returns null until init has stored the context.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 添加一项统计事件
     *
     * @param base
     */
    public void addEvent(BaseReportEventBean base) {
        addEvent(base, false);
    }

    /**
     * 添加一项统计事件
     *
     * @param base
     */
    public void addEvent(BaseReportEventBean base, boolean isReportRightNow) {
        // The event is dropped silently if init has not run, if base is null, or if its event code
        // is empty.
        if (!isInitSuccess) {
            return;
        }
        if (base == null) {
            return;
        }
        if (StringUtils.isEmpty(base.getEventcode()))
            return;

        // The timely flag is set before serialization so that it appears in the JSON; the queued
        // path does not set it here.
        if (isReportRightNow)
            base.setReport_timely("1");

        String json = new Gson().toJson(base); //获取到数据
        Log.d("report_tag", "添加数据上报事件.是否立即:" + isReportRightNow + "事件id = " + base.getEventcode() + " json = " + json);
        // On the immediate path, a one-item ReportBean of type 1 is uploaded at once without
        // touching the database. On the queued path, the JSON is stored, and the id returned by
        // insertData becomes the single entry of a type-1 ReportTask handed to ReportTaskHelper.
        if (isReportRightNow) {
            ReportBean bean = new ReportBean();
            bean.setType(1);
            bean.addData(json);
            ReportUploadTask task = new ReportUploadTask(bean);
            task.report();
        } else {
            ReportTask task = new ReportTask();
            task.setType(1);
            long dataId = ReportDBHelper.getInstance().insertData(json);
            task.setSingleTask(dataId);
            ReportTaskHelper.getInstance().insertTask(task);
        }
    }


    /**
     * 添加开始播放的时候
     */
    public void addStartListenReport(PlayReportParameter parameter) {
        if (!isInitSuccess) {
            return;
        }

        playReportManager.setPlayReportParameter(parameter);

    }

    /**
     * 设置结束播放
     */
    public void addEndListenReport(String reason, boolean isNeedReport) {
        if (!isInitSuccess) {
            return;
        }
        playReportManager.addEndEvent(reason, isNeedReport);
    }


    /**
     * 设置应用的启动状态
     */
    public void addAppStart(String flag) {
        if (!isInitSuccess) {
            return;
        }

        ReportParameterManager.getInstance().setAppStartType(flag);

    }

    /**
     * 释放资源
     */
    public void release() {
        // Runs three teardown calls in order: play manager, task helper, then timer manager.
        // isInitSuccess and mContext keep their values afterwards.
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

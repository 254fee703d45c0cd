/*
 * Serves as the reporting module's entry point, forwarding setup and events to other singletons.
 * init opens the report and config databases, creates the PlayReportManager used by the playback
 * methods, and hands it with the InitUtil parameters to ReportParameterManager. The uid, location,
 * page, car and app-start setters update that shared parameter store. addEvent serializes an
 * event, writes it through ReportDBHelper and queues a task, while release shuts down the playback
 * manager, task helper and timer; init must run before any method that uses playReportManager,
 * since that field is null until then.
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
    private PlayReportManager playReportManager;
    private ReportHelper() {

    }

    /**
     * Double-checked lazy creation: the class lock is taken only while the instance is still null.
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
     * 初始化上报SDK
     */
    public void init(Context context,String appId,String openId,String userId,String libVersion) {
        // The context is kept only for getContext; calling init again creates a new
        // PlayReportManager and passes that one to ReportParameterManager.
        mContext = context;
        ReportDBHelper.getInstance().init();
        ConfigDBHelper.getInstance().init();
        playReportManager = new PlayReportManager();
        ReportParameterManager.getInstance().init(InitUtil.init(appId,openId,userId,libVersion),playReportManager);
    }

    /**
     * 初始化uid
     *
     * @param uid
     */
    public void initUid(String uid) {
        ReportParameterManager.getInstance().setUid(uid);
    }

    /**
     * 设置车机参数
     */
    public void setCarParameter(ReportCarParameter reportCarParameter) {
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * 激活成功后设置车机参数，config，info
     *
     * @param kaolaActivateData
     */
    public void setCarParameter(KaolaActivateData kaolaActivateData) {
        // Returns without change if the data, its car config or its car info is null, so any
        // earlier car parameter stays in place.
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
        reportCarParameter.setCarType(carInfo.getCarType());
        reportCarParameter.setFirstAppId(carInfo.getFirstAppId());
        reportCarParameter.setFirstAppIdName(carInfo.getFirstAppIdName());
        reportCarParameter.setMarketType(carInfo.getMarketType());
        reportCarParameter.setOem(carInfo.getOem());
        // The report interval comes from the config part and the rest from car info; systemTime is
        // stamped with DateUtil's server time when this method runs.
        reportCarParameter.setTimer(carConfig.getReportInterval());
        reportCarParameter.setSystemTime(DateUtil.getServerTime());

        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * 设置当前播放进度
     *
     * @param playPosition 当前播放位置
     * @param totalLength 总时长
     */
    public void setPlayPosition(long playPosition,long totalLength) {
        // Throws NullPointerException if called before init, as do the other methods that use
        // playReportManager.
        playReportManager.setPosition(playPosition,totalLength);
    }

    /**
     * 设置搜索音频播放回调
     */
    public void setSearchAudioPlayCallBack(String playType, String callback) {
        playReportManager.setSearchPlayCallBack(playType, callback);
    }

    /**
     * 初始经纬度
     *
     * @param lat
     */
    public void setLat(String lat) {
        ReportParameterManager.getInstance().setLat(lat);
    }

    /**
     * 初始经纬度
     *
     * @param lon
     */
    public void setLon(String lon) {
        ReportParameterManager.getInstance().setLon(lon);
    }

    /**
     * 设置当前页面
     *
     * @param page
     */
    public void setPage(String page) {
        ReportParameterManager.getInstance().setPage(page);
    }

    public Context getContext() {
        return mContext;
    }


    /**
     * 添加上报事件
     *
     * @param reportEventBean
     */
    public void addEvent(BaseReportEventBean reportEventBean) {
        // Events that are null or lack an event code are dropped silently.
        if (reportEventBean == null) {
            return;
        }
        if (StringUtils.isEmpty(reportEventBean.getEventcode())) {
            return;
        }
        // The task is given type 1 and carries the value ReportDBHelper.insertData returns for the
        // JSON, so the event is written before the task is queued.
        ReportTask reportTask = new ReportTask<>();
        reportTask.setType(1);
        Gson gson = new Gson();
        // Gson serializes the bean's fields, and the same JSON is written to the debug log under
        // report_tag.
        String json = gson.toJson(reportEventBean);
        Log.d("report_tag","添加数据上报事件. 事件id = "+reportEventBean.getEventcode() +" json = "+json);
        reportTask.setSingleTask(ReportDBHelper.getInstance().insertData(json));
        ReportTaskHelper.getInstance().insertTask(reportTask);
    }

    /**
     * 初始上报参数
     *
     * @param playReportParameter
     */
    public void addStartListenReport(PlayReportParameter playReportParameter) {
        playReportManager.setPlayReportParameter(playReportParameter);
    }

    /**
     * 上报收听结束
     *
     * @param reason
     */
    public void addEndListenReport(String reason,boolean isNeedReport) {
        // Both the reason and the isNeedReport flag are passed through unchanged.
        playReportManager.addEndEvent(reason, isNeedReport);
    }

    /**
     * 添加appStart
     */
    public void addAppStart(String type) {
        ReportParameterManager.getInstance().setAppStartType(type);
    }

    /**
     * 当卸载sdk的时候调用
     */
    public void release() {
        Log.d("report_tag","数据上报 release");
        // playReportManager is null-checked because release may run without init, while the task
        // helper and timer singletons are released either way; the context and manager reference
        // are left in place.
        if (playReportManager != null) {
            playReportManager.release();
        }
        ReportTaskHelper.getInstance().release();
        ReportTimerManager.getInstance().release();
    }
}

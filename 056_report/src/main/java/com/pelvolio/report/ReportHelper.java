/*
 * Serves as the single entry point of the reporting module. Callers get the one instance, call
 * init with a context and base parameters, and then push user, car, location, page and playback
 * state into it. init prepares both database helpers and creates the PlayReportManager that every
 * playback call forwards to, so the play methods must not run before init. The other setters
 * forward straight to the ReportParameterManager singleton. addEvent turns any report bean into
 * JSON, stores it and queues a single-item task, and PlayReportManager also uses it for its start
 * and end events.
 */
package com.pelvolio.report;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.report.event.BaseReportEventBean;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.model.ReportTask;
import com.pelvolio.report.util.ConfigDBHelper;
import com.pelvolio.report.util.PlayReportManager;
import com.pelvolio.report.util.ReportDBHelper;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.report.util.ReportTaskHelper;

import unnamed.f;

public class ReportHelper {

    /**
     * Created lazily in getInstance. The outer null check skips the class lock once the instance
     * exists, and the inner check stops two threads that both saw null from each creating an
     * instance.
     */
    private static ReportHelper reportHelper;

    /**
     * Null until init runs, and replaced by a fresh manager on every init call; the same object is
     * handed to ReportParameterManager.
     */
    private PlayReportManager playReportManager;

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

    private ReportHelper() {
    }

    private Context mContext;

    public void init(Context context, ReportParameter reportParameter) {
        // The two database helpers are initialised before the manager exists, so the manager and
        // the parameter manager can use them from the start.
        mContext = context;
        ReportDBHelper.getInstance().init();
        ConfigDBHelper.getInstance().init();
        playReportManager = new PlayReportManager();
        ReportParameterManager.getInstance().init(reportParameter, playReportManager);
    }

    /**
     * 设置UID
     *
     * @param uid
     */
    public void initUid(String uid) {
        ReportParameterManager.getInstance().setUid(uid);
    }

    /**
     * 车机上报参数
     *
     * @param reportCarParameter
     */
    public void setCarParamers(ReportCarParameter reportCarParameter) {
        ReportParameterManager.getInstance().setReportCarParameter(reportCarParameter);
    }

    /**
     * 设置当前音频播放进度
     *
     * @param position
     * @param duration
     */
    public void setPlayPosition(long position, long duration) {
        playReportManager.setPosition(position, duration);
    }

    public void setSearchAudioPlayCallBack(String type, String callBack) {
        playReportManager.setSearchPlayCallBack(type, callBack);
    }

    /**
     * 设置当前纬度
     *
     * @param lat
     */
    public void setLat(String lat) {
        ReportParameterManager.getInstance().setLat(lat);
    }

    /**
     * 设置当前经度
     *
     * @param lon
     */
    public void setLon(String lon) {
        ReportParameterManager.getInstance().setLon(lon);
    }

    /**
     * 进入页面上报需要设置page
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
     * @param bean
     */
    public void addEvent(BaseReportEventBean bean) {
        if (bean == null) {
            return;
        }
        // Events for whose code f.b returns true are dropped before anything is stored or queued.
        if (f.b(bean.getEventcode())) {
            return;
        }

        ReportTask<BaseReportEventBean> reportTask = new ReportTask<>();
        //添加类型单条上报
        reportTask.setType(1);
        String json = new Gson().toJson(bean);
        Log.d("report_tag", "添加数据上报事件. 事件id = " + bean.getEventcode() + " json = " + json);
        // The task refers to the stored row by the id returned here, so the JSON must be written
        // before the task is built and queued.
        long id = ReportDBHelper.getInstance().insertData(json);
        reportTask.setSingleTask(id);
        ReportTaskHelper.getInstance().insertTask(reportTask);
    }

    /**
     * 开始收听上报数据(设置播放器播放参数)
     *
     * @param reportParameter
     */
    public void addStartListenReport(PlayReportParameter reportParameter) {
        playReportManager.setPlayReportParameter(reportParameter);
    }

    /**
     * 收听结束上报数据事件
     *
     * @param changeType
     * @param toReport   是否需要上报
     */
    public void addEndListenReport(String changeType, boolean toReport) {
        playReportManager.addEndEvent(changeType, toReport);
    }

    /**
     * 判断是否需要更新车机上报参数
     *
     * @param carSystemTime 当前车机系统时间(毫秒)
     * @return true代表需要更新上报参数 否则不需要更新
     */
    public boolean isNeedUpdateReportInfo(long carSystemTime) {
        ReportParameterManager parameterManager = ReportParameterManager.getInstance();
        // A missing car parameter, or one with system time 0, counts as never fetched and always
        // asks for an update.
        if (parameterManager.getReportCarParameter() == null) {
            return true;
        }
        if (parameterManager.getReportCarParameter().getSystemTime() == 0) {
            return true;
        }

        //earlyTime代表上次获取的时间
        long earlyTime = parameterManager.getReportCarParameter().getSystemTime();
        /**
         * 计算 >= 7天 true 否则false
         */
        long day = (carSystemTime - earlyTime) / 1000L / 86400L;
        // Days are truncated. A gap of 604,800,000 ms is exactly 7 days and returns true, while
        // 604,799,999 ms gives 6 and returns false. A car clock that is behind the stored time
        // gives a negative count and false.
        if (day >= 7) {
            return true;
        }
        return false;
    }

    /**
     * @param sendType 进入类型
     */
    public void addAppStart(String sendType) {
        ReportParameterManager.getInstance().setAppStartType(sendType);
    }

    public void release() {
        // The null check lets release be called before init. Only the progress timer stops here;
        // the current play parameter stays in the manager.
        if (playReportManager != null) {
            playReportManager.stopSave();
        }
        ReportTaskHelper.getInstance().release();
    }
}

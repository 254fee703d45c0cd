/*
 * Single entry point of the reporting SDK: callers set shared report parameters (user, device,
 * channel, car, start type, screen direction), feed playback progress to a PlayReportManager, and
 * submit events. Most methods return silently until init2 has set initialized. setCarType and
 * cacheActivateData instead keep their input in fields, and init2 applies it. An event is either
 * uploaded at once through ReportUploader, or stored with ReportDBHelper and queued on
 * ReportQueue. release frees the playback listener, clears the queue and stops ReportScheduler.
 */
package com.pelvolio.report;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.init.model.KaolaActivateData;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.event.BaseReportEventBean;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportBean;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.model.ReportTask;
import com.pelvolio.report.util.PlayReportManager;
import com.pelvolio.report.util.ReportDBHelper;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.report.util.ReportQueue;
import com.pelvolio.report.util.ReportScheduler;
import com.pelvolio.report.util.ReportUploader;

public class ReportManager {
    /**
     * Created lazily by getInstance; the constructor is private, so every caller shares this one
     * object.
     */
    private static ReportManager instance;
    private Context context;
    //调用过markReleased后为true
    public boolean released = false;
    //标记是否完成初始化
    public boolean initialized = false;
    private PlayReportManager listener;
    private String carType = "";//先缓存car type,在初始化完成后设置,防止调用方先调用setCarType的时候,还未完成初始化,设置失败

    private ReportManager() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner check, under the
     * class lock, stops two threads that both saw null from each building an instance.
     */
    public static ReportManager getInstance() {
        if (null == instance) {
            synchronized (ReportManager.class) {
                if (null == instance) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only sets the flag; it does not call release or clear initialized.
     */
    public void markReleased() {
        released = true;
    }

    /**
     * Latest activate data passed to cacheActivateData, held so that init2 can apply it once the
     * SDK is ready.
     */
    private KaolaActivateData pendingActivateData;

    /**
     * Order matters: initialized becomes true before the pending activate data is replayed,
     * because cacheActivateData only caches again while initialized is false.
     */
    public void init2(Context context, ReportParameter reportConfig) {
        this.context = context;
        //与 ReportHelper 是同一个上报 SDK: 数据库与公共参数都读它的 context, 由它启动
        ReportHelper.getInstance().init(context, reportConfig);
        listener = new PlayReportManager();

        initialized = true;

        if (pendingActivateData != null) {
            Logging.i("report_tag", "初始化sdk完成, 设置缓存激活数据..");
            cacheActivateData(pendingActivateData);
            // Cleared after the replay so a later init2 does not apply the same data a second
            // time.
            pendingActivateData = null;
        }

        //车机车型配置
        if (!StringUtils.isEmpty(carType)) {
            // Applies a car type cached by setCarType before init; the empty default means nothing
            // was cached.
            ReportParameterManager.getInstance().setCarType(carType);
        }
    }

    public void setUserId(String userId) {
        if (!initialized) {
            return;
        }
        ReportParameterManager.getInstance().setUid(userId);
    }

    public void reportCarInfo(ReportCarParameter configReport) {
        if (!initialized) {
            return;
        }
        ReportParameterManager.getInstance().setReportCarParameter(configReport);
    }

    //缓存激活数据,未初始化时在初始化完成后再设置
    public void cacheActivateData(KaolaActivateData data) {
        // Stored even when initialized, so the field always holds the last value passed, including
        // null.
        pendingActivateData = data;

        if (!initialized) {
            Logging.i("report_tag", "未初始化sdk, 缓存激活数据..");
            return;
        }

        if (data == null) {
            return;
        }

        KaolaActivateData.CarConfigBean config = data.getCarConfig();
        KaolaActivateData.CarInfoBean carInfoBean = data.getCarInfo();

        // Both beans are needed to build the parameter; if either is absent, the car parameters
        // stay unchanged.
        if (config == null || carInfoBean == null) {
            return;
        }

        ReportCarParameter report = new ReportCarParameter();
        report.setAppIdType(carInfoBean.getAppIdType());
        report.setCarBrand(carInfoBean.getCarBrand());
        report.setFirstAppId(carInfoBean.getFirstAppId());
        report.setFirstAppIdName(carInfoBean.getFirstAppIdName());
        report.setMarketType(carInfoBean.getMarketType());
        report.setOem(carInfoBean.getOem());
        // The report interval comes from the car config and the rest from car info; the system
        // time is DateUtil's server time at the moment of this call.
        report.setTimer(config.getReportInterval());
        report.setSystemTime(DateUtil.getServerTime());
        report.setDeveloper(carInfoBean.getDeveloper());

        ReportParameterManager.getInstance().setReportCarParameter(report);
    }

    public void recordDuration(long start, long end) {
        if (!initialized) {
            return;
        }
        // listener is created in init2, so the initialized guard also keeps it non-null.
        listener.setPosition(start, end);
    }

    public void recordKeyValue(String key, String value) {
        if (!initialized) {
            return;
        }
        listener.setSearchPlayCallBack(key, value);
    }

    public void setDeviceInfo(String deviceInfo) {
        if (!initialized) {
            return;
        }
        ReportParameterManager.getInstance().getReportParameter().setDeviceId(deviceInfo);
    }

    public void setClientInfo(String clientInfo) {
        if (!initialized) {
            return;
        }
        // Writes the same uid as setUserId, so whichever of the two runs last wins.
        ReportParameterManager.getInstance().setUid(clientInfo);
    }

    public void setSessionInfo(String sessionInfo) {
        if (!initialized) {
            return;
        }
        // The session string is stored as the report parameter's channel.
        ReportParameterManager.getInstance().getReportParameter().setChannel(sessionInfo);
    }

    public Context getContext() {
        return this.context;
    }

    public void addEvent(BaseReportEventBean event) {
        // Non-timely, so the event takes the database-and-queue path.
        addEventWithTiming(event, false);
    }

    /**
     * Silently drops the event when the SDK is not initialized, the event is null, or its event
     * code is empty.
     */
    public void addEventWithTiming(BaseReportEventBean event, boolean timely) {
        if (!initialized) {
            return;
        }
        if (null == event) {
            return;
        }

        if (StringUtils.isEmpty(event.getEventcode())) {
            return;
        }

        if (timely) {
            // Set before serialization so the JSON carries report_timely as 1; queued events leave
            // the field untouched.
            event.setReport_timely("1");
        }

        // Gson writes the runtime object's fields, so subclass fields such as audioid are included
        // and null fields are left out.
        Gson gson = new Gson();
        String msg = gson.toJson(event);
        Logging.i("report_tag", "添加数据上报事件." + "是否立即:" + timely + "事件id = " + event.getEventcode() + " json = " + msg);
        if (timely) {
            //实时上报
            ReportBean message = new ReportBean();
            // Type 1 is used on both the immediate path and the queued path.
            message.setType(1);
            message.addData(msg);
            ReportUploader reportUploader = new ReportUploader(message);
            reportUploader.upload();
        } else {
            //入队列
            ReportTask<Long> item = new ReportTask<>();
            item.setType(1);

            // The queue task holds what insertData returns rather than the JSON, so the message is
            // persisted before it is queued.
            item.setSingleTask(ReportDBHelper.getInstance().insertData(msg));

            ReportQueue.getInstance().enqueue(item);

        }

    }

    /**
     * 记录收听
     *
     * @param param -收听相关的参数
     */
    public void recordListen(PlayReportParameter param) {
        if (!initialized) {
            return;
        }

        listener.setPlayReportParameter(param);
    }

    public void recordFlag(String key, boolean value) {
        if (!initialized) {
            return;
        }
        listener.addEndEvent(key, value);
    }

    public void setPlayerInfo(String reportType) {
        if (!initialized) {
            return;
        }
        ReportParameterManager.getInstance().setAppStartType(reportType);
    }

    public void setCarType(String carType) {
        Logging.i("report_tag", "setCartype = " + carType);
        // Before init the value only goes into the carType field, and init2 applies it later.
        if (!initialized) {
            this.carType = carType;//将车型信息缓存起来,等到初始化完成
        } else {
            ReportParameterManager.getInstance().setCarType(carType);
        }
    }

    /**
     * 设置orientation, 未完成初始化时忽略
     */
    public void setVersion(String orientation) {
        if (!initialized) {
            return;
        }
        // The orientation value is stored as the screen direction.
        ReportParameterManager.getInstance().setScreen_direction(orientation);
    }

    //释放全部资源
    public void release() {
        // Does nothing before init. It does not reset initialized, so the other methods keep
        // acting after release.
        if (!initialized) {
            return;
        }
        Logging.i("report_tag", "数据上报 release");
        if (listener != null) {
            listener.release();
        }
        // Clears the in-memory queue; rows already inserted through ReportDBHelper are not touched
        // here.
        ReportQueue.getInstance().clear();
        ReportScheduler.getInstance().stop();
    }
}

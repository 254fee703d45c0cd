/*
 * Entry point for event reporting, as a lazily created singleton. init2 sets up the database
 * helpers, a new dispatcher and the shared ReportSender; the other methods then forward settings
 * and records to them. Until init2 finishes and sets initialized, the setters and record calls
 * return silently, while setCarType stores its value for init2 to apply. reportEventWithMode
 * serializes an event with Gson, then either uploads it at once as a single-event batch or stores
 * it in the database and queues the pending insert. release tears down the dispatcher, queue and
 * scheduler.
 */
package com.pelvolio.report;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.init.model.KaolaActivateData;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.event.BaseReportEventBean;
import com.pelvolio.report.model.PendingResult;
import com.pelvolio.report.model.ReportBatch;
import com.pelvolio.report.model.ReportConfig;
import com.pelvolio.report.model.ReportInitParams;
import com.pelvolio.report.model.ReportParams;
import com.pelvolio.report.util.ConfigDBHelper;
import com.pelvolio.report.util.ReportDBHelper;
import com.pelvolio.report.util.ReportDispatcher;
import com.pelvolio.report.util.ReportHeaderFactory;
import com.pelvolio.report.util.ReportQueue;
import com.pelvolio.report.util.ReportScheduler;
import com.pelvolio.report.util.ReportSender;
import com.pelvolio.report.util.ReportUploader;
import com.pelvolio.sdk.core.util.Log;

public class ReportManager {

    private Context context;

    /**
     * Created in init2 and null before then, which is why recordDuration, recordKeyValue,
     * addReportParams and setFlag check initialized before using it.
     */
    private ReportDispatcher dispatcher;

    public boolean enabled = false;

    public boolean initialized = false;

    private static ReportManager instance;

    public static ReportManager getInstance() {
        // Double-checked locking: the outer test skips the lock once an instance exists, and the
        // inner one stops two threads that both saw null from creating two.
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    private ReportManager() {}

    public void enable() {
        enabled = true;
    }

    /**
     * Must run before the guarded methods do anything. initialized is set only after every step
     * here, so if a step throws, the manager stays uninitialized and later calls are still
     * dropped.
     */
    public void init2(Context context, ReportInitParams reportInitParams) {
        this.context = context;

        ReportDBHelper.getInstance().init();
        ConfigDBHelper.getInstance().init();
        dispatcher = new ReportDispatcher();
        ReportSender sender = ReportSender.getInstance();
        sender.init(ReportHeaderFactory.create(reportInitParams.getAppKey(), reportInitParams.getProductId(),
                reportInitParams.getOsVersion(), reportInitParams.getProductVersion(),
                reportInitParams.getDeviceSerial(), reportInitParams.getChannel()), dispatcher);
        // Applies a car type that setCarType stored before this call; the default empty string
        // means none was given, so the sender is not told.
        if (!StringUtils.isEmpty(carType)) {
            sender.setCarType(carType);
        }
        initialized = true;
    }

    public void setUserId(String userId) {
        if (!initialized) {
            return;
        }
        ReportSender.getInstance().setUserId(userId);
    }

    public void setReportConfig(ReportConfig reportConfig) {
        if (!initialized) {
            return;
        }
        ReportSender.getInstance().setReportConfig(reportConfig);
    }

    /**
     * Returns without change unless the result, its car config and its car info are all non-null.
     * The interval comes from the car config, the server time from DateUtil and the rest from the
     * car info, and the new config is then given to the sender.
     */
    public void updateCarInfo(KaolaActivateData activationResult) {
        if (!initialized) {
            return;
        }
        if (activationResult == null) {
            return;
        }
        KaolaActivateData.CarConfigBean carConfig = activationResult.getCarConfig();
        KaolaActivateData.CarInfoBean carInfoBean = activationResult.getCarInfo();
        if (carConfig == null || carInfoBean == null) {
            return;
        }
        ReportConfig config = new ReportConfig();
        config.setAppIdType(carInfoBean.getAppIdType());
        config.setCarBrand(carInfoBean.getCarBrand());
        config.setFirstAppId(carInfoBean.getFirstAppId());
        config.setFirstAppIdName(carInfoBean.getFirstAppIdName());
        config.setMarketType(carInfoBean.getMarketType());
        config.setOem(carInfoBean.getOem());
        config.setReportInterval(carConfig.getReportInterval());
        config.setServerTime(DateUtil.getServerTime());
        config.setDeveloper(carInfoBean.getDeveloper());
        ReportSender.getInstance().setReportConfig(config);
    }

    public void recordDuration(long startTime, long endTime) {
        if (!initialized) {
            return;
        }
        dispatcher.recordDuration(startTime, endTime);
    }

    public void recordKeyValue(String key, String value) {
        if (!initialized) {
            return;
        }
        dispatcher.recordKeyValue(key, value);
    }

    public void setChannel(String channelId) {
        if (!initialized) {
            return;
        }
        ReportSender.getInstance().setChannel(channelId);
    }

    public void setPlatform(String s) {
        if (!initialized) {
            return;
        }
        ReportSender.getInstance().setPlatform(s);
    }

    public void setDeviceId(String deviceId) {
        if (!initialized) {
            return;
        }
        ReportSender.getInstance().setDeviceId(deviceId);
    }

    public Context getContext() {
        return context;
    }

    public void reportEvent(BaseReportEventBean bean) {
        reportEventWithMode(bean, false);
    }

    /**
     * 根据不同模式上报事件
     *
     * @param bean      上报的信息
     * @param timeLySend 是否需要立即上报。true的话 立即上报，false的话跟随批量上报
     */
    public void reportEventWithMode(BaseReportEventBean bean, boolean timeLySend) {
        if (!initialized) {
            return;
        }
        if (bean == null) {
            return;
        }
        if (StringUtils.isEmpty(bean.getEventcode())) {
            //eventcode 为空，忽略本次上报
            return;
        }
        String json;
        // The timely flag is written into the caller's bean before serializing so the JSON carries
        // it; on the batched path the bean's flag is left as it was.
        if (timeLySend) {
            bean.setReport_timely("1");
        }
        json = new Gson().toJson(bean);
        Log.d("report_tag",  "添加数据上报事件.是否立即:" +  timeLySend + "事件id = " + bean.getEventcode() + " json = "+json);
        if (timeLySend) {
            //忽略其他环节，立即发出数据
            ReportBatch batch = new ReportBatch();
            // Type 1 batch holding just this event, with no database id, uploaded right away; this
            // path never writes the event to the database.
            batch.setType(1);
            batch.addEvent(json);
            new ReportUploader(batch).upload();
        } else {
            PendingResult<Long> pendingResult = new PendingResult<>();
            //本次需要记录到数据库,等待发送
            pendingResult.setResultCode(1);
            // insertData's result is a Single<Long>, as PendingResult<Long> requires; tagged with
            // code 1, it is handed to ReportQueue to go out with a later batch.
            pendingResult.setResult(ReportDBHelper.getInstance().insertData(json));
            ReportQueue.getInstance().enqueue(pendingResult);
        }
    }

    public void addReportParams(ReportParams params) {
        if (!initialized) {
            return;
        }
        dispatcher.addReportParams(params);
    }

    public void setFlag(String key, boolean begin) {
        if (!initialized) {
            return;
        }
        dispatcher.setFlag(key, begin);
    }

    public void setSessionId(String oldSessionId) {
        if (!initialized) {
            return;
        }
        ReportSender.getInstance().setSessionId(oldSessionId);
    }

    /**
     * Field initializers run at construction, so this is already the empty string when init2 reads
     * it, even though it is declared below init2.
     */
    private String carType = "";

    /**
     * 设置车机类型
     */
    public void setCarType(String carType) {
        Log.d("report_tag", "setCartype = " + carType);
        // Before init2 the value is only kept for init2 to apply; afterwards it goes straight to
        // the sender and this field is left unchanged.
        if (!initialized) {
            this.carType = carType;
            return;
        }
        ReportSender.getInstance().setCarType(carType);
    }


    public void release() {
        if (!initialized) {
            return;
        }
        Log.d("report_tag", "数据上报 release");
        // Runs only after init2: the dispatcher is released first, then queued entries are cleared
        // and the shared scheduler stopped.
        if (dispatcher != null) {
            dispatcher.release();
        }
        ReportQueue.getInstance().clear();
        ReportScheduler.getInstance().stop();
    }
}

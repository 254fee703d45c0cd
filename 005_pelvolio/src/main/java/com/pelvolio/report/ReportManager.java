package com.pelvolio.report;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvolio.base.utils.DateUtil;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.opensdk.api.init.model.KaolaActivateData;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.event.BaseReportEventBean;
import com.pelvolio.report.param.CarInfoReport;
import com.pelvolio.report.param.ListenParameter;
import com.pelvolio.report.param.ReportConfig;
import com.pelvolio.report.param.ReportItem;
import com.pelvolio.report.param.ReportMessage;
import com.pelvolio.report.util.ConfigDBHelper;
import com.pelvolio.report.util.ReportCenter;
import com.pelvolio.report.util.ReportDBHelper;
import com.pelvolio.report.util.ReportListener;
import com.pelvolio.report.util.ReportOptions;
import com.pelvolio.report.util.ReportQueue;
import com.pelvolio.report.util.ReportScheduler;
import com.pelvolio.report.util.ReportUploader;

public class ReportManager {
    private static ReportManager instance;
    private Context context;
    //调用过markReleased后为true
    public boolean released = false;
    //标记是否完成初始化
    public boolean initialized = false;
    private ReportListener listener;
    private String carType = "";//先缓存car type,在初始化完成后设置,防止调用方先调用setCarType的时候,还未完成初始化,设置失败

    private ReportManager() {
    }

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

    public void markReleased() {
        released = true;
    }

    private KaolaActivateData pendingActivateData;

    public void init2(Context context, ReportConfig reportConfig) {
        this.context = context;
        ReportDBHelper.getInstance().init();
        ConfigDBHelper.getInstance().init();
        listener = new ReportListener();

        ReportCenter.getInstance().init(ReportOptions.create(
                reportConfig.getAppKey(),
                reportConfig.getServerUrl(),
                reportConfig.getClientId(),
                reportConfig.getSecret(),
                reportConfig.getVersion(),
                reportConfig.getChannel()), listener);

        initialized = true;

        if (pendingActivateData != null) {
            Logging.i("report_tag", "初始化sdk完成, 设置缓存激活数据..");
            cacheActivateData(pendingActivateData);
            pendingActivateData = null;
        }

        //车机车型配置
        if (!StringUtil.isEmpty(carType)) {
            ReportCenter.getInstance().setCarType(carType);
        }
    }

    public void setUserId(String userId) {
        if (!initialized) {
            return;
        }
        ReportCenter.getInstance().notifyReportListener(userId);
    }

    public void reportCarInfo(CarInfoReport configReport) {
        if (!initialized) {
            return;
        }
        ReportCenter.getInstance().setReportConfig(configReport);
    }

    //缓存激活数据,未初始化时在初始化完成后再设置
    public void cacheActivateData(KaolaActivateData data) {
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

        if (config == null || carInfoBean == null) {
            return;
        }

        CarInfoReport report = new CarInfoReport();
        report.setAppIdType(carInfoBean.getAppIdType());
        report.setCarBrand(carInfoBean.getCarBrand());
        report.setFirstAppId(carInfoBean.getFirstAppId());
        report.setFirstAppIdName(carInfoBean.getFirstAppIdName());
        report.setMarketType(carInfoBean.getMarketType());
        report.setOem(carInfoBean.getOem());
        report.setReportInterval(config.getReportInterval());
        report.setTimestamp(DateUtil.getServerTime());
        report.setDeveloper(carInfoBean.getDeveloper());

        ReportCenter.getInstance().setReportConfig(report);
    }

    public void recordDuration(long start, long end) {
        if (!initialized) {
            return;
        }
        listener.recordDuration(start, end);
    }

    public void recordKeyValue(String key, String value) {
        if (!initialized) {
            return;
        }
        listener.recordKeyValue(key, value);
    }

    public void setDeviceInfo(String deviceInfo) {
        if (!initialized) {
            return;
        }
        ReportCenter.getInstance().setSessionId(deviceInfo);
    }

    public void setClientInfo(String clientInfo) {
        if (!initialized) {
            return;
        }
        ReportCenter.getInstance().setUserId(clientInfo);
    }

    public void setSessionInfo(String sessionInfo) {
        if (!initialized) {
            return;
        }
        ReportCenter.getInstance().setChannel(sessionInfo);
    }

    public Context getContext() {
        return this.context;
    }

    public void addEvent(BaseReportEventBean event) {
        addEventWithTiming(event, false);
    }

    public void addEventWithTiming(BaseReportEventBean event, boolean timely) {
        if (!initialized) {
            return;
        }
        if (null == event) {
            return;
        }

        if (StringUtil.isEmpty(event.getEventcode())) {
            return;
        }

        if (timely) {
            event.setReport_timely("1");
        }

        Gson gson = new Gson();
        String msg = gson.toJson(event);
        Logging.i("report_tag", "添加数据上报事件." + "是否立即:" + timely + "事件id = " + event.getEventcode() + " json = " + msg);
        if (timely) {
            //实时上报
            ReportMessage message = new ReportMessage();
            message.setType(1);
            message.setContent(msg);
            ReportUploader reportUploader = new ReportUploader(message);
            reportUploader.upload();
        } else {
            //入队列
            ReportItem item = new ReportItem();
            item.setItemType(1);

            long dataId = ReportDBHelper.getInstance().insertData(msg);
            item.setDataId(dataId);

            ReportQueue.getInstance().enqueue(item);

        }

    }

    /**
     * 记录收听
     *
     * @param param -收听相关的参数
     */
    public void recordListen(ListenParameter param) {
        if (!initialized) {
            return;
        }

        listener.recordListen(param);
    }

    public void recordFlag(String key, boolean value) {
        if (!initialized) {
            return;
        }
        listener.recordFlag(key, value);
    }

    public void setPlayerInfo(String reportType) {
        if (!initialized) {
            return;
        }
        ReportCenter.getInstance().setReportType(reportType);
    }

    public void setCarType(String carType) {
        Logging.i("report_tag", "setCartype = " + carType);
        if (!initialized) {
            this.carType = carType;//将车型信息缓存起来,等到初始化完成
        } else {
            ReportCenter.getInstance().setCarType(carType);
        }
    }

    /**
     * 设置orientation, 未完成初始化时忽略
     */
    public void setVersion(String orientation) {
        if (!initialized) {
            return;
        }
        ReportCenter.getInstance().setOrientation(orientation);
    }

    //释放全部资源
    public void release() {
        if (!initialized) {
            return;
        }
        Logging.i("report_tag", "数据上报 release");
        if (listener != null) {
            listener.release();
        }
        ReportQueue.getInstance().clear();
        ReportScheduler.getInstance().stop();
    }
}

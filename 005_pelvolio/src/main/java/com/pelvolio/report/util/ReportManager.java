/*
 * Holds the process-wide reporting state: cached device and network facts, the upload
 * configuration, and a persisted ReportState with launch count, last seen version, upload flag and
 * car type. init caches device facts, then reads saved records from the config database
 * asynchronously. restoreState then rebuilds configuration and state, counts the launch, records
 * any version change and sends the start event, and only after that marks the manager initialized.
 * State and configuration are saved back as JSON records with fixed ids, type 2 for ReportState
 * and type 3 for CarInfoReport, the same types restoreState reads. Both consume methods return
 * their flag once and then clear it.
 */
package com.pelvolio.report.util;

import com.google.gson.Gson;
import com.pelvolio.base.utils.NetworkUtil;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigRecord;
import com.pelvolio.report.event.StartReportEvent;
import com.pelvolio.report.event.UpdateReportEvent;
import com.pelvolio.report.param.CarInfoReport;
import com.pelvolio.report.param.ListenParameter;
import com.pelvolio.report.param.ReportConfig;
import com.pelvolio.report.param.ReportState;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * <p>
 * 上报管理
 * </p>
 */
public class ReportManager {

    /**
     * Starts as "1" and becomes "0" on the first consumePendingFlag call, so only the first caller
     * after process start sees "1".
     */
    private String pendingFlag = "1";

    private String imsi;

    private String platform; //平台:"android"

    private String screenHeight;

    private String screenWidth;

    private String osVersion;

    private String wifiState;  //是否WiFi网络:"0" 否,"1" 是

    private String networkType;

    private String carrierType; //运营商编号：0未匹配到SIM卡，1中国移动，2中国联通，3中国电信

    private String orientation = "0"; //屏幕方向

    private String channel;

    private String deviceModel; //设备型号

    private String deviceBrand;

    private String userId;

    private String sessionId;

    /**
     * Kept until setCityCode is called; it is not saved to the database.
     */
    private String cityCode = "0000";

    private String clientId;

    /**
     * Holds the ReportConfig passed to init; notifyReportListener forwards actions to it.
     */
    private ReportConfig reportListener;

    private String reportType;

    /**
     * Replaced on restore by the saved type 3 record when that record parses to a non-null object;
     * setReportConfig also saves it.
     */
    private CarInfoReport reportConfig; //上传配置

    /**
     * Replaced on restore by the saved type 2 record; persistReportState writes the whole object
     * back as one JSON record.
     */
    private ReportState reportState; //上传状态

    private boolean initialized = false;

    private static ReportManager instance = null;

    /**
     * These defaults stay in use when the database holds no saved records.
     */
    private ReportManager() {
        reportListener = new ReportConfig();
        reportConfig = new CarInfoReport();
        reportState = new ReportState();
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }

        return instance;
    }

    /**
     * refreshDeviceInfo runs synchronously, so device fields are ready at once; saved state
     * arrives later, and onStateRestored on the passed listener marks when it is ready.
     */
    public void init(ReportConfig reportConfig, final ReportListener reportListener) {
        this.reportListener = reportConfig;
        refreshDeviceInfo();
        loadConfig(reportListener);
    }

    /**
     * 从数据库读取上次保存的配置和临时变量
     */
    private void loadConfig(final ReportListener restoreListener) {
        // A read failure still calls restoreState with a null list, so startup completes with
        // default configuration and state and the listener is still called back.
        ConfigDBHelper.getInstance()
            .readAll()
            .subscribe(new Consumer<List<ConfigRecord>>() {
                @Override
                public void accept(List<ConfigRecord> list) throws Exception {
                    restoreState(list, restoreListener);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    restoreState(null, restoreListener);
                }
            });
    }


    private void restoreState(final List<ConfigRecord> list, final ReportListener restoreListener) {

        ListenParameter listenParameter = null;

        if (list != null) {
            int size = list.size();
            // Records are checked in list order, so when two records share a type the later one
            // wins.
            for (int i = 0; i < size; i++) {
                ConfigRecord record = list.get(i);
                if (record != null) {
                    if (record.getType() == 3) {
                        try {
                            // Parse failures are swallowed and leave the current value in place.
                            CarInfoReport config = new Gson().fromJson(record.getData(), CarInfoReport.class);
                            if (config != null) {
                                reportConfig = config;
                            }
                        } catch (Exception ex) {
                        }
                    }

                    if (record.getType() == 2) {
                        try {
                            ReportState state = new Gson().fromJson(record.getData(), ReportState.class);
                            reportState = state;
                        } catch (Exception ex) {
                        }
                    }

                    // The type 1 record is not kept in a field; it is only handed to the listener.
                    if (record.getType() == 1) {
                        try {
                            ListenParameter parameter = new Gson().fromJson(record.getData(), ListenParameter.class);
                            listenParameter = parameter;
                        } catch (Exception ex) {
                        }
                    }
                }
            }
        }

        // Counts this launch before checkVersionUpdate saves the state, so the stored count
        // already includes it; a stored count of 1 becomes 2 and isFirstLaunch turns false.
        int count = reportState.getCount();
        reportState.setCount(++count);

        // Runs before initialized is set, so a report type stored before this point is sent once
        // here, and setReportType sends again only afterwards.
        checkVersionUpdate();
        sendStartReport();
        restoreListener.onStateRestored(listenParameter);
        initialized = true;
        ReportOptions.apply();
    }

    /**
     * 更新设备信息
     */
    public void refreshDeviceInfo() {
        // Re-reads every cached device field; calling it again later picks up changes such as a
        // rotation.
        platform = "android";
        osVersion = DeviceInfoUtil.getOsRelease();
        imsi = DeviceInfoUtil.readImsi(ReportHelper.getInstance().getContext());
        deviceBrand = android.os.Build.MANUFACTURER;
        screenHeight = DeviceInfoUtil.getScreenHeight();
        screenWidth = DeviceInfoUtil.getScreenWidth();
        carrierType = DeviceInfoUtil.getCarrierType(ReportHelper.getInstance().getContext());
        // The client id is the trimmed version name, e.g. "2.3.1" gives "2.3".
        clientId = DeviceInfoUtil.getAppVersionName();
        orientation = DeviceInfoUtil.getOrientation();
        refreshNetworkInfo();
        initDeviceModel();
    }

    /**
     * 更新网络信息
     */
    public void refreshNetworkInfo() {
        if (NetworkUtil.isWifiNetworkAvailable(ReportHelper.getInstance().getContext())) {
            wifiState = "1";
        } else {
            wifiState = "0";
        }
        // Whatever code NetworkUtil.getNetwork returns, rendered as a string.
        networkType = String.valueOf(NetworkUtil.getNetwork(ReportHelper.getInstance().getContext()));
    }

    /**
     * 获得上报次数
     */
    public int getReportCount() {
        if (reportState != null) {
            return reportState.getCount();
        }
        // With no state object the count reads as 1, as on a first launch.
        return 1;
    }

    /**
     * 获得上报间隔
     */
    public int getTimerInterval() {
        if (reportConfig != null) {
            return reportConfig.getInterval();
        }
        // Falls back to 60 seconds when no config object exists.
        return 60;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Prefers the version stored in the state; since checkVersionUpdate stores the current version
     * code on restore, this normally matches getAppVersionCode after init, which is also the
     * fallback before restore.
     */
    public String getAppVersion() {
        if (reportState != null && !StringUtil.isEmpty(reportState.getLastVersion())) {
            return reportState.getLastVersion();
        }

        return DeviceInfoUtil.getAppVersionCode();
    }

    public String getWifiState() {
        return wifiState;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public ReportConfig getReportListener() {
        return reportListener;
    }

    public void setReportListener(ReportConfig reportListener) {
        this.reportListener = reportListener;
    }

    public void setWifiState(String wifiState) {
        this.wifiState = wifiState;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public CarInfoReport getReportConfig() {
        return reportConfig;
    }

    /**
     * Unlike the other setters, this one also saves the new value to the database.
     */
    public void setReportConfig(CarInfoReport reportConfig) {
        this.reportConfig = reportConfig;
        persistConfig();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 获得上次上报时间. 并且更新记录
     */
    public long getLastReportTime() {
        // Reading this value also saves the whole state record, so every call writes to the
        // database.
        if (reportState != null) {
            long tmp = reportState.getDuration();
            persistReportState();
            return tmp;
        }
        return 0;
    }

    /**
     * 是否冷启动
     */
    public boolean isFirstLaunch() {
        if (reportState != null) {
            // True while the count is at most 1, that is on the first launch once restore has
            // counted it; false when there is no state.
            return reportState.getCount() <= 1;
        }
        return false;
    }

    private void initDeviceModel() {
        deviceModel = android.os.Build.MODEL;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    /**
     * 返回当前标记, 之后标记置为"0"
     */
    public String consumePendingFlag() {
        // Successive calls return "1", then "0", "0" and so on.
        String local = pendingFlag;
        pendingFlag = "0";
        return local;
    }

    /**
     * 检查并记录版本更新信息
     */
    public void checkVersionUpdate() {
        String version = DeviceInfoUtil.getAppVersionCode();
        // When ReportHelper is released the current version is stored without comparing or sending
        // an update event.
        if (ReportHelper.getInstance().released) {
            reportState.setLastVersion(version);
        } else {
            if (isVersionChanged(version)) {
                // The old version is read before it is overwritten so the event carries both: with
                // "12" stored and "13" current, remarks1 is "12", remarks2 is "13" and "13" is
                // stored.
                String lastVersion = reportState.getLastVersion();
                reportState.setLastVersion(version);

                //发送更新事件
                UpdateReportEvent event = new UpdateReportEvent();
                event.setRemarks2(version);
                event.setRemarks1(lastVersion);
                ReportHelper.getInstance().addEventWithTiming(event, false);
            }
        }
        // Saved on both branches, which also stores the launch count incremented in restoreState.
        persistReportState();
    }

    /**
     * 检查版本是否有更新
     */
    private boolean isVersionChanged(final String version) {
        if (reportState == null) return false;

        // With no stored version the current one is recorded and no change is reported, so a fresh
        // install sends no update event.
        if (StringUtil.isEmpty(reportState.getLastVersion())) {
            reportState.setLastVersion(version);
            return false;
        }

        // An empty current version counts as unchanged and keeps the stored one.
        if (StringUtil.isEmpty(version)) return false;

        return !reportState.getLastVersion().equals(version);
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String code) {
        cityCode = code;
    }

    public void notifyReportListener(final String action) {
        if (reportListener != null) {
            reportListener.notifyListener(action);
        }
    }

    private void persistReportState() {
        final ConfigRecord record = new ConfigRecord();
        // Fixed id 2 and type 2 match what restoreState reads back as ReportState; the write
        // result and any error are ignored.
        record.setId(2L);
        record.setType(2);
        record.setData(new Gson().toJson(reportState));

        ConfigDBHelper.getInstance()
            .insertData(record)
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
    }

    private void persistConfig() {
        final ConfigRecord record = new ConfigRecord();
        // Fixed id 3 and type 3 match the CarInfoReport record read in restoreState; the write
        // result and any error are ignored.
        record.setId(3L);
        record.setType(3);
        record.setData(new Gson().toJson(reportConfig));

        ConfigDBHelper.getInstance()
            .insertData(record)
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String type) {
        reportType = type;

        // Before initialization the type is only stored and restoreState sends it; afterwards each
        // change sends a new start event.
        if (initialized) sendStartReport();
    }

    /**
     * 发送启动事件
     */
    public void sendStartReport() {
        if (ReportHelper.getInstance().released) return;

        // No start event is sent without a report type, so a launch before setReportType sends
        // nothing until a type arrives.
        if (StringUtil.isEmpty(reportType)) return;

        StartReportEvent event = new StartReportEvent();
        event.setType(reportType);

        ReportHelper.getInstance().addEventWithTiming(event, false);
    }

    public boolean consumeUploadFlag() {
        if (reportState != null) {
            boolean flag = reportState.isFlag();
            // The flag is cleared and saved only when it was set, so only the first caller after
            // it is set gets true.
            if (flag) {
                reportState.setFlag(false);
                persistReportState();
            }
            return flag;
        }
        return false;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setCarType(final String type) {
        if (reportState != null) {
            Logging.i("report_tag", "set cartype = " + type);
            // Changes only the in-memory state; it reaches the database on the next
            // persistReportState call.
            reportState.setCarType(type);
        }
    }

    public String getCarType() {
        if (reportState != null) {
            return reportState.getCarType();
        }
        return null;
    }
}

/*
 * Keeps the device, session and configuration values that go into reports, as one shared instance.
 * init stores the caller's ReportParameter, fills device fields (OS, IMSI, screen size, carrier,
 * network, model), then reads saved config rows asynchronously. When that read succeeds or fails,
 * it raises the session counter, checks for an app version change, may queue an app-start event,
 * passes any saved playback parameters to the PlayReportManager and marks itself initialised. The
 * private and car parameter objects are saved as JSON config rows with ids and types 2 and 3. The
 * start-first and first-listen getters change their flag on the first read.
 */
package com.pelvolio.report.util;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.StartReportEvent;
import com.pelvolio.report.event.UpdateReportEvent;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.model.ReportPrivateParameter;

import java.util.List;

import unnamed.e;
import unnamed.f;

public class ReportParameterManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ReportParameterManager reportParameterManager;
    private ReportParameter mReportParameter;
    private ReportCarParameter mReportCarParameter;
    private ReportPrivateParameter mPrivateParameter;
    /**
     * Set to true only at the end of the stored-config load. setAppStartType checks it, because
     * before that point the start event comes from initDBRecord instead.
     */
    private boolean isInit = false;

    /**
     * Default objects let getters and the session logic work before stored rows load, or when rows
     * are missing or fail to parse.
     */
    private ReportParameterManager() {
        mReportParameter = new ReportParameter();
        mReportCarParameter = new ReportCarParameter();
        mPrivateParameter = new ReportPrivateParameter();
    }

    public static ReportParameterManager getInstance() {
        if (reportParameterManager == null) {
            synchronized (ReportParameterManager.class) {
                if (reportParameterManager == null) {
                    reportParameterManager = new ReportParameterManager();
                }
            }
        }
        return reportParameterManager;
    }

    /**
     * 刚初始化的时候是需要进行一系列的初始化操作, 比如从本地拿到相关的数据等等
     */
    public void init(ReportParameter reportParameter, PlayReportManager playReportManager) {
        // Device fields are filled before the asynchronous config read starts, so they are ready
        // by the time the read callback runs.
        mReportParameter = reportParameter;
        initOther();
        initDBRecord(playReportManager);
    }

    /**
     * 从数据库读取一些历史配置记录
     */
    private void initDBRecord(PlayReportManager playReportManager) {
        // Both outcomes go to the overload, the failure path with a null list, so the session
        // bump, version check, start event and isInit flag still happen when the read fails.
        ConfigDBHelper.getInstance().readAll()
                .subscribe(configDataList -> {
                    Log.e("report_tag", "读取配置成功...");
                    initDBRecord(configDataList, playReportManager);
                }, throwable -> {
                    Log.e("report_tag", "读取配置失败...");
                    initDBRecord(null, playReportManager);
                });
    }

    /**
     * Each row's type picks its target: 3 is the car parameter, 2 the private parameter, 1 the
     * playback parameter. A later row of the same type replaces an earlier one. A row that fails
     * to parse leaves the earlier value in place.
     */
    private void initDBRecord(List<ConfigData> configDataList, PlayReportManager playReportManager) {
        PlayReportParameter playReportParameter = null;
        if (configDataList != null) {
            for (int i = 0, count = configDataList.size(); i < count; i++) {
                ConfigData data = configDataList.get(i);
                if (data != null) {
                    if (data.getType() == 3) {
                        try {
                            // Unlike the type-2 branch, a null parse result is stored as it is.
                            // getTimer's null check covers that case.
                            mReportCarParameter = new Gson().fromJson(data.getJson(), ReportCarParameter.class);
                        } catch (Exception e) {
                            // ignore
                        }
                    }

                    if (data.getType() == 2) {
                        try {
                            ReportPrivateParameter privateParameter = new Gson().fromJson(data.getJson(), ReportPrivateParameter.class);
                            // Keeps the default object when parsing yields null, so the session
                            // and version code below can use mPrivateParameter directly.
                            if (privateParameter != null) {
                                mPrivateParameter = privateParameter;
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }

                    if (data.getType() == 1) {
                        try {
                            playReportParameter = new Gson().fromJson(data.getJson(), PlayReportParameter.class);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                }
            }
        }
        // The session counter is stored in the private parameter. For example, a stored 4 becomes
        // 5 for this run. initUpdate then saves it, since initUpdate saves on every call.
        int sessionId = mPrivateParameter.getmSessionId();
        sessionId++;
        mPrivateParameter.setmSessionId(sessionId);
        // The version check and save come after the session bump, so the saved row holds the new
        // id. isInit is set last, so setAppStartType calls made earlier do not queue a second
        // start event.
        initUpdate();
        initAppStart();
        playReportManager.initPlayReportParameter(playReportParameter);
        isInit = true;
    }

    /**
     * Device values are kept as strings. Screen direction starts at "0" and playId at "0000" until
     * they are set.
     */
    private String screen_direction = "0";
    private String os;
    private String os_version;
    private String imsi;
    private String manufacturer;
    private String carrier;
    private String wifi;
    private String network_type;
    private String lon;
    private String lat;
    private String page;
    private String screen_height;
    private String screen_width;
    /**
     * "1" until the first getStartFirst call, then "0" from then on.
     */
    private String mStartFirst = "1";
    private String model;
    private String playId = "0000";
    private String appStartType;

    /**
     * 初始化os, os_version, imsi, 设备厂商, 屏幕尺寸, 运营商, 网络和机型
     */
    public void initOther() {
        os = "android";
        os_version = ReportParameterUtil.getOsVersion();
        // Needs ReportHelper's context to be set before init runs.
        imsi = ReportParameterUtil.getIMSI(ReportHelper.getInstance().getContext());
        manufacturer = Build.MANUFACTURER;
        screen_height = ReportParameterUtil.getScreenHeight();
        screen_width = ReportParameterUtil.getScreenWidth();
        carrier = ReportParameterUtil.getOperator(ReportHelper.getInstance().getContext());
        initNetwork();
        initModel();
    }

    /**
     * Also called again by ReportService's network-change listener, so wifi and network_type
     * follow the current connection. wifi is "1" when e.e holds and "0" otherwise.
     */
    public void initNetwork() {
        if (e.e(ReportHelper.getInstance().getContext())) {
            wifi = "1";
        } else {
            wifi = "0";
        }
        network_type = String.valueOf(e.l(ReportHelper.getInstance().getContext()));
    }

    public int getmSessionId() {
        // Returns 1 if there is no private parameter.
        return mPrivateParameter != null ? mPrivateParameter.getmSessionId() : 1;
    }

    /**
     * The interval value for ReportService, in seconds. Without a car parameter it is 10.
     * ReportService also clamps the value to the range 10 to 600.
     */
    public int getTimer() {
        if (mReportCarParameter != null) {
            return mReportCarParameter.getTimer();
        } else {
            return 10;
        }
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getScreen_height() {
        return screen_height;
    }

    public void setScreen_height(String screen_height) {
        this.screen_height = screen_height;
    }

    public String getScreen_width() {
        return screen_width;
    }

    public void setScreen_width(String screen_width) {
        this.screen_width = screen_width;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getApp_version() {
        // Prefers the stored app version and falls back to the current version code only when
        // there is no private parameter.
        return mPrivateParameter != null ? mPrivateParameter.getApp_version() : ReportParameterUtil.getVersionCode();
    }


    public String getWifi() {
        return wifi;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getScreen_direction() {
        return screen_direction;
    }

    public void setScreen_direction(String screen_direction) {
        this.screen_direction = screen_direction;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public ReportParameter getReportParameter() {
        return mReportParameter;
    }

    public void setReportParameter(ReportParameter reportParameter) {
        mReportParameter = reportParameter;
    }

    public void setWifi(String wifi) {
        this.wifi = wifi;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public ReportCarParameter getReportCarParameter() {
        return mReportCarParameter;
    }

    public void setReportCarParameter(ReportCarParameter reportCarParameter) {
        this.mReportCarParameter = reportCarParameter;
        saveCarParameter(); // 一旦此方法被调用, 立即保存数据到本地
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public long getActionId() {
        // Each call with a private parameter also writes the whole private parameter to storage.
        // Without one it returns 0 and saves nothing.
        if (mPrivateParameter != null) {
            long action_id = mPrivateParameter.getAction_id();
            savePrivateParameter();
            return action_id;
        } else {
            return 0;
        }

    }

    public boolean isFirstStart() {
        if (mPrivateParameter != null) {
            // Counts as a first start when the bumped session id is at most 1. For example, a
            // stored 0 becomes 1, which counts as a first start, while a stored 1 becomes 2, which
            // does not.
            if (mPrivateParameter.getmSessionId() <= 1) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 初始化手机型号, model
     */
    private void initModel() {
        model = Build.MODEL;
    }

    public String getModel() {
        return model;
    }

    public String getStartFirst() {
        // One-shot: the first call returns "1", and later calls return "0".
        String ret = mStartFirst;
        mStartFirst = "0";
        return ret;
    }

    /**
     * 获取当前版本号, 检查升级,
     */
    public void initUpdate() {
        // If the stored version differs from the current one, it queues an UpdateReportEvent and
        // stores the new version. For example, a stored "12" and a current "13" give remarks1 "12"
        // and remarks2 "13". The private parameter is saved in every case.
        String version = ReportParameterUtil.getVersionCode();
        if (isNeedReportUpdate(version)) {
            String remarks1 = mPrivateParameter.getApp_version();
            mPrivateParameter.setApp_version(version);
            UpdateReportEvent updateReportEvent = new UpdateReportEvent();
            updateReportEvent.setRemarks2(version);
            updateReportEvent.setRemarks1(remarks1);
            ReportHelper.getInstance().addEvent(updateReportEvent);
        }
        savePrivateParameter();
    }

    /**
     * The first f.b check seeds an empty-like stored version with the current one instead of
     * reporting it. A current version for which f.b holds, or one equal to the stored version, is
     * not reported.
     */
    private boolean isNeedReportUpdate(String version) {
        if (mPrivateParameter == null) {
            return false;
        }
        if (f.b(mPrivateParameter.getApp_version())) {
            mPrivateParameter.setApp_version(version);
            return false;
        }

        if (f.b(version)) {
            return false;
        }

        if (mPrivateParameter.getApp_version().equals(version)) {
            return false;
        }

        return true;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public void setUid(String uid) {
        // Does nothing when setReportParameter has cleared the parameter object to null.
        if (mReportParameter != null) {
            mReportParameter.setUid(uid);
        }
    }

    /**
     * Uses id 2 and type 2, the type initDBRecord reads back as the private parameter. The write
     * is asynchronous, and its result is only logged.
     */
    private void savePrivateParameter() {
        ConfigData configData = new ConfigData();
        configData.setId(2L);
        configData.setType(2);
        configData.setJson(new Gson().toJson(mPrivateParameter));
        ConfigDBHelper.getInstance().insertData(configData)
                .subscribe(aLong -> Log.e("report_tag", "存储取配置成功... 大小 = " + aLong),
                        throwable -> Log.e("report_tag", "存储取配置失败..."));
    }


    /**
     * Uses id 3 and type 3, which initDBRecord parses back into the car parameter.
     */
    private void saveCarParameter() {
        ConfigData configData = new ConfigData();
        configData.setId(3L);
        configData.setType(3);
        configData.setJson(new Gson().toJson(mReportCarParameter));
        ConfigDBHelper.getInstance().insertData(configData)
                .subscribe(aLong -> Log.e("report_tag", "存储取配置成功car... 大小 = " + aLong),
                        throwable -> Log.e("report_tag", "存储取配置失败car..."));
    }

    public String getAppStartType() {
        return appStartType;
    }

    public void setAppStartType(String appStartType) {
        this.appStartType = appStartType;
        // Before initialisation the type is only stored, and initDBRecord emits it later. After
        // initialisation, each call queues a start event at once.
        if (isInit) {
            initAppStart();
        }
    }

    public void initAppStart() {
        // No start event is queued when f.b holds for the start type.
        if (f.b(appStartType)) {
            return;
        }
        StartReportEvent event = new StartReportEvent();
        event.setType(appStartType);
        ReportHelper.getInstance().addEvent(event);
    }

    public boolean isFirstListen() {
        // One-shot: after a stored true has been returned once, it is saved as false, so later
        // calls and later sessions return false.
        boolean isFirstListen = false;
        if (mPrivateParameter != null) {
            isFirstListen = mPrivateParameter.isFirstListen();
            if (isFirstListen) {
                mPrivateParameter.setFirstListen(false);
                savePrivateParameter();
            }
        }
        return isFirstListen;
    }
}

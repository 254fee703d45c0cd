/*
 * Holds the values attached to report records: device and network facts gathered at init, plus
 * three parameter objects persisted as JSON rows in the config table (type 1 play, 2 private, 3
 * car). init stores the caller's ReportParameter and fills the device fields synchronously, then
 * reads the config table asynchronously. Whether that read succeeds or fails, loaded rows replace
 * the defaults, the session id is bumped, and version-upgrade and start events are queued before
 * isInit is set. Changes to the private and car objects are written back under the fixed ids 2 and
 * 3.
 */
package com.pelvolio.report.util;

import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvolio.base.util.NetworkUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.StartReportEvent;
import com.pelvolio.report.event.UpdateReportEvent;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.model.ReportPrivateParameter;

import java.util.List;

/**
 * 上报需要的参数管理类.
 */
public class ReportParameterManager {

    private String imsi;
    private String os;
    private String screen_height;
    private String screen_width;
    private String os_version;
    private String wifi;
    private String network_type;
    private String carrier;
    /**
     * Default "0" until a caller sets it; nothing here reads the device orientation.
     */
    private String screen_direction="0";
    private String page;
    /**
     * Starts at "1"; getStartFirst hands it out once and then resets it to "0".
     */
    private String mStartFirst="1";
    private String model;
    private String manufacturer;

    private String lon;
    private String lat;

    /**
     * Placeholder play id returned until setPlayId is called.
     */
    private String playId = "0000";
    private String appStartType;

    private ReportParameter mReportParameter;

    private ReportCarParameter mReportCarParameter;

    private ReportPrivateParameter mPrivateParameter;

    private static ReportParameterManager reportParameterManager;

    /**
     * Becomes true only after the config read has been applied; setAppStartType uses it to decide
     * whether to report at once or leave it to that step.
     */
    private boolean isInit=false;

    /**
     * Builds default parameter objects so getters and saves have values before init and before the
     * asynchronous config read replaces them.
     */
    private ReportParameterManager(){
        mReportParameter = new ReportParameter();
        mReportCarParameter = new ReportCarParameter();
        mPrivateParameter = new ReportPrivateParameter();
    }

    /**
     * Lazily creates the one shared instance; the second null check inside the lock stops two
     * threads that both saw null from each building one.
     */
    public static ReportParameterManager getInstance(){
        if(reportParameterManager == null){
            synchronized (ReportParameterManager.class){
                if(reportParameterManager == null){
                    reportParameterManager = new ReportParameterManager();
                }
            }
        }
        return reportParameterManager;
    }

    /**
     * 初始化
     * @param mReportParameter
     * @param playReportManager
     */
    public void init(ReportParameter mReportParameter, PlayReportManager playReportManager){
        // Replaces the default ReportParameter built by the constructor. Device fields are filled
        // before the config read starts, so they are ready when that read's callback reports
        // events.
        this.mReportParameter = mReportParameter;
        initOther();
        initDBRecord(playReportManager);
    }

    /**
     * 初始化数据库配置
     * @param playReportManager
     */
    private void initDBRecord(PlayReportManager playReportManager){
        // Success and failure both lead to the same follow-up, with null on failure, so a failed
        // read still finishes init using the default objects.
        ConfigDBHelper.getInstance().readAll().subscribe(configData -> {
            Log.e("report_tag", "读取配置成功...");
            initDBRecord(configData,playReportManager);
        }, throwable -> {
            Log.e("report_tag", "读取配置失败...");
            initDBRecord(null,playReportManager);
        });
    }

    /**
     * 初始化database配置
     * @param configData
     * @param playReportManager
     */
    private void initDBRecord(List<ConfigData> configData, PlayReportManager playReportManager){
        // Stays null unless a type 1 row parses, in which case the play manager receives null.
        PlayReportParameter mPlayParameter = null;
        if (configData != null) {
            for (int i = 0, length = configData.size(); i < length; i++) {
                ConfigData data = configData.get(i);
                if (data != null) {
                    // A row's type picks the object its JSON replaces: 3 car, 2 private, 1 play. A
                    // row whose JSON fails to parse is skipped and the earlier value kept; if
                    // several rows share a type, the last one parsed wins.
                    if (data.getType() == 3) {
                        try {
                            //优先从缓存里面取值进行赋值
                            mReportCarParameter = new Gson().fromJson(data.getJson(), ReportCarParameter.class);
                        } catch (Exception e) {

                        }
                    }
                    if (data.getType() == 2) {
                        try {
                            mPrivateParameter = new Gson().fromJson(data.getJson(), ReportPrivateParameter.class);
                        } catch (Exception e) {

                        }
                    }

                    if (data.getType() == 1) {
                        try {
                            mPlayParameter = new Gson().fromJson(data.getJson(), PlayReportParameter.class);
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
        // Each init adds one to the stored session id, e.g. stored 4 becomes 5; the new value is
        // persisted by the save at the end of initUpdate, which runs next.
        int mSessionId=mPrivateParameter.getmSessionId();
        mPrivateParameter.setmSessionId(++mSessionId);
        // initUpdate has to run after the private parameters are loaded so it compares against the
        // stored version; initAppStart then reports any start type set before init finished.
        initUpdate();
        initAppStart();
        playReportManager.initPlayReportParameter(mPlayParameter);
        isInit=true;
        //手机初始化一些重要信息
        InitUtil.initCarInfo();
    }

    /**
     * Gathers OS, carrier, screen and network facts synchronously from the platform and
     * ReportParameterUtil; it relies on ReportHelper already holding a context.
     */
    public void initOther(){
        //系统
        os = "android";
        //系统版本
        os_version = ReportParameterUtil.getOsVersion();
        //手机imsi号
        imsi = ReportParameterUtil.getIMSI(ReportHelper.getInstance().getContext());
        //品牌
        manufacturer = Build.MANUFACTURER;
        //高
        screen_height = ReportParameterUtil.getScreenHeight();
        //宽
        screen_width = ReportParameterUtil.getScreenWidth();
        //运营商
        carrier = ReportParameterUtil.getOperator(ReportHelper.getInstance().getContext());
        //网络状态
        initNetwork();
        //型号
        initModel();
    }

    /**
     * 初始化网络环境
     */
    public void initNetwork(){
        // wifi is "1" or "0", and network_type is NetworkUtil's numeric network code as a string.
        // The network listener in ReportTimerManager calls this again on each connectivity change.
        if(NetworkUtil.isWifiNetworkAvailable(ReportHelper.getInstance().getContext())){
            wifi = "1";
        }else{
            wifi = "0";
        }
        network_type = String.valueOf(NetworkUtil.getNetwork(ReportHelper.getInstance().getContext()));
    }

    /**
     * Falls back to 1 when there are no private parameters.
     */
    public int getmSessionId(){
        if(mPrivateParameter != null){
            return  mPrivateParameter.getmSessionId();
        }
        return 1;
    }

    /**
     * Upload interval in seconds from the car parameters, 60 when they are absent;
     * ReportTimerManager narrows it further.
     */
    public int getTimer(){
        if(mReportCarParameter != null){
            return mReportCarParameter.getTimer();
        }
        return 60;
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

    /**
     * Prefers the version stored in the private parameters, which initUpdate keeps at the
     * installed version, and otherwise uses the current version code.
     */
    public String getApp_version() {
        if(mPrivateParameter != null){
            return  mPrivateParameter.getApp_version();
        }
        return ReportParameterUtil.getVersionCode();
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

    public void setReportParameter(ReportParameter mReportParameter) {
        this.mReportParameter = mReportParameter;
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

    /**
     * Each set is also written to the config table so the next init loads it.
     */
    public void setReportCarParameter(ReportCarParameter mReportCarParameter) {
        this.mReportCarParameter = mReportCarParameter;
        saveCarParameter();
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

    /**
     * 获取点击即上报的id
     * @return
     */
    public long getActionId(){
        // Reads the private parameters' action id and then persists those parameters; returns 0
        // when they are missing.
        long action_id=0;
        if(mPrivateParameter != null){
            action_id = mPrivateParameter.getAction_id();
            savePrivateParameter();
        }
        return action_id;
    }

    /**
     * 是否是首次启动
     * @return
     */
    public boolean isFirstStart() {
        // True when the session id is 1 or less; because init bumps it each time, a stored 0
        // becomes 1 and counts as first start, while a stored 1 becomes 2 and does not.
        if(mPrivateParameter != null){
            return  mPrivateParameter.getmSessionId() <=1;
        }
        return false;
    }

    private void initModel() {
        model = Build.MODEL;
    }

    public String getModel() {
        return model;
    }

    /**
     * One-shot flag: the first call returns "1", every later call "0".
     */
    public String getStartFirst() {
        String startFirst = mStartFirst;
        mStartFirst = "0";
        return startFirst;
    }

    /**
     * 版本升级后上报升级事件
     */
    public void initUpdate() {
        // When the stored version differs, the old one goes in remarks1 and the new one in
        // remarks2; stored "10" with installed "11" gives remarks1 "10", remarks2 "11". The save
        // runs on every call, persisting the bumped session id and any version filled in by
        // isNeedReportUpdate.
        String app_version = ReportParameterUtil.getVersionCode();
        if (isNeedReportUpdate(app_version)) {
            String remarks1 = mPrivateParameter.getApp_version();
            mPrivateParameter.setApp_version(app_version);
            UpdateReportEvent event = new UpdateReportEvent();
            event.setRemarks2(app_version);
            event.setRemarks1(remarks1);
            ReportHelper.getInstance().addEvent(event, false);
        }
        savePrivateParameter();
    }

    /**
     * 是否需要上报升级
     *
     * @param app_version
     * @return
     */
    private boolean isNeedReportUpdate( String app_version) {
        // Returns true only when a stored version exists, the current one is non-empty and the two
        // differ.
        if (mPrivateParameter == null) {
            return false;
        }
        //首次安装不需要上报安装
        if (StringUtils.isEmpty(mPrivateParameter.getApp_version())) {
            //更新版本号
            mPrivateParameter.setApp_version(app_version);
            return false;
        }
        return (!StringUtils.isEmpty(app_version) && !mPrivateParameter.getApp_version().equals(app_version));
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /**
     * Writes into the ReportParameter passed to init, or into the default one before init.
     */
    public void setUid(String uid) {
        if(mReportParameter!=null){
            mReportParameter.setUid(uid);
        }
    }


    /**
     * 保存私有持久化数据
     */
    private void savePrivateParameter(){
        // Always id 2 and type 2, the same row type that init reads back into the private
        // parameters.
        ConfigData configData=new ConfigData();
        configData.setId(2l);
        configData.setType(2);
        configData.setJson(new Gson().toJson(mPrivateParameter));
        ConfigDBHelper.getInstance().insertData(configData).subscribe(aLong -> {
                Log.e("report_tag", "存储取配置成功... 大小 = "+aLong);
        }, throwable -> {
                Log.e("report_tag", "存储取配置失败...");
        });
    }

    /**
     * Always id 3 and type 3, the row type that init reads back into the car parameters.
     */
    private void saveCarParameter() {
        ConfigData configData = new ConfigData();
        configData.setId(3l);
        configData.setType(3);
        configData.setJson(new Gson().toJson(mReportCarParameter));
        ConfigDBHelper.getInstance().insertData(configData).subscribe(aLong -> {
            Log.e("report_tag", "存储取配置成功car... 大小 = " + aLong);
        }, throwable -> {
            Log.e("report_tag", "存储取配置失败car...");
        });
    }

    public String getAppStartType() {
        return appStartType;
    }

    /**
     * Before init completes the value is only kept, and initDBRecord reports it once the config is
     * loaded; after that, each set reports a start event at once.
     */
    public void setAppStartType(String  appStartType) {
        this.appStartType = appStartType;
        if(isInit){
            initAppStart();
        }
    }

    /**
     * 上报APP 启动类型
     */
    public void initAppStart(){
        // No event while the start type is unset or empty.
        if(StringUtils.isEmpty(appStartType)){
            return;
        }
        StartReportEvent startReportEvent = new StartReportEvent();
        startReportEvent.setType(appStartType);
        ReportHelper.getInstance().addEvent(startReportEvent, false);
    }

    /**
     * Returns true once: the first true read flips the stored flag to false and persists it, so
     * later calls and later launches get false.
     */
    public boolean isFirstListen() {
        if(mPrivateParameter != null){
            boolean isFirstListen = mPrivateParameter.isFirstListen();
            if(isFirstListen){
                mPrivateParameter.setFirstListen(false);
                savePrivateParameter();
            }
            return isFirstListen;
        }
        return false;
    }
}

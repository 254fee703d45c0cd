/*
 * Holds the device, network and session parameters that report events are built from, and restores
 * saved settings from ConfigDBHelper at start-up. init stores the given ReportParameter and reads
 * device and network values right away, then reads the saved config rows asynchronously. Only when
 * that read finishes or fails are the car and private parameters replaced, the session id
 * incremented, the update and start events queued, the play parameters passed to PlayReportManager
 * and isInit set. Changes to the private and car parameters are written back as config rows with
 * ids 2 and 3.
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

import io.reactivex.functions.Consumer;

import java.util.List;

public class ReportParameterManager {

    private static ReportParameterManager reportParameterManager;
    /**
     * 是否初始化完成
     */
    private boolean isInit = false;
    private String screen_direction = "0";
    private String network_type;
    private ReportParameter mReportParameter;

    //移动端车载-机 定时上报的参数
    private ReportCarParameter mReportCarParameter;

    /**
     * 播放缓存信息
     */
    private String playId = "0000";


    //设备与环境相关的参数
    private String imsi;
    private String os;
    private String screen_height;
    private String screen_width;
    private String os_version;
    private String wifi;
    private String carrier;
    private String page;
    private String lon;
    private String lat;
    /**
     * Returned once as "1" by getStartFirst; every later call gets "0".
     */
    private String mStartFirst = "1";
    //手机型号
    private String model;
    //手机厂商
    private  String manufacturer;
    //启动上报的类型
    private String appStartType;

    /**
     * Saved as config type 2. It holds the session id, app version, action id and first-listen
     * flag that several getters below read.
     */
    private ReportPrivateParameter mPrivateParameter;


    /**
     * Default objects exist from construction, so the getters have something to read before init,
     * or when no saved config is found.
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
     * ReportHelper must already have a context, because initOther reads it. isInit stays false
     * until the asynchronous config read has completed.
     */
    public void init(ReportParameter reportParameter, PlayReportManager playReportManager) {
        this.mReportParameter = reportParameter;
        initOther();
        initDBRecord(playReportManager);
    }

    private void initDBRecord(final PlayReportManager playReportManager) {
        // Both outcomes continue into the list overload, so start-up goes on with the default
        // objects when the read fails.
        ConfigDBHelper.getInstance().readAll().subscribe(new Consumer<List<ConfigData>>() {
            @Override
            public void accept(List<ConfigData> configDataList) throws Exception {
                Log.e("report_tag", "读取配置成功...");
                initDBRecord(configDataList, playReportManager);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("report_tag", "读取配置失败...");
                initDBRecord(null, playReportManager);

            }
        });
    }

    private void initDBRecord(List<ConfigData> configDataList, PlayReportManager playReportManager) {
        // Stays null unless a type 1 row parses; in that case PlayReportManager receives null.
        PlayReportParameter playReportParameter = null;
        if (configDataList != null) {
            // Rows are applied in list order, so when two rows share a type the later one wins. A
            // row whose JSON fails to parse leaves the current value in place.
            for (int i = 0, size = configDataList.size(); i < size; i++) {
                ConfigData configData = configDataList.get(i);
                if (configData != null) {
                    if (configData.getType() == 3) {
                        try {
                            mReportCarParameter = new Gson().fromJson(configData.getJson(), ReportCarParameter.class);
                        } catch (Exception e) {

                        }
                    }
                    if (configData.getType() == 2) {
                        try {
                            mPrivateParameter = new Gson().fromJson(configData.getJson(), ReportPrivateParameter.class);
                        } catch (Exception e) {

                        }
                    }
                    if (configData.getType() == 1) {
                        try {
                            playReportParameter = new Gson().fromJson(configData.getJson(), PlayReportParameter.class);
                        } catch (Exception e) {

                        }
                    }
                }

            }
        }
        // The session id counts start-ups: a stored 4 becomes 5. isFirstStart later reads this
        // value.
        int session = mPrivateParameter.getmSessionId();
        mPrivateParameter.setmSessionId(++session);
        //判断是否需要上报升级
        initUpdate();
        // Queues the start event only if appStartType was set before the config read finished.
        // After isInit is true, setAppStartType queues the event itself.
        initAppStart();
        playReportManager.initPlayReportParameter(playReportParameter);
        // Set only after initAppStart has run, so a type set earlier is queued once, here, and not
        // twice.
        isInit = true;
        InitUtil.initCarInfo();
    }

    /**
     * Gathers device values once. IMSI, screen size and carrier stay null when ReportParameterUtil
     * catches an exception.
     */
    public void initOther() {
        os = "android";
        os_version = ReportParameterUtil.getOsVersion();
        imsi = ReportParameterUtil.getIMSI(ReportHelper.getInstance().getContext());
        manufacturer = Build.MANUFACTURER;
        screen_height = ReportParameterUtil.getScreenHeight();
        screen_width = ReportParameterUtil.getScreenWidth();
        carrier = ReportParameterUtil.getOperator(ReportHelper.getInstance().getContext());
        initNetwork();
        initModel();
    }


    /**
     * Public so network values can be refreshed after start-up. network_type is the string form of
     * whatever NetworkUtil.getNetwork returns.
     */
    public void initNetwork() {
        if (NetworkUtil.isWifiNetworkAvailable(ReportHelper.getInstance().getContext())) {
            wifi = "1";
        } else {
            wifi = "0";
        }
        network_type = String.valueOf(NetworkUtil.getNetwork(ReportHelper.getInstance().getContext()));
    }

    //用来标识启动次数,每次初始化时就会+1
    public int getmSessionId() {
        if (mPrivateParameter != null) {
            return mPrivateParameter.getmSessionId();
        }
        return 1;
    }

    public int getTimer() {
        if (mReportCarParameter != null) {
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
     * Returns the stored version, which initUpdate keeps equal to the installed one; the package
     * version is read directly only when there is no private parameter.
     */
    public String getApp_version() {
        if (mPrivateParameter != null) {
            return mPrivateParameter.getApp_version();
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

    public void setReportParameter(ReportParameter reportParameter) {
        this.mReportParameter = reportParameter;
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
     * Each set also saves the new value as config row 3, asynchronously.
     */
    public void setReportCarParameter(ReportCarParameter reportCarParameter) {
        this.mReportCarParameter = reportCarParameter;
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
     * This method does not change the action id itself; the save that follows stores whatever
     * state getAction_id leaves in the private parameter.
     */
    public long getActionId() {
        if (mPrivateParameter != null) {
            long temp = mPrivateParameter.getAction_id();
            savePrivateParameter();
            return temp;
        }
        return 0;
    }

    /**
     * True while the session id is 0 or 1, which after the increment in initDBRecord means a start
     * that did not go past 1; false when there is no private parameter.
     */
    public boolean isFirstStart() {
        if (mPrivateParameter != null) {
            return mPrivateParameter.getmSessionId() <= 1;
        }
        return false;
    }

    private void initModel() {
        model = Build.MODEL;
    }

    public String getModel() {
        return model;
    }

    public String getStartFirst() {
        String data = mStartFirst;
        mStartFirst = "0";
        return data;
    }

    /**
     * Compares the installed version with the stored one. With stored 1.2 and installed 1.3, it
     * queues an UpdateReportEvent with remarks1 = 1.2 and remarks2 = 1.3 and stores 1.3. The
     * private parameter is saved in every case, which also keeps the session id incremented just
     * before.
     */
    public void initUpdate() {
        String versionCode = ReportParameterUtil.getVersionCode();
        if (isNeedReportUpdate(versionCode)) {
            // oldVersion must be read before setApp_version overwrites it.
            String oldVersion = mPrivateParameter.getApp_version();
            mPrivateParameter.setApp_version(versionCode);
            UpdateReportEvent updateReportEvent = new UpdateReportEvent();
            updateReportEvent.setRemarks2(versionCode);
            updateReportEvent.setRemarks1(oldVersion);
            ReportHelper.getInstance().addEvent(updateReportEvent);
        }
        savePrivateParameter();

    }

    /**
     * An empty stored version is treated as a first record: the current version is stored and no
     * update is reported. An empty current version never counts as a change.
     */
    private boolean isNeedReportUpdate(String app_version) {
        if (mPrivateParameter == null) {
            return false;
        }
        if (StringUtils.isEmpty(mPrivateParameter.getApp_version())) {
            mPrivateParameter.setApp_version(app_version);
            return false;
        } else {
            if (!StringUtils.isEmpty(app_version) && !mPrivateParameter.getApp_version().equals(app_version)) {
                return true;
            }
        }
        return false;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /**
     * Writes into the shared ReportParameter object, so anything holding that same object sees the
     * uid; does nothing when there is no parameter.
     */
    public void setUid(String uid) {
        if (mReportParameter != null) {
            mReportParameter.setUid(uid);
        }
    }

    /**
     * Writes the whole private parameter as JSON under id 2 and type 2, the type that initDBRecord
     * reads back into mPrivateParameter. The write is asynchronous, and a failure is only logged.
     */
    private void savePrivateParameter() {
        ConfigData configData = new ConfigData();
        configData.setId(2L);
        configData.setType(2);
        String ss = new Gson().toJson(mPrivateParameter);
        configData.setJson(ss);
        ConfigDBHelper.getInstance().insertData(configData).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Log.e("report_tag", "存储取配置成功... 大小 = " + aLong);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("report_tag", "存储取配置失败...");
            }
        });
    }


    /**
     * Works like savePrivateParameter, but for the car parameter, with id and type 3.
     */
    private void saveCarParameter() {
        ConfigData configData = new ConfigData();
        configData.setId(3L);
        configData.setType(3);
        String ss = new Gson().toJson(mReportCarParameter);
        configData.setJson(ss);
        ConfigDBHelper.getInstance().insertData(configData).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                Log.e("report_tag", "存储取配置成功car... 大小 = " + aLong);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("report_tag", "存储取配置失败car...");
            }
        });

    }



    public String getAppStartType() {
        return appStartType;
    }

    /**
     * Before init completes, the value is only stored and initDBRecord queues the event. After
     * that, each call queues a StartReportEvent at once.
     */
    public void setAppStartType(String appStartType) {
        this.appStartType = appStartType;
        if (isInit) {
            initAppStart();
        }
    }

    /**
     * Does nothing while appStartType is null or empty.
     */
    public void initAppStart() {
        if (StringUtils.isEmpty(appStartType)) {
            return;
        }
        StartReportEvent startReportEvent = new StartReportEvent();
        startReportEvent.setType(appStartType);
        ReportHelper.getInstance().addEvent(startReportEvent);
    }

    /**
     * Gives true only once: the first true read sets the flag to false and saves it, so later
     * calls get false.
     */
    public boolean isFirstListen() {
        if (mPrivateParameter != null) {
            boolean temp =  mPrivateParameter.isFirstListen();
            if (temp) {
                mPrivateParameter.setFirstListen(false);
                savePrivateParameter();
            }
            return temp;
        }
        return false;
    }
}

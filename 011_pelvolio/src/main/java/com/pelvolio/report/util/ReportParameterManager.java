/*
 * Process-wide holder for reporting parameters: device and network facts, the common protocol
 * parameter, a car parameter that supplies the report period, and a persisted private parameter.
 * The private parameter carries the session id, app version, first-listen flag and car type. init
 * fills the device facts and then reads the config records, restoring type 3 as the car parameter,
 * type 2 as the private parameter and type 1 as the leftover play snapshot. In that callback it
 * increments the session id, queues the update and app-start events, hands the snapshot to
 * PlayReportManager and marks itself initialised. The private and car parameters are written back
 * as JSON to records 2 and 3. Several getters persist state or flip it as a side effect, so the
 * order of calls matters.
 */
package com.pelvolio.report.util;

import android.os.Build;

import com.google.gson.Gson;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.database.ConfigData;
import com.pelvolio.report.event.StartReportEvent;
import com.pelvolio.report.event.UpdateReportEvent;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.report.model.ReportPrivateParameter;
import android.util.Log;

import java.util.List;

public class ReportParameterManager {



    /**
     * Created lazily by getInstance, which uses double-checked locking on the class.
     */
    private static ReportParameterManager reportParameterManager;

    //协议公共参数
    private ReportParameter mReportParameter;

    //回传时的标记信息
    private ReportCarParameter mReportCarParameter;

    //上传需要的私有数据
    private ReportPrivateParameter mPrivateParameter;


    //经度
    private String lon;
    private String lat;

	//机型/型号
	private String model;
    private String imsi;
    private String os;
    private String screen_height;
    private String screen_width;
    private String os_version;
    private String versionName;
    private String wifi;
    private String network_type;
    private String carrier;
    private String manufacturer;

    private String screen_direction = "0";

    //自定义上报场景大类
    private String page;
    /**
     * Stays "0000" until PlayReportManager stores the hash it makes for each new item.
     */
    private String playId = "0000";
    private String appStartType;
    private String mStartFirst = "1"; //应用启动第一次起播的标识（应用没被销毁）
    /**
     * Set only after the stored records have been restored; until then setAppStartType only stores
     * the type, and the restore path sends it.
     */
    private boolean isInit = false;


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
     * The caller's ReportParameter replaces the constructor's instance. Device facts are filled
     * synchronously, while the stored records are applied in the readAll callback.
     */
    public void init(ReportParameter reportParameter, PlayReportManager playReportManager) {
        mReportParameter = reportParameter;
        initOther();
        //读取之前存储的数据
        initDBRecord(playReportManager);
    }

    private void initDBRecord(PlayReportManager playReportManager) {
        ConfigDBHelper.getInstance().readAll()
                .subscribe(o -> initDBRecord(o, playReportManager),
                        throwable -> initDBRecord(null, playReportManager));
    }

    private void initDBRecord(List<ConfigData> data, PlayReportManager playReportManager) {
        PlayReportParameter playReportParameter = null;
        if (data != null) {
            int length = data.size();
            for (int i = 0; i < length; i++) {
                ConfigData configData = data.get(i);
                if (configData != null) {
                    // If parsing throws, the earlier car parameter is kept; a null result from
                    // Gson replaces it with null, and getTimer then returns 60.
                    if (configData.getType() == 3) {
                        try {
                            mReportCarParameter = new Gson().fromJson(configData.getJson(), ReportCarParameter.class);
                        } catch (Exception e) {
                        }

                        if (mReportCarParameter != null) {
                            Log.d("report_tag", "读取上报carparameter参数成功.." + mReportCarParameter.getAppIdType() +
                            " 时间 = " + mReportCarParameter.getSystemTime());
                        } else {
                            Log.d("report_tag", "读取上报carparameter参数失败..");
                        }
                    }
                    // Unlike type 3, a null private parameter is ignored, so mPrivateParameter
                    // stays non-null for the dereference below.
                    if (configData.getType() == 2) {
                        try {
                            ReportPrivateParameter privateParameter = new Gson().fromJson(configData.getJson(), ReportPrivateParameter.class);
                            if (privateParameter != null) {
                                mPrivateParameter = privateParameter;
                            }
                        } catch (Exception e) {
                        }
                    }
                    if (configData.getType() == 1) {
                        try {
                            // If several type 1 records exist, the last one that parses wins.
                            playReportParameter = new Gson().fromJson(configData.getJson(), PlayReportParameter.class);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        // A stored session id of 4 becomes 5 for this launch; isFirstStart relies on this
        // increment.
        int sessionId = mPrivateParameter.getmSessionId() + 1;
        mPrivateParameter.setmSessionId(sessionId);
        //初始化上报更新事件
        initUpdate();
        //初始化应用启动事件
        initAppStart();

        // playReportManager must not be null: it receives the snapshot, or null when none was
        // restored.
        playReportManager.initPlayReportParameter(playReportParameter);
        isInit = true;
        InitUtil.initCarInfo();
    }

    /**
     * 初始化
     */
    public void initOther() {
        os = "android";
        os_version = ReportParameterUtil.getOsVersion();
        imsi = ReportParameterUtil.getIMSI(ReportHelper.getInstance().getContext());
        manufacturer = Build.MANUFACTURER;
        screen_height = ReportParameterUtil.getScreenHeight();
        screen_width = ReportParameterUtil.getScreenWidth();
        carrier = ReportParameterUtil.getOperator(ReportHelper.getInstance().getContext());
        versionName = ReportParameterUtil.getVersionCode();
        initNetwork();
        initModel();
    }

    public void initNetwork() {
        // wifi is "1" only for the wifi network code, and network_type holds that code as a
        // decimal string.
        if (NetworkUtil.getNetwork(ReportHelper.getInstance().getContext()) == NetworkUtil.NETWORK_WIFI) {
            wifi = "1";
        } else {
            wifi = "0";
        }

        network_type = String.valueOf(NetworkUtil.getNetwork(ReportHelper.getInstance().getContext()));
    }



    public int getmSessionId() {
        if (mPrivateParameter != null) {
            return mPrivateParameter.getmSessionId();
        }
        // 1 is used only when there is no private parameter.
        return 1;
    }


    /**
     * 获取上报周期
     * @return
     */
    public int getTimer() {
        if (mReportCarParameter != null) {
            return mReportCarParameter.getTimer();
        }
        // 60 is returned only when the car parameter is null, as after a null restore.
        return 60;
    }


    /**
     * imsi
     * @return
     */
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
        if (mPrivateParameter != null) {
            return mPrivateParameter.getApp_version();
        }
        // Falls back to the live version code only when no private parameter exists; otherwise
        // initUpdate keeps app_version current.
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

    public void setReportCarParameter(ReportCarParameter reportCarParameter) {
        // The new car parameter is written to record 3 at once, so it survives a restart.
        this.mReportCarParameter =reportCarParameter;
        //将信息存储在本地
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
     * Each call also rewrites record 2 with the current private parameter.
     */
    public long getActionId() {
        if (mPrivateParameter != null) {
            long id = mPrivateParameter.getAction_id();
            savePrivateParameter();
            return id;
        }
        return 0L;
    }

    public boolean isFirstStart() {
        if (mPrivateParameter != null) {
            // True when the session id, after the startup increment, is 1 or lower.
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


    /**
     * Returns "1" on the first call and "0" afterwards for the life of the singleton;
     * PlayReportManager calls it once per item, so only the first item after launch is marked.
     */
    public String getStartFirst() {
        String temp = mStartFirst;
        mStartFirst = "0";
        return temp;
    }


    public void initUpdate() {

        //版本号
        String versionCode = ReportParameterUtil.getVersionCode();

        // In SDK mode the version is only stamped. Otherwise a change produces an update event
        // with the old and new versions: a stored "1.2" and a current "1.3" give remarks1 "1.2"
        // and remarks2 "1.3". Record 2 is saved in both cases.
        if (ReportHelper.getInstance().isUseBySDK) {
            mPrivateParameter.setApp_version(versionCode);
        } else {
            if (isNeedReportUpdate(versionCode)) {
                String beforeVersion = mPrivateParameter.getApp_version();
                mPrivateParameter.setApp_version(versionCode);
                UpdateReportEvent updateReportEvent = new UpdateReportEvent();
                updateReportEvent.setRemarks2(versionCode);
                updateReportEvent.setRemarks1(beforeVersion);
                ReportHelper.getInstance().addEvent(updateReportEvent, false);
            }
        }
        savePrivateParameter();

    }

    /**
     * 判断是否需要上报app更新
     * @param versionCode
     * @return
     */
    private boolean isNeedReportUpdate(String versionCode) {
        if (mPrivateParameter == null) {
            return false;
        }
        // A first run has no stored version, so it adopts the current one without an update event;
        // an empty current version also gives no event.
        if (StringUtils.isEmpty(mPrivateParameter.getApp_version())) {
            mPrivateParameter.setApp_version(versionCode);
            return false;
        }
        if (StringUtils.isEmpty(versionCode)) {
            return false;
        }

        return !mPrivateParameter.getApp_version().equals(versionCode);
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    /**
     * The uid is dropped when init was given a null report parameter.
     */
    public void setUid(String uid) {
        if (mReportParameter != null) {
            mReportParameter.setUid(uid);
        }
    }

    /**
     * The private parameter always goes to record 2 with type 2; insert errors reach an empty
     * callback.
     */
    private void savePrivateParameter() {
        ConfigData configData = new ConfigData();
        configData.setId(2L);
        configData.setType(2);
        String json = new Gson().toJson(mPrivateParameter);
        configData.setJson(json);
        ConfigDBHelper.getInstance().insertData(configData).subscribe(aLong -> {

        }, throwable -> {
        });
    }

    private void saveCarParameter() {
        ConfigData configData = new ConfigData();
        configData.setId(3L);
        configData.setType(3);
        String json = new Gson().toJson(mReportCarParameter);
        configData.setJson(json);
        ConfigDBHelper.getInstance().insertData(configData).subscribe(aLong -> {

        }, throwable -> {

        });
    }

    public String getAppStartType() {
        return appStartType;
    }

    public void setAppStartType(String appStartType) {
        this.appStartType = appStartType;
        // After init, every call queues another start event at once; before init, the restore path
        // queues it once.
        if (isInit) {
            initAppStart();
        }
    }

    /**
     * 初始化应用启动事件
     */
    public void initAppStart() {

        // SDK mode and an empty start type both produce no event.
        if (ReportHelper.getInstance().isUseBySDK) {
            //无启动事件
            return;
        }
        if (StringUtils.isEmpty(appStartType)) {
            return;
        }

        StartReportEvent startReportEvent = new StartReportEvent();
        startReportEvent.setType(appStartType);
        ReportHelper.getInstance().addEvent(startReportEvent, false);
    }

    /**
     * The flag is true at most once: the first true read flips it to false and saves record 2, so
     * the next launch does not report a first listen again.
     */
    public boolean isFirstListen() {
        if (mPrivateParameter != null) {
            boolean isFirst = mPrivateParameter.isFirstListen();
            if (isFirst) {
                mPrivateParameter.setFirstListen(false);
                savePrivateParameter();
            }
            return isFirst;
        }
        return false;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setCarType(String carType) {
        if (mPrivateParameter != null) {
            Log.i("report_tag", "set cartype = " + carType);
            // The car type changes only in memory and is persisted by the next write of record 2.
            mPrivateParameter.setCarType(carType);
        }
    }

    public String getCarType() {
        if (mPrivateParameter != null) {
            return mPrivateParameter.getCarType();
        }
        return null;
    }

}

/*
 * Process-wide holder of the SDK's configuration and session values: app id, key and channel,
 * location, access token, open uid and the auto audio focus switch. initKlSdkVehicle must run
 * before the rest is used. It stores a context and fills id, key and channel from manifest
 * meta-data unless id and key were both set beforehand. It then creates the player and statistics
 * singletons, registers a network listener and makes sure an open id exists. While the open id is
 * missing, network status changes retry fetching it.
 */
package com.pelvolio.sdk.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelvolio.sdk.core.dao.InitDao;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.statistics.StatisticsManager;
import com.pelvolio.sdk.core.util.NetworkMonitor;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class KlSdkVehicle {

    /**
     * auto唯一标识
     */
    private String mAutoId;
    /**
     * auto 应用key
     */
    private String mAppKey;
    /**
     * auto 应用ID
     */
    private String mAppId;
    /**
     * auto 来源
     */
    private String mChannel;
    private Context mContext;
    private String lat;
    private String lon;
    private String access_token;
    private String open_uid;
    /**
     * Starts true; enable and disable flip it, and getAutoAudioFocus reports it.
     */
    private boolean mAutoRequestAudioFocus = true;
    /**
     * Held weakly so this singleton never keeps the player alive; the reference reads null once
     * the player is collected.
     */
    private WeakReference<IjkMediaPlayer> mIjkMediaPlayer;
    public IProxyListener mIProxyListener;

    private KlSdkVehicle() {

    }

    /**
     * Holder class: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that happen once.
     */
    static class KL_SDK_VEHICLE_CLASS {

        private KL_SDK_VEHICLE_CLASS() {

        }

        private static KlSdkVehicle KL_SDK_VEHICLE_INSTANCE = new KlSdkVehicle();

    }

    public static KlSdkVehicle getInstance() {

        return KL_SDK_VEHICLE_CLASS.KL_SDK_VEHICLE_INSTANCE;

    }

    public void setIjkMediaPlayer(IjkMediaPlayer ijkMediaPlayer) {

        mIjkMediaPlayer = new WeakReference<IjkMediaPlayer>(ijkMediaPlayer);
    }

    public void initKlSdkVehicle(Context context, GeneralCallback<Boolean> callBack) {

        // Only an Activity is swapped for its application context; any other context, such as a
        // Service, is stored exactly as passed.
        if (context instanceof Activity) {

            mContext = context.getApplicationContext();

        } else {

            mContext = context;
        }

        // Must follow the context assignment, since the meta-data lookup reads the package manager
        // through mContext.
        initAppKeyAndId();

        PlayerManager.getInstance(mContext);

        StatisticsManager.getInstance();

        NetworkMonitor.getInstance(mContext)
            .registerNetworkStatusChangeListener(mOnNetworkStatusChangedListener);
        initOpenId(callBack);
    }

    private void initAppKeyAndId() {

        // 是不是外面设置了？
        if (!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppKey)) {
            // 外面设置了，不需要加载
            return;
        }

        ApplicationInfo appInfo = null;
        try {

            appInfo = mContext.getPackageManager()
                .getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA);

        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (appInfo != null && appInfo.metaData != null) {

            // String.valueOf turns a missing entry into the text "null", so an absent key yields
            // that string rather than a null field.
            mAppKey = String.valueOf(appInfo.metaData.get("kl_vehicle_app_key"));

            mAppId = String.valueOf(appInfo.metaData.get("kl_vehicle_app_id"));

            mChannel = String.valueOf(appInfo.metaData.
                get("kl_vehicle_app_channel"));

        }

    }

    public void initOpenId(GeneralCallback<Boolean> callBack) {

        String tag = KlSdkVehicle.class.getCanonicalName();

        // 通过接口获取openId,
        String openId = InitManager.getInstance().getOpenId();
        // With no cached id, InitDao requests one and reports to the callback; with an id already
        // present, the callback gets true at once.
        if (openId == null || openId.length() == 0) {
            InitDao dao = new InitDao(tag, callBack);
            dao.getOpenId();
        } else {
            if (callBack != null) {
                callBack.onResult(true);
            }
        }

    }

    /**
     * 监听网络状态
     */
    NetworkMonitor.OnNetworkStatusChangedListener mOnNetworkStatusChangedListener = new NetworkMonitor
        .OnNetworkStatusChangedListener() {

        @Override
        public void onStatusChanged(int status, int networkType) {

            String uid = InitManager.getInstance().getOpenId();
            // Once an open id exists, network changes are ignored.
            if (!TextUtils.isEmpty(uid)) {
                return;
            }

            // Status 1 or 2 retries the fetch with no callback, so no caller is told the result.
            if (status == 2 || status == 1) {

                initOpenId(null);
            }
        }
    };

    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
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

    public String getChannel() {
        return mChannel;
    }

    public void enableAutoAudioFocus() {
        mAutoRequestAudioFocus = true;
    }

    public void disableAutoAudioFocus() {
        mAutoRequestAudioFocus = false;
    }

    public boolean getAutoAudioFocus() {
        return mAutoRequestAudioFocus;
    }


    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setOpen_uid(String open_uid) {
        this.open_uid = open_uid;
    }

    public String getOpen_uid() {
        return open_uid;
    }

    public void setAutoId(String autoId) {
        this.mAutoId = autoId;
    }

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public void setAppKey(String appKey) {
        this.mAppKey = appKey;
    }

    public void setChannel(String channel) {
        this.mChannel = channel;
    }

}

/*
 * Process-wide SDK entry point that holds settings other SDK parts read: app id, key and channel,
 * the context, location, token, user id and playback and audio-focus flags. initKlSdkVehicle
 * stores the context, fills id, key and channel from manifest meta-data, starts the player,
 * statistics and network-monitor singletons, and then makes sure an open id exists. While no open
 * id is held, a network-status listener retries the open id request.
 */
package com.pelvolio.sdk.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
     * Holder class: the instance is created only when getInstance first touches this class, and
     * class initialization makes that creation happen once.
     */
    static class KL_SDK_VEHICLE_CLASS {
        private KL_SDK_VEHICLE_CLASS() {
        }

        private static KlSdkVehicle KL_SDK_VEHICLE_INSTANCE = new KlSdkVehicle();
    }

    public static KlSdkVehicle getInstance() {
        return KL_SDK_VEHICLE_CLASS.KL_SDK_VEHICLE_INSTANCE;
    }

    private KlSdkVehicle() {
    }

    private String mAutoId;
    private String mAppId;
    private String mAppKey;
    private String mChannel;
    private Context mContext;

    public IProxyListener mIProxyListener;

    /**
     * Held weakly so this long-lived singleton does not keep a released player from being
     * collected.
     */
    private WeakReference<IjkMediaPlayer> mIjkMediaPlayer;

    private String lon;
    private String lat;
    private String access_token;
    private String open_uid;
    /**
     * Default flags: automatic audio focus and background playback start on, while the request for
     * focus at player init starts off.
     */
    private boolean mAutoRequestAudioFocus = true; //默认为true，自动获取音频焦点
    private boolean canContinuePlayInBackground = true;
    private boolean canRequestAudioFocusOnPlayerInit;

    public void setIjkMediaPlayer(IjkMediaPlayer ijkMediaPlayer) {
        mIjkMediaPlayer = new WeakReference<>(ijkMediaPlayer);
    }

    public void initKlSdkVehicle(Context context, GeneralCallback<Boolean> callback) {
        // An Activity is swapped for its application context so the singleton does not keep the
        // Activity alive; other contexts are kept as given.
        if (context instanceof Activity) {
            mContext = context.getApplicationContext();
        } else {
            mContext = context;
        }
        //从清单的meta-data中读取AppKey、AppId和渠道
        initAppKeyAndId();

        PlayerManager.getInstance(mContext);

        StatisticsManager.getInstance();//初始化获取统计

        // The listener is registered before the open id request, so a request that fails can be
        // retried when the network status changes.
        NetworkMonitor.getInstance(mContext).registerNetworkStatusChangeListener(mOnNetworkStatusChangedListener);

        initOpenId(callback);
    }

    private void initAppKeyAndId() {
        // Values set earlier through setAppId and setAppKey take priority; the manifest is read
        // only when either is empty, and then all three fields are overwritten, possibly with
        // null.
        if (!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppKey)) {
            return;
        }

        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (applicationInfo != null && applicationInfo.metaData != null) {
            mAppKey = getMetaValue(applicationInfo.metaData, "kl_vehicle_app_key");
            mAppId = getMetaValue(applicationInfo.metaData, "kl_vehicle_app_id");
            mChannel = getMetaValue(applicationInfo.metaData, "kl_vehicle_app_channel");
        }
    }

    /**
     * meta-data的值(数字也转为字符串)，没有配置时为null
     */
    private static String getMetaValue(Bundle metaData, String key) {
        // Bundle.get returns the raw typed value, so a number written in the manifest, such as
        // 12345, comes back as the string "12345".
        Object value = metaData.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public void initOpenId(GeneralCallback<Boolean> callback) {
        String openId = InitManager.getInstance().getOpenId();
        // If InitManager already holds an open id, the callback gets true at once and no request
        // is made; otherwise InitDao fetches it and reports through the given callback, which the
        // network listener passes as null.
        if (openId == null || openId.length() == 0) {
            new InitDao(KlSdkVehicle.class.getCanonicalName(), callback).getOpenId();
        } else {
            if (callback != null) {
                callback.onResult(true);
            }
        }
    }

    NetworkMonitor.OnNetworkStatusChangedListener mOnNetworkStatusChangedListener = new NetworkMonitor.OnNetworkStatusChangedListener() {
        @Override
        public void onStatusChanged(int oldStatus, int newStatus) {
            // Once any open id is stored, status changes are ignored.
            if (!TextUtils.isEmpty(InitManager.getInstance().getOpenId())) {
                //如果已经获取到OpenId, 直接返回，不再获取
                return;
            }
            // Retries only when the old status was 1 or 2, and with no callback, so the result
            // reaches no caller.
            if (oldStatus == 2 || oldStatus == 1) {
                //网络状态为1或2时重新获取OpenId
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

    /**
     * Unlike init, this keeps the given context as it is, even an Activity.
     */
    public void setContext(Context context) {
        mContext = context;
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

    public String getChannel () {
        return mChannel;
    }

    /**
     * 在初始化播放器时自动获取焦点
     */
    public void enableAutoAudioFocus() {
        mAutoRequestAudioFocus = true;
    }

    /**
     * 初始化播放器时，不自动获取焦点
     */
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

    public boolean isCanContinuePlayInBackground() {
        return canContinuePlayInBackground;
    }

    /**
     * 设置应用退到后台后是否可以继续播放
     *
     * @param canContinuePlayInBackground true:应用退到后台可以继续播放，默认为true
     */
    public void setCanContinuePlayInBackground(boolean canContinuePlayInBackground) {
        this.canContinuePlayInBackground = canContinuePlayInBackground;
    }

    /**
     * 是否可以在播放器初始化时请求焦点，默认false。
     *
     * @param canRequestAudioFocusOnPlayerInit true,播放器初始化时就申请焦点。
     */
    public void setCanRequestAudioFocusOnPlayerInit(boolean canRequestAudioFocusOnPlayerInit) {
        this.canRequestAudioFocusOnPlayerInit = canRequestAudioFocusOnPlayerInit;
    }

    public boolean isCanRequestAudioFocusOnPlayerInit() {
        return canRequestAudioFocusOnPlayerInit;
    }

    public void setAutoId(String autoId) {
        mAutoId = autoId;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setAppKey(String appKey) {
        mAppKey = appKey;
    }

    public void setChannel(String channel) {
        mChannel = channel;
    }
}

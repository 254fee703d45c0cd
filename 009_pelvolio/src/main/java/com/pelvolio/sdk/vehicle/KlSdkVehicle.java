/*
 * Keeps SDK-wide settings in a single instance: app id, key and channel, a context, location,
 * access token, open uid and an audio focus flag. initKlSdkVehicle stores an application context,
 * fills id, key and channel from manifest meta-data, starts the player manager and watches network
 * changes. It then makes sure an open id exists, either reporting success at once or asking
 * InitDao for one. A network listener asks again later while no open id is stored. The remaining
 * members are plain getters and setters.
 */
package com.pelvolio.sdk.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelvolio.base.util.NetworkMonitor;
import com.pelvolio.sdk.core.dao.InitDao;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class KlSdkVehicle {
    private String mAppId;
    private String mAppKey;

    private Context mContext;
    private boolean mAutoRequestAudioFocus = true;
    private WeakReference<IjkMediaPlayer> mIjkMediaPlayer;
    private OnContinuePlayFunction mOnContinuePlayFunction;
    public IProxyListener mIProxyListener;
    private String mAutoId;
    private String mChannel;
    private String mPackageName;

    private String lon;
    private String lat;
    private String access_token;
    private String open_uid;

    /**
     * Holder idiom: the JVM builds the instance once, the first time getInstance touches this
     * class.
     */
    static class KL_SDK_VEHICLE_CLASS {
        private KL_SDK_VEHICLE_CLASS() {
        }

        private static KlSdkVehicle KL_SDK_VEHICLE_INSTANCE = new KlSdkVehicle();
    }

    private KlSdkVehicle() {
    }

    public static KlSdkVehicle getInstance() {
        return KL_SDK_VEHICLE_CLASS.KL_SDK_VEHICLE_INSTANCE;
    }

    public void setIjkMediaPlayer(IjkMediaPlayer ijkMediaPlayer) {
        // A weak reference means this long-lived singleton does not keep the player from being
        // garbage collected.
        mIjkMediaPlayer = new WeakReference<>(ijkMediaPlayer);
    }

    public void initKlSdkVehicle(Context context, GeneralCallback<Boolean> callback) {
        // Only an Activity is swapped for its application context, so the singleton never pins an
        // Activity; other contexts are stored as given.
        if (context instanceof Activity) {
            context = context.getApplicationContext();
        }
        this.mContext = context;
        // mContext must be set before this call, since reading meta-data goes through its package
        // manager.
        initAppKeyAndId();
        PlayerManager.getInstance(mContext);
        NetworkMonitor.getInstance(mContext).registerNetworkStatusChangeListener(mOnNetworkStatusChangedListener);
        initOpenId(callback);
    }

    private void initAppKeyAndId() {
        // Skipped only when both id and key are already non-empty, so setAppId and setAppKey
        // called before init win. If just one is set, both are overwritten, as is the channel.
        if (!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppKey))
            return;
        ApplicationInfo information = null;
        try {
            information = mContext.getPackageManager().getApplicationInfo(
                    mContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Throwable throwable) {
            // On failure information stays null and the fields keep their values.
            throwable.printStackTrace();
        }

        if (information != null && information.metaData != null) {
            // String.valueOf turns a missing key into the text "null", not a null reference.
            mAppKey = String.valueOf(information.metaData.get("kl_vehicle_app_key"));
            mAppId = String.valueOf(information.metaData.get("kl_vehicle_app_id"));
            mChannel = String.valueOf(information.metaData.get("kl_vehicle_app_channel"));
        }
    }

    public void initOpenId(GeneralCallback<Boolean> callback) {
        String openId = InitManager.getInstance().getOpenId();
        // A stored open id reports TRUE right away; otherwise the callback, which may be null, is
        // handed to InitDao.
        if (openId == null || openId.length() == 0) {
            InitDao dao = new InitDao(KlSdkVehicle.class.getCanonicalName(),callback);
            dao.getOpenId();
        }else {
            if(null != callback) {
                callback.onResult(Boolean.TRUE);
            }
        }
    }

    /**
     * 用于网络切换时重新获取OpenId。
     */
    NetworkMonitor.OnNetworkStatusChangedListener mOnNetworkStatusChangedListener = new NetworkMonitor.OnNetworkStatusChangedListener() {
        @Override
        public void onStatusChanged(int status, int lastStatus) {
            // Does nothing once an open id exists; otherwise status 1 or 2 starts a new fetch with
            // no callback.
            if (!TextUtils.isEmpty(InitManager.getInstance().getOpenId())) return;
            if (status == 2
                    || status == 1) {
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
     * Stores the context as given, with no Activity conversion, and does not rerun initialization.
     */
    public void setContext(Context context) {
        this.mContext = context;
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

    /**
     * 播放器注册{@link android.media.AudioManager.OnAudioFocusChangeListener}
     */
    public void enableAutoAudioFocus() {
        this.mAutoRequestAudioFocus = true;
    }

    /**
     * 播放器不会主动注册{@link android.media.AudioManager.OnAudioFocusChangeListener}
     */
    public void disableAutoAudioFocus() {
        this.mAutoRequestAudioFocus = false;
    }

    /**
     * Defaults to true until disableAutoAudioFocus is called.
     */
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

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

}

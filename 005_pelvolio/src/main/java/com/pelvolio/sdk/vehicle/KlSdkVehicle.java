/*
 * Holds SDK-wide settings in one lazily created instance: context, app id, key and channel,
 * location, login token, car and package info, and the audio focus switch. initKlSdkVehicle must
 * run first. It stores the context, fills a missing app id or key from manifest meta-data, starts
 * PlayerManager, registers a network listener and obtains the open id. Until an open id exists,
 * each qualifying network status change retries that request.
 */
package com.pelvolio.sdk.vehicle;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelvolio.base.utils.NetworkMonitor;
import com.pelvolio.sdk.core.dao.InitDao;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * <ul>
 * <li> 前装sdk代理类，用于网络请求之外的代理信息；</li>
 * <li> 单例</li>
 * </ul>
 */
public class KlSdkVehicle {

    private String lon;// 经度
    private String lat;// 纬度
    private String mChannel;
    private String mAppId;
    private String mAppKey;
    private String mAutoId;
    private String mPackageName;
    private String mCarType;
    private String access_token;
    private String open_uid;

    /**
     * Defaults to true; disabling it lets the host app manage audio focus itself, and the current
     * setting is read through getAutoAudioFocus.
     */
    private boolean mAutoRequestAudioFocus = true;

    public IProxyListener mIProxyListener;
    private Context mContext;
    private OnContinuePlayFunction mOnContinuePlayFunction;
    /**
     * A weak reference, so storing the player here does not stop it from being garbage collected.
     */
    private WeakReference<IjkMediaPlayer> mIjkMediaPlayer;

    private KlSdkVehicle() {
    }

    static class KL_SDK_VEHICLE_CLASS {
        /**
         * Created when getInstance first loads the holder class, which the JVM does once and in a
         * thread-safe way.
         */
        private static KlSdkVehicle KL_SDK_VEHICLE_INSTANCE = new KlSdkVehicle();

        private KL_SDK_VEHICLE_CLASS() {
        }
    }

    public static KlSdkVehicle getInstance() {
        return KL_SDK_VEHICLE_CLASS.KL_SDK_VEHICLE_INSTANCE;
    }

    public void setIjkMediaPlayer(IjkMediaPlayer mediaPlayer) {
        mIjkMediaPlayer = new WeakReference<IjkMediaPlayer>(mediaPlayer);
    }


    public void initKlSdkVehicle(Context context, final GeneralCallback<Boolean> callback) {
        // The context must be set before initAppKeyAndId, which reads package info from it. An
        // Activity is replaced by its application context.
        this.mContext = context instanceof Activity ?
                context.getApplicationContext() :
                context;

        initAppKeyAndId();

        // 初始化
        PlayerManager.getInstance(mContext);
        // Registered so that a later network change can retry the open id fetch while none is
        // held.
        NetworkMonitor.getInstance(mContext).registerNetworkStatusChangeListener
                (mOnNetworkStatusChangedListener);
        initOpenId(callback);
    }

    private void initAppKeyAndId() {
        //未设置appId或appKey时，从应用的meta-data中读取
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(mAppKey)) {
            //读取配置信息
            ApplicationInfo appInfo = null;
            try {
                appInfo = mContext.getPackageManager()
                        .getApplicationInfo(mContext.getPackageName(),
                                PackageManager.GET_META_DATA);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            if (null != appInfo && null != appInfo.metaData) {
                // Values are read only when the id or key is empty, and key, id and channel are
                // replaced together. A missing meta-data entry becomes the text "null" through
                // String.valueOf, which counts as non-empty afterwards.
                mAppKey = String.valueOf(appInfo.metaData.get("kl_vehicle_app_key"));
                mAppId = String.valueOf(appInfo.metaData.get("kl_vehicle_app_id"));
                mChannel = String.valueOf(appInfo.metaData.get("kl_vehicle_app_channel"));
            }
        }
    }

    /**
     * get openid in init interface
     *
     * @param callback
     */
    public void initOpenId(final GeneralCallback<Boolean> callback) {
        String openId = InitManager.getInstance().getOpenId();
        // When an open id is already held, the callback gets true at once and no request is made.
        // Otherwise InitDao fetches the id and receives the callback.
        if (!TextUtils.isEmpty(openId)) {
            if (callback != null) {
                callback.onResult(true);
            }
        } else {
            InitDao initDao = new InitDao(KlSdkVehicle.class.getCanonicalName(), callback);
            initDao.getOpenId();
        }
    }

    //网络变为可用且尚未获取openId时，重新获取openId
    NetworkMonitor.OnNetworkStatusChangedListener mOnNetworkStatusChangedListener = new
            NetworkMonitor.OnNetworkStatusChangedListener() {
                @Override
                public void onStatusChanged(int newStatus, int oldStatus) {
                    // Does nothing once an open id exists, so the listener only matters before the
                    // first successful fetch.
                    String oldOpenId = InitManager.getInstance().getOpenId();
                    if (!TextUtils.isEmpty(oldOpenId)) {
                        //openId已经获取到，不需要获取了
                        return;
                    }
                    // Only statuses 1 and 2 trigger a retry, and the retry passes no callback.
                    if (newStatus == 2 || newStatus == 1) {
                        //网络有变化，可用 getOpenId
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
     * Unlike initKlSdkVehicle, this stores the context as given, without swapping an Activity for
     * its application context.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

//    ********************* 前装SDK代理客户的请求参数 **********************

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

//********************* 音频焦点 **********************

    //默认设置为true。
    // 如果用户要自己管理音频焦点，可以设置为false。

    public void enableAutoAudioFocus() {
        mAutoRequestAudioFocus = true;
    }

    public void disableAutoAudioFocus() {
        mAutoRequestAudioFocus = false;
    }

    public boolean getAutoAudioFocus() {
        return mAutoRequestAudioFocus;
    }

    //********************* 请求登录参数 **********************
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

    //********************* Set/Get **********************

    public void setAutoId(String autoId) {
        this.mAutoId = autoId;
    }

    public void setAppId(String appid) {
        mAppId = appid;
    }

    public void setAppKey(String appKey) {
        this.mAppKey = appKey;
    }

    public void setChannel(String mChannel) {
        this.mChannel = mChannel;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getCarType() {
        return mCarType;
    }

    public void setCarType(String carType) {
        mCarType = carType;
    }

}

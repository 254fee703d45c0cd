/*
 * Singleton entry point that sets up the SDK and its players. initSDK builds the Dagger component
 * from the Application, injects the account managers into this instance, loads the stored profiles
 * and tokens, then copies those credentials into KlSdkVehicle and starts it. It also registers a
 * listener that ties the music, live and broadcast player managers to the player service. The
 * other public methods rely on fields set by initSDK, and activate throws if it has not run.
 * Reporting starts in initReport only once both an auto id and an open id exist. release resets
 * the flag so initSDK can run again.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.component.AppComponent;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.LiveBroadcastPlayerManager;
import com.pelvolio.opensdk.player.LivePlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.util.InitUtil;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.mediaplayer.OnPlayerManagerListener;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import dagger.Lazy;
import dagger.internal.Preconditions;

import javax.inject.Inject;

/**
 * 入口类
 */
public final class OpenSDK {

    /**
     * Set before the vehicle SDK answers, so a second initSDK call made during that wait reports
     * success at once, even if the first call later ends in onError. Only release sets it back to
     * false.
     */
    private boolean isInitialized = false;

    /**
     * Dagger Lazy: the InitRequest is only built on the first get(), which happens in activate
     * when no auto id is stored.
     */
    @Inject
    Lazy<InitRequest> mInitRequest;

    @Inject
    @AppScope
    KaolaProfileManager mProfileManager;

    @Inject
    @AppScope
    KaolaAccessTokenManager mAccessTokenManager;

    @Inject
    @AppScope
    QQMusicAccessTokenManager mMusicAccessTokenManager;

    @Inject
    @AppScope
    QQMusicProfileManger mMusicProfileManger;

    /*
     * 这里存储着全局变量Application,而不是Activity
     * */
    private Application mApplication;
    private AppComponent mAppComponent;

    private static OpenSDK mInstance;

    private OpenSDK() {
    }

    /**
     * The lock and the second null check stop two threads that both see null from each building
     * their own instance.
     */
    public static OpenSDK getInstance() {
        if (mInstance == null) {
            synchronized (OpenSDK.class) {
                if (mInstance == null) {
                    mInstance = new OpenSDK();
                }
            }
        }
        return mInstance;
    }

    public Application getContext() {
        return mApplication;
    }

    public void initSDK(Application application) {
        initSDK(application, null);
    }

    /**
     * callback may be null, and every path checks for that. Injection must come before loadProfile
     * and loadAccessToken, because both use the injected managers, and the values they load must
     * be in place before initKlSdkVehicle copies them.
     */
    public void initSDK(Application application, final HttpCallback<Boolean> callback) {
        if (isInitialized) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }

        mApplication = application;
        mAppComponent = DaggerAppComponent.builder().application(mApplication).build();
        mAppComponent.inject(this);

        //初始化用户信息
        loadProfile();
        loadAccessToken();

        isInitialized = true;
        // Completion is reported asynchronously through the vehicle SDK callback, not on return
        // from this method.
        initKlSdkVehicle(callback);
    }

    private void loadAccessToken() {
        mAccessTokenManager.loadCurrentAccessToken();
        mMusicAccessTokenManager.loadCurrentAccessToken();
    }

    private void loadProfile() {
        mProfileManager.loadCurrentProfile();
        mMusicProfileManger.loadCurrentProfile();
    }

    private void initKlSdkVehicle(final HttpCallback<Boolean> callback) {
        ReportHelper.getInstance().initBySdk();

        //注册监听
        PlayerManager.getInstance(mApplication).addOnPlayerManagerListener(new OnPlayerManagerListener() {
            @Override
            public void onServiceConnected(PlayerService.PlayerBinder service) {
                // All three player managers receive the same binder when the service connects. On
                // disconnect, disable and destroy, only the music and live managers are called.
                MusicPlayerManager.getInstance().init(service);
                LivePlayerManager.getInstance().init(service);
                LiveBroadcastPlayerManager.getInstance().init(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                MusicPlayerManager.getInstance().release();
                LivePlayerManager.getInstance().release();
            }

            @Override
            public void disableOtherPlayer() {
                MusicPlayerManager.getInstance().disablePlayer();
                LivePlayerManager.getInstance().disablePlayer();
            }

            @Override
            public void destory() {
                MusicPlayerManager.getInstance().destroy();
                LivePlayerManager.getInstance().destroy();
            }

        });

        //初始化SDK
        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();

        //初始化请求必须得参数
        klSdkVehicle.setAutoId(mAccessTokenManager.getAutoId());
        // These values are read from the managers loaded in initSDK. Before activation the auto id
        // can be empty.
        klSdkVehicle.setAccess_token(mAccessTokenManager.getToken());
        klSdkVehicle.setOpen_uid(mAccessTokenManager.getOpenId());

        klSdkVehicle.setAppId(mProfileManager.getAppId());
        klSdkVehicle.setAppKey(mProfileManager.getAppKey());
        klSdkVehicle.setChannel(mProfileManager.getChannel());


        klSdkVehicle.initKlSdkVehicle(mApplication, new GeneralCallback<Boolean>() {
            @Override
            public void onResult(Boolean isSuccess) {
                // The open id obtained during vehicle init is stored even when isSuccess is false.
                // initReport runs after it, because isActivate needs a non-empty open id.
                mAccessTokenManager.setOpenId(InitManager.getInstance().getOpenId());
                initReport();
                if (callback != null) {
                    callback.onSuccess(isSuccess);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    // Only the numeric code reaches the caller, wrapped with an empty message.
                    callback.onError(new ApiException(errorCode,""));
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onError(new ApiException(throwable));
                }
            }
        });
    }


    /**
     * 激活车机
     *
     * @param callback 激活结果回调
     */
    public void activate(final HttpCallback<Boolean> callback) {

        if (!isInitialized) {
            throw new RuntimeException("请先初始化sdk");
        }

        String autoId = mAccessTokenManager.getAutoId();

        // A null or empty auto id starts the activation request. Otherwise success is reported at
        // once with no network call.
        if (TextUtils.isEmpty(autoId)) {

            //初始化激活
            mInitRequest.get().activateOrInit(new HttpCallback<String>() {
                @Override
                public void onSuccess(String newAutoId) {
                    // The new auto id is stored before initReport, so isActivate can pass if an
                    // open id is already held.
                    mAccessTokenManager.setAutoId(newAutoId);
                    initReport();
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // A failed request is reported as onSuccess(false), not onError, so callers
                    // tell the cases apart by the value.
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }

    public boolean isActivate() {
        // Both ids are required. For example, an auto id returned by activate while the open id is
        // still empty gives false.
        return !TextUtils.isEmpty(mAccessTokenManager.getAutoId())
                && !TextUtils.isEmpty(mAccessTokenManager.getOpenId());
    }

    public AppComponent getAppComponent() {
        // Throws a NullPointerException with this message if called before initSDK or after
        // release.
        Preconditions.checkNotNull(mAppComponent, "OpenSDK必现先初始化");
        return mAppComponent;
    }

    @AppScope
    public KaolaProfileManager getProfileManager() {
        return mProfileManager;
    }

    /**
     * 设置经度坐标。
     */
    public void setLongitude(String longitude) {
        // mProfileManager is null until initSDK injects it, so a call made earlier is ignored and
        // also not passed to ReportHelper.
        if (mProfileManager != null) {
            mProfileManager.setLongitude(longitude);
            ReportHelper.getInstance().setLon(longitude);
        }
    }

    /**
     * 设置纬度坐标。
     */
    public void setLatitude(String latitude) {
        if (mProfileManager != null) {
            mProfileManager.setLatitude(latitude);
            ReportHelper.getInstance().setLat(latitude);
        }
    }

    public KaolaAccessTokenManager getAccessTokenManager() {
        return mAccessTokenManager;
    }

    /**
     * 车机激活后启动数据上报
     */
    private void initReport() {
        // Called from both the vehicle init success and the activation success. Whichever runs
        // second, once both ids exist, starts reporting. Any earlier call returns here.
        if (!isActivate()) {
            return;
        }
        ReportHelper.getInstance().init(mApplication, InitUtil.init(mProfileManager.getProfile().getDeviceId(),
                mProfileManager.getAppId(), mAccessTokenManager.getOpenId(), mAccessTokenManager.getUserId(),
                mProfileManager.getProfile().getSdkVersionName(), mProfileManager.getChannel()));
        // The stored profile coordinates are pushed after init, so earlier values from setLatitude
        // and setLongitude reach the reporter as well.
        ReportHelper.getInstance().setLat(mProfileManager.getProfile().getLat());
        ReportHelper.getInstance().setLon(mProfileManager.getProfile().getLng());
    }

    /**
     * The injected managers keep their references. The next initSDK builds a new component and
     * injects them again.
     */
    public void release() {
        ReportHelper.getInstance().release();
        isInitialized = false;
        //消除AppComponent和Application的引用
        mAppComponent = null;
        mApplication = null;
    }
}

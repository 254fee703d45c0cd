/*
 * Serves as the process-wide entry point: initSDK builds the dependency component from the
 * Application, injects this object's fields, initializes profile and session, restores saved
 * tokens, then wires player-service events and configures KlSdkVehicle with token and profile
 * values, reporting the outcome asynchronously. activate needs a prior initSDK and requests an
 * autoId only when the restored Kaola token has none, saving it back through AccessTokenManager.
 * The step order matters because each later step reads fields or tokens set by an earlier one.
 * release resets the component, application and flag so initSDK can run again, while the injected
 * fields keep their old values until then.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.opensdk.account.profile.AppInfoProvider;
import com.pelvolio.opensdk.account.profile.CommonParams;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.scope.ApplicationScope;
import com.pelvolio.opensdk.di.component.AppComponent;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.LiveBroadcastPlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.mediaplayer.OnPlayerManagerListener;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import dagger.Lazy;
import dagger.internal.Preconditions;

import javax.inject.Inject;

public final class OpenSDK {

    /**
     * Wrapped in Lazy, so the InitRequest is only built on the first get() inside activate and
     * reused after that.
     */
    @Inject
    Lazy<InitRequest> initRequest;

    @Inject
    @ApplicationScope AppInfoProvider profileManager;

    @Inject
    @ApplicationScope CommonParams sessionManager;

    @Inject @ApplicationScope AccessTokenManager accessTokenManager;

    /**
     * Created on the first getInstance call; release does not clear it, so the same object is
     * reused when the SDK is initialized again.
     */
    private static OpenSDK instance;

    private AppComponent appComponent;

    private Application application;

    /**
     * Set only after initSDK has run all its steps; it blocks a second initSDK and gates activate.
     */
    private boolean initialized = false;

    private OpenSDK() {
    }

    /**
     * Checks null outside the lock for the common case and again inside it, so two threads racing
     * the first call create only one instance.
     */
    public static OpenSDK getInstance() {
        if (instance == null) {
            synchronized (OpenSDK.class) {
                if (instance == null) {
                    instance = new OpenSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null before initSDK and after release.
     */
    public Application getContext() {
        return application;
    }

    /**
     * Same as passing a null callback, so the result of vehicle initialization is not reported to
     * anyone.
     */
    public void initSDK(Application application) {
        initSDK(application, null);
    }

    /**
     * 初始化SDK
     *
     * @param application application
     * @param callback 初始化结果回调
     */
    public void initSDK(Application application, HttpCallback<Boolean> callback) {
        // A repeated call is ignored entirely, including its Application and callback; that
        // callback is never invoked.
        if (initialized) {
            //不去重复初始化
            return;
        }
        this.application = application;
        // The component must exist before inject and before anything calls getAppComponent, such
        // as the AccessTokenManager constructor.
        appComponent = DaggerAppComponent.builder().application(this.application).build();
        // Fills the four @Inject fields; initAccounts and restoreTokens dereference them, so
        // injection must come first.
        appComponent.inject(this);
        initAccounts();
        // Must run before initVehicle, which reads the restored Kaola token to configure
        // KlSdkVehicle.
        restoreTokens();
        initVehicle(callback);
        // Set as soon as initVehicle returns, before its asynchronous result arrives, so activate
        // is already allowed while vehicle setup is pending.
        initialized = true;
    }

    private void restoreTokens() {
        accessTokenManager.restoreTokens();
    }

    private void initAccounts() {
        //初始化profile
        profileManager.init();
        //初始化session
        sessionManager.init();
    }

    private void initVehicle(final HttpCallback<Boolean> callback) {
        //初始化播放服务
        PlayerManager.getInstance(application).addOnPlayerManagerListener(new OnPlayerManagerListener() {
            @Override
            public void onPlayerServiceConnected(PlayerService.PlayerBinder binder) {
                // Both managers are handed the same binder.
                MusicPlayerManager.getInstance().init(binder);
                LiveBroadcastPlayerManager.getInstance().init(binder);
            }

            @Override
            public void onPlayerServiceDisconnected(ComponentName componentName) {
                MusicPlayerManager.getInstance().release();
                LiveBroadcastPlayerManager.getInstance().release();
            }

            @Override
            public void onPlayerDisabled() {
                MusicPlayerManager.getInstance().disablePlayer();
                LiveBroadcastPlayerManager.getInstance().disablePlayer();
            }

            @Override
            public void onPlayerDestroyed() {
                MusicPlayerManager.getInstance().destroy();
                LiveBroadcastPlayerManager.getInstance().destroy();
            }
        });
        //初始化KlSdkVehicle
        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        final KaolaAccessToken token = accessTokenManager.getKaolaToken();
        // With no restored Kaola token only app id, key and channel are set, and the three token
        // fields are left as they were.
        if (token != null) {
            klSdkVehicle.setAutoId(token.getAutoId());
            klSdkVehicle.setAccess_token(token.getToken());
            klSdkVehicle.setOpen_uid(token.getOpenId());
        }
        klSdkVehicle.setAppId(profileManager.getAppId());
        klSdkVehicle.setAppKey(profileManager.getAppKey());
        klSdkVehicle.setChannel(profileManager.getChannel());
        klSdkVehicle.initKlSdkVehicle(application, new GeneralCallback<Boolean>() {

            @Override
            public void onResult(Boolean result) {
                //将SDK的openId更新到缓存
                if (token != null) {
                    Log.e("OpenSDK", "onResult: " + InitManager.getInstance().getOpenId());
                    // saveToken routes the token to the store that accepts KaolaAccessToken and
                    // refreshes the in-memory copy, so later getKaolaToken calls see the new
                    // openId.
                    token.setOpenId(InitManager.getInstance().getOpenId());
                    accessTokenManager.saveToken(token);
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    // The numeric error code is wrapped with an empty message.
                    callback.onError(new ApiException(errorCode, ""));
                }
            }

            @Override
            public void onException(Throwable t) {
                if (callback != null) {
                    callback.onError(new ApiException(t));
                }
            }
        });

    }

    /**
     * 激活
     *
     * @param callback 激活结果回调
     */
    public void activate(final HttpCallback<Boolean> callback) {
        // Calling activate before initSDK, or after release, fails immediately.
        if (!initialized) {
            throw new RuntimeException("请先初始化sdk");
        }
        // Because TextUtils.isEmpty treats null and "" alike, a token rebuilt from per-field
        // preferences with no stored autoId also triggers activation.
        final KaolaAccessToken token = accessTokenManager.getKaolaToken();
        //已有autoId时不重复激活
        if (TextUtils.isEmpty(token.getAutoId())) {
            //激活
            initRequest.get().activateOrInit(new HttpCallback<String>() {
                @Override
                public void onSuccess(String autoId) {
                    handleAutoId(autoId);
                }

                public void handleAutoId(final String autoId) {
                    //处理autoId
                    //更新缓存
                    token.setAutoId(autoId);
                    // The same token object is held in AccessTokenManager's map, so the new autoId
                    // is visible in memory and is also persisted.
                    accessTokenManager.saveToken(token);
                    //通知激活成功
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }

                @Override
                public void onError(ApiException exception) {
                    if (callback != null) {
                        // Failures are reported as onSuccess(false) rather than onError, so
                        // callers must check the boolean.
                        callback.onSuccess(false);
                    }
                }
            });

        } else if (callback != null) {
            // An existing autoId completes synchronously with true and makes no request.
            callback.onSuccess(true);
        }
    }

    public AppComponent getAppComponent() {
        // Throws NullPointerException with the given message before initSDK or after release.
        return Preconditions.checkNotNull(appComponent, "OpenSDK" + "必现先初始化");
    }

    public AccessTokenManager getAccessTokenManager() {
        return accessTokenManager;
    }

    @ApplicationScope
    public AppInfoProvider getProfileManager() {
        return profileManager;
    }

    /**
     * 更新经度
     *
     * @param longitude 经度
     */
    public void setLongitude(String longitude) {
        // Before initSDK the field is still null and location updates are dropped.
        if (profileManager != null) {
            profileManager.setLongitude(longitude);
        }
    }

    /**
     * 更新纬度
     *
     * @param latitude 纬度
     */
    public void setLatitude(String latitude) {
        if (profileManager != null) {
            profileManager.setLatitude(latitude);
        }
    }

    /**
     * Only the component, application and flag are reset; the injected fields, the singleton
     * instance and the registered player listener remain.
     */
    public void release() {
        appComponent = null;
        application = null;
        initialized = false;
    }
}

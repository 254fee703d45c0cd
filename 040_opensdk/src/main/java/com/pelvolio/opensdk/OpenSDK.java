/*
 * Singleton entry point that initializes the SDK and tracks whether it is activated. initSDK first
 * builds the Dagger component from the Application and injects this object. It then loads the
 * stored profile and access token and connects the player service's lifecycle to the music and
 * live player managers. Last, it passes the credentials to KlSdkVehicle and reports that result
 * through the optional callback. activate needs a prior initSDK; when the stored token has no
 * autoId it requests one through InitRequest and caches the result. release clears the component
 * and context so that a later initSDK rebuilds everything.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.profile.ProfileManager;
import com.pelvolio.opensdk.account.profile.SdkInitializer;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.component.AppComponent;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.di.qualifier.AccessDb;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.LivePlayerManager;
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
     * Created on first getInstance call and kept for the life of the process; release does not
     * clear it.
     */
    private static OpenSDK instance;

    /**
     * Set at the end of initSDK and cleared by release; it makes repeated initSDK calls no-ops and
     * is required by activate.
     */
    private boolean initialized = false;

    private Application application;

    private AppComponent appComponent;

    /**
     * Wrapped in Lazy so the InitRequest is only built on the first get(), which happens in
     * activate when no autoId is stored.
     */
    @Inject
    Lazy<InitRequest> initRequest;

    @Inject
    @AccessDb
    ProfileManager accountConfig;

    @Inject
    @AccessDb
    SdkInitializer sdkInitializer;

    @Inject
    @AccessDb
    AccessTokenManager accessTokenManager;

    private OpenSDK() {

    }

    /**
     * 获取实例
     * @return OpenSDK
     */
    public static OpenSDK getInstance() {
        // Double-checked so the lock is taken only while the instance is still null.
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
     * 获取Context
     * @return Context
     */
    public Application getContext() {
        return application;
    }

    /**
     * 初始化OpenSDK
     * @param application Application
     */
    public void initSDK(Application application) {
        initSDK(application, null);
    }

    /**
     * 初始化OpenSDK
     *
     * @param application Application
     * @param callback    初始化结果回调
     */
    public void initSDK(Application application, final HttpCallback<Boolean> callback) {
        // A second initSDK call reports success at once and ignores the new application argument.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }
        this.application = application;
        // The component must exist and inject this object before the next three calls, because
        // they all use the injected fields.
        appComponent = DaggerAppComponent.builder().application(application).build();
        appComponent.inject(this);
        // Profile and token are loaded before initPlayerAndVehicle, which reads the app id, key,
        // channel and stored token from them.
        initAccount();
        loadAccessToken();
        initPlayerAndVehicle(callback);
        initialized = true;
    }

    /**
     * 加载当前token
     */
    private void loadAccessToken() {
        accessTokenManager.loadCurrentAccessToken();
    }

    /**
     * 初始化accountConfig
     */
    private void initAccount() {
        accountConfig.loadProfile();
        sdkInitializer.initialize();
    }

    /**
     * 初始化播放器
     *
     * @param callback 初始化结果回调
     */
    private void initPlayerAndVehicle(final HttpCallback<Boolean> callback) {
        // Each player service event is forwarded to both the music and the live player manager in
        // the same order.
        PlayerManager.getInstance(application).addOnPlayerManagerListener(new OnPlayerManagerListener() {
            @Override
            public void onServiceConnected(PlayerService.PlayerBinder playerBinder) {
                MusicPlayerManager.getInstance().init(playerBinder);
                LivePlayerManager.getInstance().init(playerBinder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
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
        KlSdkVehicle instance = KlSdkVehicle.getInstance();
        instance.setContext(application);
        //设置app_id和密钥
        KaolaAccessToken kaolaAccessToken = accessTokenManager.getKaolaAccessToken();
        // Without a stored token, the vehicle SDK gets only the app id, key and channel. The open
        // id is also saved to InitManager.
        if (kaolaAccessToken != null) {
            instance.setAutoId(kaolaAccessToken.getAutoId());
            instance.setAccess_token(kaolaAccessToken.getToken());
            instance.setOpen_uid(kaolaAccessToken.getOpenId());
            InitManager.getInstance().saveOpenId(kaolaAccessToken.getOpenId());
        }
        instance.setAppId(accountConfig.getAppId());
        instance.setAppKey(accountConfig.getAppKey());
        instance.setChannel(accountConfig.getChannel());
        // The outcome is reported to the caller only when the vehicle SDK calls back; a null
        // callback drops it.
        instance.initKlSdkVehicle(application, new GeneralCallback() {
            public void onSuccess(Boolean result) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onError(int i) {
                if (callback != null) {
                    // A numeric error code becomes an ApiException with that code and an empty
                    // message.
                    callback.onError(new ApiException(i, ""));
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onError(new ApiException(throwable));
                }
            }

            @Override
            public void onResult(Object result) {
                // The result is cast to Boolean and routed through onSuccess.
                onSuccess((Boolean) result);
            }
        });
    }

    /**
     * 获取用户token
     *
     * @param callback OpenAPI回调,参数表明是否已经激活，true:激活，false:未激活
     */
    public void activate(final HttpCallback<Boolean> callback) {
        // activate fails with a RuntimeException before initSDK or after release.
        if (!initialized) {
            throw new RuntimeException("请先初始化sdk");
        }
        KaolaAccessToken accessToken = accessTokenManager.getKaolaAccessToken();
        // A missing token is replaced by an empty one, whose empty autoId leads to the activation
        // request below.
        if (accessToken == null) {
            accessToken = new KaolaAccessToken();
        }

        final KaolaAccessToken finalAccessToken = accessToken;
        // A non-empty stored autoId counts as already activated, and no request is sent.
        if (TextUtils.isEmpty(accessToken.getAutoId())) {

            initRequest.get().activateAll(new HttpCallback<KaolaAccessToken>() {
                @Override
                @Keep
                public void onSuccess(KaolaAccessToken data) {
                    if (data != null) {
                        String autoId = data.getAutoId();
                        String openId = data.getOpenId();
                        // Both ids must be non-empty. For example, autoId "a1" with an empty
                        // openId leaves the token unchanged and reports false.
                        if (!TextUtils.isEmpty(autoId) && !TextUtils.isEmpty(openId)) {
                            finalAccessToken.setAutoId(autoId);
                            finalAccessToken.setOpenId(openId);
                            // The stored or new token object is updated in place, so its other
                            // fields are kept when it is saved.
                            accessTokenManager.setCurrentAccessToken(finalAccessToken);// 保存token到缓存中
                            if (callback != null) {
                                callback.onSuccess(true);
                            }
                            return;
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    if (callback != null) {
                        // Request errors are reported as onSuccess(false), not onError, so the
                        // caller just sees the SDK as not activated.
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


    /**
     * @return 获取AppComponent
     */
    public AppComponent getAppComponent() {
        // Throws when called before initSDK or after release, because appComponent is null then.
        Preconditions.checkNotNull(appComponent, "OpenSDK必现先初始化");
        return appComponent;
    }

    /**
     * 设置经度
     * @param longitude 经度
     */
    public void setLongitude(String longitude) {
        // Calls made before initSDK are dropped silently.
        if (accountConfig != null) {
            accountConfig.setLongitude(longitude);
        }
    }

    /**
     * 设置纬度
     * @param latitude 纬度
     */
    public void setLatitude(String latitude) {
        if (accountConfig != null) {
            accountConfig.setLatitude(latitude);
        }
    }

    /**
     * 释放APPComponent
     */
    public void release() {
        // The injected fields keep their old objects; a later initSDK builds a new component and
        // injects them again.
        initialized = false;
        appComponent = null;
        application = null;
    }
}

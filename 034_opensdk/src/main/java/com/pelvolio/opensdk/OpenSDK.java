/*
 * Singleton entry point that builds the SDK's dependency graph and starts the account, token,
 * reporting, player and vehicle parts in a fixed order. initSDK must run first: it creates the
 * Dagger component, injects the config, session and token managers, and loads the cached user and
 * token. Only then does it start reporting and the vehicle layer, whose result reaches the
 * caller's callback. activate then requests an open ID over the network when the cached token has
 * none, and reporting with user details starts only once that ID exists. release drops the
 * component and application so initSDK can run again.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.core.SdkConfig;
import com.pelvolio.opensdk.account.core.SessionManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.qualifier.AppQualifier;
import com.pelvolio.opensdk.di.component.AppComponent;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.LivePlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.mediaplayer.OnPlayerManagerListener;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import dagger.internal.Preconditions;

import javax.inject.Inject;

/***
 * SDK初始化类
 */
public final class OpenSDK {

    /**
     * Guards initSDK against repeat runs; set before the vehicle layer reports its result, and
     * cleared only by release.
     */
    private boolean initialized = false;
    private Application application;
    private static OpenSDK instance;


    /**
     * The three injected managers stay null until initSDK calls inject; release does not clear
     * them, so they keep the last injected instances.
     */
    @Inject
    @AppQualifier
    SdkConfig sdkConfig;

    @Inject
    @AppQualifier
    SessionManager sessionManager;


    @Inject
    @AppQualifier
    AccessTokenManager accessTokenManager;

    private AppComponent appComponent;

    private OpenSDK() {

    }

    /**
     * Creates the single instance lazily; the inner null check stops two threads that both saw
     * null from each creating one.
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

    //Application获取
    public Application getContext() {
        return application;
    }


    public void initSDK(Application application) {
        initSDK(application, null);
    }

    //Application初始化
    public void initSDK(Application application, HttpCallback<Boolean> callback) {

        // A repeat call reports success at once and skips every step below, so a different
        // application or callback passed here rebuilds nothing.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess(true);
            }

            return;
        }

        this.application = application;
        appComponent = DaggerAppComponent.builder().application(application)
                .appModule(new AppModule()).build();

        // Injection must come before the steps below, which all read the injected fields;
        // loadAccessToken must also precede initReport, which reads the open ID and user ID from
        // the loaded token.
        appComponent.inject(this);

        //初始化账号
        initAccount();
        //初始化token
        loadAccessToken();
        //初始化埋点
        initReport();

        // The flag is set before the vehicle layer is started, so a second initSDK call, even one
        // made from inside the callback, gets immediate success, and a vehicle failure does not
        // reset it.
        initialized = true;
        //初始化播放器和车机
        initPlayerAndVehicle(callback);
    }


    //读取缓存的token到内存
    private void loadAccessToken() {
        accessTokenManager.loadCurrentAccessToken();
    }

    //初始化账户;初始化sdkConfig配置,读取缓存的用户信息到内存
    private void initAccount() {
        sdkConfig.init();
        sessionManager.loadCurrentUser();
    }

    //初始化播放器和车机
    private void initPlayerAndVehicle(HttpCallback<Boolean> callback) {

        // initBySdk runs unconditionally, unlike initReport, which does nothing until an open ID
        // exists.
        ReportHelper.getInstance().initBySdk();
        //初始化player
        PlayerManager.getInstance(application).addOnPlayerManagerListener(new OnPlayerManagerListener() {
            @Override
            public void onServiceConnected(PlayerService.PlayerBinder binder) {
                // The music and live managers share the bound player service, and each lifecycle
                // event here is forwarded to both, music first.
                MusicPlayerManager.getInstance().init(binder);
                LivePlayerManager.getInstance().init(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                MusicPlayerManager.getInstance().release();
                LivePlayerManager.getInstance().release();
            }

            @Override
            public void onPlayerDisabled() {
                MusicPlayerManager.getInstance().disablePlayer();
                LivePlayerManager.getInstance().disablePlayer();
            }

            @Override
            public void onPlayerDestroyed() {
                MusicPlayerManager.getInstance().destroy();
                LivePlayerManager.getInstance().destroy();
            }
        });

        //初始化车机
        KlSdkVehicle instance = KlSdkVehicle.getInstance();
        instance.setContext(application);
        KaolaAccessToken kolaAccessToken = accessTokenManager.getKaolaAccessToken();
        // Without a cached token the vehicle layer gets no access token or open ID, only the app
        // ID, key and channel set below.
        if (kolaAccessToken != null) {
            instance.setAccess_token(kolaAccessToken.getAccessToken());
            instance.setOpen_uid(kolaAccessToken.getOpenId());
            //同步OpenID
            InitManager.getInstance().saveOpenId(kolaAccessToken.getOpenId());
        }
        instance.setAppId(sdkConfig.getAppId());
        instance.setAppKey(sdkConfig.getAppKey());
        instance.setChannel(sdkConfig.getChannel());
        // The vehicle result is mapped onto the caller's callback: a Boolean result passes through
        // as success, an int error code becomes an ApiException with that code and an empty
        // message, and a thrown error is wrapped whole.
        instance.initKlSdkVehicle(application, new GeneralCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {

                if (callback != null) {
                    callback.onSuccess(aBoolean);
                }
            }

            @Override
            public void onError(int i) {
                if (callback != null) {
                    callback.onError(new ApiException(i, ""));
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

    //激活;
    public void activate(HttpCallback<Boolean> callback) {

        // Calling before initSDK fails fast with a RuntimeException instead of reading uninjected
        // managers.
        if (!initialized) {
            throw new RuntimeException("请先初始化sdk");
        }

        if (!isActivate()) {

            // The current token object is captured now and updated in place with the new open ID
            // when the request succeeds.
            KaolaAccessToken accessToken = accessTokenManager.getKaolaAccessToken();

            InitRequest initRequest = new InitRequest();
            initRequest.activateOrInitKaola(new HttpCallback<String>() {
                @Override
                public void onSuccess(String openid) {

                    // An empty open ID from the server counts as not activated: the callback gets
                    // false and nothing is stored.
                    if (!TextUtils.isEmpty(openid)) {
                        accessToken.setOpenId(openid);
                        accessTokenManager.setCurrentAccessToken(accessToken);
                        // initReport is called again because it did nothing while the open ID was
                        // empty; now that isActivate is true it proceeds.
                        initReport();
                        if (callback != null) {
                            callback.onSuccess(true);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(false);
                        }
                    }
                }

                @Override
                public void onError(ApiException e) {
                    if (callback != null) {
                        callback.onError(e);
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
        // Activation is judged only by a non-empty open ID on the current token; an open ID of ""
        // or null means not activated.
        return !TextUtils.isEmpty(accessTokenManager.getKaolaAccessToken().getOpenId());
    }

    /**
     * 获取SDK module的组件
     */
    public AppComponent getAppComponent() {
        // Before initSDK or after release the component is null, and checkNotNull throws with this
        // message instead of returning it.
        return Preconditions.checkNotNull(appComponent, "OpenSDK必现先初始化");
    }

    /**
     * 设置经度
     */
    public void setLongitude(String longitude) {
        // sdkConfig is null only before the first initSDK, so coordinates set earlier are dropped
        // silently; once it is set, they go to both the config and the reporter.
        if (sdkConfig != null) {
            sdkConfig.setLongitude(longitude);
            ReportHelper.getInstance().setLon(longitude);
        }
    }

    /**
     * 设置纬度
     */
    public void setLatitude(String latitude) {
        if (sdkConfig != null) {
            sdkConfig.setLatitude(latitude);
            ReportHelper.getInstance().setLat(latitude);
        }
    }

    /**
     * 初始化埋点
     */
    private void initReport() {

        // Called from both initSDK and activate, and does nothing until the token has an open ID.
        if (!isActivate()) {
            return;
        }

        // Passes the device ID from the config profile, the app ID, the token's open ID and user
        // ID, and a fixed SDK version string.
        ReportHelper.getInstance()
                .init(application, sdkConfig.getProfile().getDeviceId(),
                        sdkConfig.getAppId(), accessTokenManager.getKaolaAccessToken().getOpenId(),
                        accessTokenManager.getKaolaAccessToken().getUserId(),
                        "1.4.0");
    }

    /**
     * Resets only the reporter, component, application and flag so initSDK can run again; the
     * injected managers and the player and vehicle singletons are left as they are.
     */
    public void release() {
        ReportHelper.getInstance().release();
        appComponent = null;
        application = null;
        initialized = false;
    }
}

/*
 * Singleton entry point that sets the SDK up once and hands out its Dagger component. initSDK
 * builds the AppComponent from the Application, injects the profile, login and token managers into
 * this object and loads their stored state. It then wires the player service into the music and
 * live players, configures the vehicle library and starts reporting. activate needs initSDK first
 * and fetches an open id through InitRequest when the current token has none. release clears the
 * component, context and flag so that initSDK can run again.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.profile.LoginManager;
import com.pelvolio.opensdk.account.profile.ProfileManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.component.AppComponent;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.di.scope.ComponentScope;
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

/**
 * 开放SDK使用入口类， 其他SDK相关的类要用Application Context都由此类维护
 */
public final class OpenSDK {

    /**
     * Created lazily in getInstance and kept for the life of the process, since release does not
     * clear it.
     */
    private static OpenSDK instance;

    // 应用程序上下文
    private Application context;
    /**
     * Set by appComponent.inject(this) in initSDK and null until then, which is why setLongitude
     * and setLatitude check it.
     */
    @Inject
    @ComponentScope
    ProfileManager sdkConfig;
    @Inject
    @ComponentScope
    LoginManager loginManager;
    /**
     * Supplies the current KaolaAccessToken; initSDK loads its stored copy before initVehicle and
     * initReport read it.
     */
    @Inject @ComponentScope
    AccessTokenManager tokenManager;

    private AppComponent appComponent;

    /**
     * Makes a second initSDK call return early and makes activate throw before init; only release
     * resets it.
     */
    private boolean initialized = false;

    private OpenSDK() {
    }

    /**
     * The outer null check skips the lock once the instance exists; the inner one stops two
     * threads that both saw null from each creating an instance.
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


    public Application getContext() {
        return context;
    }

    public void initSDK(Application context) {
        initSDK(context, null);
    }


    /**
     * 初始化SDK
     */
    public void initSDK(Application context, HttpCallback<Boolean> callback) {
        // A repeat call reports success at once without rebuilding the component or reloading
        // stored state.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }
        this.context = context;

        // The component needs the Application and a new SdkConfig; inject must follow build so the
        // three injected fields are set before any manager is used.
        appComponent = DaggerAppComponent.builder()
                .application(context)
                .sdkConfig(new SdkConfig())
                .build();
        appComponent.inject(this);

        // Profile and login are loaded, then the token, so that initVehicle can read app id, key,
        // channel and the stored token.
        initManagers();


        // 加载本地的 AccessToken
        loadAccessToken();

        initVehicle(callback);
        initReport();
        // Set as soon as initVehicle returns, whatever the vehicle callback later reports.
        this.initialized = true;
    }

    private void loadAccessToken() {
        tokenManager.loadCurrentAccessToken();
    }

    private void initManagers() {
        sdkConfig.loadProfile();
        loginManager.loadCurrentLogin();
    }

    private void initVehicle(final HttpCallback<Boolean> callback) {
        // Only the basic reporting setup; the full init with open id and user id happens in
        // initReport.
        ReportHelper.getInstance().initBySdk();
        // Forwards each player service event to both the music and the live player manager, so
        // both share the same binder and are released, disabled or destroyed together.
        PlayerManager.getInstance(context).addOnPlayerManagerListener(new OnPlayerManagerListener() {
            @Override
            public void onServiceConnected(PlayerService.PlayerBinder binder) {
                MusicPlayerManager.getInstance().init(binder);
                LivePlayerManager.getInstance().init(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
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
        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        klSdkVehicle.setContext(context);
        // Only a non-null token passes its access token and open id to the vehicle library and to
        // InitManager; the open id may still be empty here.
        KaolaAccessToken tk = tokenManager.getKaolaAccessToken();
        // 如果有token，将其字段设置给车机的库
        if (tk != null) {
            klSdkVehicle.setAccess_token(tk.getAccessToken());
            klSdkVehicle.setOpen_uid(tk.getOpenId());
            InitManager.getInstance().saveOpenId(tk.getOpenId());
        }

        klSdkVehicle.setAppId(sdkConfig.getAppId());
        klSdkVehicle.setAppKey(sdkConfig.getAppKey());
        klSdkVehicle.setChannel(sdkConfig.getChannel());
        // Maps the vehicle library's outcomes onto the HttpCallback: a result passes through as
        // success, an error code becomes an ApiException with that code and an empty message, and
        // a throwable is wrapped in an ApiException.
        klSdkVehicle.initKlSdkVehicle(context, new GeneralCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int what) {
                if (callback != null) {
                    callback.onError(new ApiException(what, ""));
                }
            }

            @Override
            public void onException(Throwable e) {
                if (callback != null) {
                    callback.onError(new ApiException(e));
                }
            }
        });
    }

    public void activate(final HttpCallback<Boolean> callback) {
        if (!this.initialized) {
            throw new RuntimeException("请先初始化sdk");
        }
        if (!isActivate()) {
            // The open id received later is written into this same token object, which is then
            // stored as the current token.
            final KaolaAccessToken tk = tokenManager.getKaolaAccessToken();
            InitRequest initRequest = new InitRequest();
            // 激活车机，返回车机Open Id
            initRequest.activateOrInitKaola(new HttpCallback<String>() {
                // A null or empty open id is reported as onSuccess(false), not as an error, so
                // callers must check the Boolean.
                public void onOpenIdReceived(String openId) {
                    if (!TextUtils.isEmpty(openId)) {
                        tk.setOpenId(openId);
                        tokenManager.setCurrentAccessToken(tk);
                        // Reporting can start only here on a first activation, because initReport
                        // returns early while the open id is empty.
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

                @Override
                public void onSuccess(String o) {
                    // Routes every response through onOpenIdReceived so the empty check applies to
                    // it.
                    onOpenIdReceived(o);
                }
            });
        } else {
            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }

    /**
     * Activation is judged solely by the current token's open id: null or "" both count as not
     * activated.
     */
    public boolean isActivate() {
        return !TextUtils.isEmpty(tokenManager.getKaolaAccessToken().getOpenId());
    }

    public AppComponent getAppComponent() {
        // Throws with this message when initSDK has not run or release has cleared the component.
        return Preconditions.checkNotNull(appComponent, "OpenSDK必现先初始化");
    }

    public void setLongitude(String lon) {
        // Before initSDK the config is null and the coordinate is dropped for ReportHelper as well
        // as for the config.
        if (sdkConfig != null) {
            sdkConfig.setLongitude(lon);
            ReportHelper.getInstance().setLon(lon);
        }
    }

    public void setLatitude(String lat) {
        if (sdkConfig != null) {
            sdkConfig.setLatitude(lat);
            ReportHelper.getInstance().setLat(lat);
        }
    }

    /**
     * Returns early without an open id, so on a first launch reporting starts only after activate
     * succeeds; otherwise passes app type, app id, open id and user id to ReportHelper.
     */
    private void initReport() {
        if (!isActivate()) {
            return;
        }
        ReportHelper.getInstance().init(context, sdkConfig.getAppType().getValue(),
                sdkConfig.getAppId(), tokenManager.getKaolaAccessToken().getOpenId(),
                tokenManager.getKaolaAccessToken().getUserId(), "1.4.0");
    }

    /**
     * The injected managers and the singleton stay; only the component, context and flag are
     * cleared, so a later initSDK rebuilds the component and injects the fields again.
     */
    public void release() {
        ReportHelper.getInstance().release();
        appComponent = null;
        context = null;
        initialized = false;
    }
}

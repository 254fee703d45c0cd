/*
 * Holds the SDK's process-wide state. It is a lazily created singleton that builds the Dagger
 * AppComponent from the Application, injects the account and token collaborators into itself, and
 * then sets up the player and vehicle. initSDK must run first, because activate, getAppComponent
 * and the report setup all read what it injects or stores, and activate throws if it has not run.
 * Activation gets an open id from the server and stores it in the current access token; that
 * non-empty open id is what isActivate and initReport test. release clears the component, the
 * application and the flag, so a later initSDK rebuilds everything.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.profile.AccountInfo;
import com.pelvolio.opensdk.account.profile.AccountInitializer;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.qualifier.ApiScopeQualifier;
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

/**
 * SDK 入口类
 */
public final class OpenSDK {
    private static OpenSDK instance;
    private AppComponent appComponent;
    private Application application;
    /**
     * Stops initSDK from rebuilding the component. It is set before the player and vehicle setup
     * and is cleared only by release.
     */
    private boolean initialized = false;

    /**
     * The three injected fields stay null until appComponent.inject(this) runs in initSDK, which
     * is why setLongitude and setLatitude check accountInfo for null.
     */
    @Inject
    @ApiScopeQualifier
    AccountInfo accountInfo;

    @Inject
    @ApiScopeQualifier
    AccountInitializer accountInitializer;

    @Inject
    @ApiScopeQualifier
    AccessTokenManager accessTokenManager;

    private OpenSDK() {
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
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
        return application;
    }

    public void initSDK(Application application) {
        initSDK(application, null);
    }

    /**
     * 初始化SDK
     */
    public void initSDK(Application application, HttpCallback<Boolean> callback) {
        // A repeat call does no work and reports success at once, so the component and the player
        // listener are set up only once per initSDK/release cycle.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }

        this.application = application;
        appComponent = DaggerAppComponent.builder()
                .application(application)
                .appModule(new AppModule())
                .build();
        appComponent.inject(this);

        // Account data and the saved token must be loaded before initPlayerAndVehicle, which reads
        // the app id, key, channel and token to configure the vehicle.
        initAccountData();
        loadAccessToken();
        initialized = true;
        // Passed null, so the vehicle init outcome is not forwarded anywhere; the caller's
        // callback below reports success whatever that outcome is.
        initPlayerAndVehicle(null);
        if (callback != null) {
            callback.onSuccess(true);
        }
        // Runs after the callback and does nothing until an open id is stored, so on a first run
        // reporting starts only after activate succeeds.
        initReport();
    }

    private void loadAccessToken() {
        accessTokenManager.loadCurrentAccessToken();
    }

    private void initAccountData() {
        accountInfo.init();
        accountInitializer.init();
    }

    private void initPlayerAndVehicle(HttpCallback<Boolean> callback) {
        ReportHelper.getInstance().initBySdk();
        // 设置Player监听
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
        KlSdkVehicle vehicle = KlSdkVehicle.getInstance();
        vehicle.setContext(application);
        KaolaAccessToken accessToken = accessTokenManager.getKaolaAccessToken();
        // With no saved token the vehicle gets only the app id, key and channel; the auto id,
        // token and open id stay unset.
        if (accessToken != null) {
            vehicle.setAutoId(accessToken.getAutoId());
            vehicle.setAccess_token(accessToken.getToken());
            vehicle.setOpen_uid(accessToken.getOpenId());
            InitManager.getInstance().saveOpenId(accessToken.getOpenId());
        }
        vehicle.setAppId(accountInfo.getAppId());
        vehicle.setAppKey(accountInfo.getAppKey());
        vehicle.setChannel(accountInfo.getChannel());
        // Vehicle failures become ApiException: a numeric code gets an empty message, and a
        // throwable is wrapped as it is.
        vehicle.initKlSdkVehicle(application, new GeneralCallback<Boolean>() {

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

    public void activate(HttpCallback<Boolean> callback) {
        // The injected token manager is null before initSDK, so an early call fails here with a
        // clear message instead.
        if (!initialized) {
            throw new RuntimeException("请先初始化sdk");
        }
        // Callers that are already activated get success(true) without a network request.
        if (!isActivate()) {
            // The token is read before the request, and the returned open id is written into this
            // same object, which is then saved as the current token.
            KaolaAccessToken accessToken = accessTokenManager.getKaolaAccessToken();
            new InitRequest().activateOrInitKaola(new HttpCallback() {
                @Override
                public void onSuccess(Object result) {
                    handleActivation((String) result);
                }

                public void handleActivation(String openId) {
                    // A null or empty open id is not treated as an error: the callback gets
                    // onSuccess(false) and nothing is stored.
                    if (!TextUtils.isEmpty(openId)) {
                        accessToken.setOpenId(openId);
                        accessTokenManager.setCurrentAccessToken(accessToken);
                        // Reporting can start here because isActivate now returns true.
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
        // Activation is judged only by the open id on the current token, with no server check.
        return !TextUtils.isEmpty(accessTokenManager.getKaolaAccessToken().getOpenId());
    }

    public AppComponent getAppComponent() {
        // Throws NullPointerException with this message before initSDK or after release.
        Preconditions.checkNotNull(appComponent, "OpenSDK必现先初始化");
        return appComponent;
    }

    public void setLongitude(String lon) {
        // Before initSDK accountInfo is null, so the coordinate is dropped and reaches neither the
        // account data nor the report helper.
        if (accountInfo != null) {
            accountInfo.setLongitude(lon);
            ReportHelper.getInstance().setLon(lon);
        }
    }

    public void setLatitude(String lat) {
        if (accountInfo != null) {
            accountInfo.setLatitude(lat);
            ReportHelper.getInstance().setLat(lat);
        }
    }

    private void initReport() {
        if (!isActivate()) {
            return;
        }
        // Reads the current token twice, for the open id and the user id, and activate may have
        // just replaced that token.
        ReportHelper.getInstance().init(
                application,
                accountInfo.getAppId(),
                accessTokenManager.getKaolaAccessToken().getOpenId(),
                accessTokenManager.getKaolaAccessToken().getUserId(),
                "1.4.0"
        );
    }

    public void release() {
        ReportHelper.getInstance().release();
        // Resetting these lets initSDK run again and build a new component; the injected fields
        // are replaced when that component injects.
        appComponent = null;
        application = null;
        initialized = false;
    }
}

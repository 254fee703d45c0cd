/*
 * Serves as the single entry point of the SDK: initSDK builds the Dagger component, injects the
 * config, initializer and token manager into this object, loads the config and the saved access
 * token, then passes the app id, key, channel and any token to the KlSdkVehicle singleton. Once
 * initialized is set, activate can request real autoId and openId values and store them in the
 * current token, and isActivate checks for them. A player service listener registered during
 * initialization ties the music and live player managers to the service binder's lifecycle.
 * release clears the component, context and flag so that a later initSDK runs in full again.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.profile.SdkConfig;
import com.pelvolio.opensdk.account.profile.SdkInitializer;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.qualifier.SdkQualifier;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.di.component.SdkAppComponent;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.LivePlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.mediaplayer.OnPlayerManagerListener;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import dagger.Lazy;
import dagger.internal.Preconditions;

import javax.inject.Inject;

/**
 * OpenSDK 入口类
 */
public final class OpenSDK {
    /**
     * Created on first use by getInstance, with a second null check inside the lock so that two
     * racing threads build only one object.
     */
    private static OpenSDK instance;

    private Application context;
    private SdkAppComponent appComponent;

    @SdkQualifier
    @Inject
    SdkInitializer sdkInitializer;
    @SdkQualifier
    @Inject
    AccessTokenManager accessTokenManager;
    /**
     * Filled by appComponent.inject(this) in initSDK and null before that, which is why the
     * location setters test it.
     */
    @SdkQualifier
    @Inject
    SdkConfig sdkConfig;
    /**
     * Lazy holds off building the InitRequest until activate first calls get().
     */
    @Inject
    Lazy<InitRequest> initRequest;

    /**
     * Set right after the vehicle SDK initialization is started, without waiting for its callback.
     */
    private boolean initialized = false;

    private OpenSDK() {
    }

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

    public final Application getContext() {
        return context;
    }

    public final void initSDK(Application context) {
        initSDK(context, null);
    }

    public final void initSDK(Application context, HttpCallback<Boolean> callback) {
        // A repeat call rebuilds and reinjects nothing and reports success at once.
        if (initialized){
            if(callback != null){
                callback.onSuccess(true);
            }
            return;
        }

        this.context = context;
        appComponent = DaggerAppComponent
                .builder()
                .application(context)
                .build();
        // Injection must come first, because initConfig and loadAccessToken dereference the
        // injected fields.
        appComponent.inject(this);
        // Config and token must be loaded before initVehicleSdk, which reads the app id, key,
        // channel and the current token.
        initConfig();
        loadAccessToken();
        initVehicleSdk(callback);
        initialized = true;
    }

    private void loadAccessToken() {
        accessTokenManager.loadCurrentAccessToken();
    }

    private void initConfig() {
        sdkConfig.load();
        sdkInitializer.init();
    }

    private void initVehicleSdk(HttpCallback<Boolean> callback) {
        // Binding hands the service binder to both player managers, unbinding disables them and
        // service destruction destroys them.
        PlayerManager.getInstance(context).addOnPlayerManagerListener(new OnPlayerManagerListener() {
            @Override
            public void onPlayerServiceBound(PlayerService.PlayerBinder playerBinder) {
                initPlayers(playerBinder);
            }

            @Override
            public void onPlayerServiceUnbound() {
                disablePlayers();
            }

            @Override
            public void onPlayerServiceDestroy() {
                destroyPlayers();
            }
        });

        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        klSdkVehicle.setContext(context);

        // Token fields are copied only when a token was loaded; otherwise the vehicle SDK receives
        // just the app id, key and channel.
        KaolaAccessToken kaolaAccessToken = accessTokenManager.getKaolaAccessToken();
        if (kaolaAccessToken != null) {
            klSdkVehicle.setAutoId(kaolaAccessToken.getAutoId());
            klSdkVehicle.setAccess_token(kaolaAccessToken.getToken());
            klSdkVehicle.setOpen_uid(kaolaAccessToken.getOpenId());
            InitManager.getInstance().saveOpenId(kaolaAccessToken.getOpenId());
        }
        klSdkVehicle.setAppId(sdkConfig.getAppId());
        klSdkVehicle.setAppKey(sdkConfig.getAppKey());
        klSdkVehicle.setChannel(sdkConfig.getChannel());
        // The caller's callback is relayed from here, so its result reflects the vehicle SDK
        // initialization rather than the earlier local steps.
        klSdkVehicle.initKlSdkVehicle(context, new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (callback != null) {
                    callback.onSuccess(aBoolean);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    public final void activate(final HttpCallback<Boolean> callback) {
        if (!initialized){
            throw new RuntimeException("请先初始化sdk");
        }

        // Read before the request so that, on success, an existing token object keeps its token
        // value and only takes the new autoId and openId.
        final KaolaAccessToken kaolaAccessToken = accessTokenManager.getKaolaAccessToken();
        initRequest.get().activateAll(new HttpCallback<KaolaAccessToken>() {
            @Override
            @Keep
            public void onSuccess(KaolaAccessToken realToken) {
                if (realToken != null) {
                    String autoId = realToken.getAutoId();
                    String openId = realToken.getOpenId();
                    // A response with autoId "a" and an empty openId fails this test, so the
                    // caller gets onSuccess(false) rather than onError.
                    if (!TextUtils.isEmpty(autoId) && !TextUtils.isEmpty(openId)) {
                        // Without a saved token, the server's token object itself becomes the
                        // current token.
                        KaolaAccessToken token = kaolaAccessToken != null ? kaolaAccessToken : realToken;
                        token.setAutoId(autoId);
                        token.setOpenId(openId);
                        accessTokenManager.setCurrentAccessToken(token);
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
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * True only when a token exists and both autoId and openId are non-empty, the same test
     * activate applies before storing a token.
     */
    public final boolean isActivate() {
        KaolaAccessToken kaolaAccessToken = accessTokenManager.getKaolaAccessToken();
        return kaolaAccessToken != null
                && !TextUtils.isEmpty(kaolaAccessToken.getAutoId())
                && !TextUtils.isEmpty(kaolaAccessToken.getOpenId());
    }

    public final SdkAppComponent getAppComponent() {
        // Throws a NullPointerException with this message before initSDK or after release.
        Preconditions.checkNotNull(appComponent, "OpenSDK必现先初始化");
        return appComponent;
    }

    public final void setLongitude(String longitude) {
        // Calls made before initSDK are dropped silently.
        if (sdkConfig != null) {
            sdkConfig.setLongitude(longitude);
        }
    }

    public final void setLatitude(String latitude) {
        if (sdkConfig != null) {
            sdkConfig.setLatitude(latitude);
        }
    }

    /**
     * Both managers receive the same binder from the bound player service.
     */
    private static void initPlayers(PlayerService.PlayerBinder binder) {
        MusicPlayerManager.getInstance().init(binder);
        LivePlayerManager.getInstance().init(binder);
    }

    private static void releasePlayers() {
        MusicPlayerManager.getInstance().release();
        LivePlayerManager.getInstance().release();
    }

    private static void disablePlayers() {
        MusicPlayerManager.getInstance().disablePlayer();
        LivePlayerManager.getInstance().disablePlayer();
    }

    private static void destroyPlayers() {
        MusicPlayerManager.getInstance().destroy();
        LivePlayerManager.getInstance().destroy();
    }

    /**
     * The injected fields and the singleton remain, and a later initSDK rebuilds the component and
     * reinjects them.
     */
    public final void release(){
        appComponent = null;
        context = null;
        initialized = false;
    }
}

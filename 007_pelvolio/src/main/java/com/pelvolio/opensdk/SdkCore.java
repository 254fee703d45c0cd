/*
 * Holds the SDK's process-wide state in one eagerly created instance and drives its setup. initSdk
 * builds the Dagger component, injects the profile manager, profile initializer and token manager,
 * loads the stored profile and token, and reports device info. It then wires the player managers
 * and the vehicle layer, whose result reaches the caller's callback. activate needs a prior
 * initSdk and, when no open ID is stored, requests one and saves it into the token. The static
 * initialized flag blocks repeated setup, and release clears the application, component and flag.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.ProfileInitializer;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.qualifier.SdkQualifier;
import com.pelvolio.opensdk.di.component.AppComponent;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.LivePlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.mediaplayer.OnPlayerManagerListener;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import dagger.internal.Preconditions;

import javax.inject.Inject;

public class SdkCore {

    /**
     * Created at class load so the static methods can dereference it before initSdk has filled in
     * its fields.
     */
    private static SdkCore instance = new SdkCore();

    private Application application;

    private AppComponent appComponent;

    @Inject
    @SdkQualifier
    KaolaProfileManager profileManager;

    @Inject
    @SdkQualifier
    ProfileInitializer profileInitializer;

    @Inject
    @SdkQualifier
    AccessTokenManager tokenManager;

    /**
     * Volatile so a thread sees writes made by initSdk or release on another thread; it becomes
     * true after loading and reporting finish but before the players and vehicle are set up.
     */
    private static volatile boolean initialized = false;

    public static Application getApplication() {
        return instance.application;
    }

    public static void initSdk(Application application, HttpCallback<Boolean> callback) {
        // A repeat call reports success at once and rebuilds nothing, even if the first call's
        // vehicle setup has not yet answered.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }
        instance.application = application;
        instance.appComponent = DaggerAppComponent.builder()
                .application(application)
                .sdkConfig(new SdkConfig())
                .build();
        // Injection must come before the loads below, because they dereference the injected
        // managers.
        instance.appComponent.inject(instance);

        // Profile and token are loaded first because reportDeviceInfo reads the device ID, app ID
        // and open ID from them, and it skips reporting when no open ID is present.
        loadProfile();
        loadAccessToken();

        reportDeviceInfo();

        initialized = true;

        // The caller's callback is not invoked here; it is invoked from the vehicle
        // initialization's result callbacks.
        initPlayersAndVehicle(callback);
    }

    private static void loadAccessToken() {
        instance.tokenManager.loadCurrentAccessToken();
    }

    private static void loadProfile() {
        instance.profileManager.loadCurrentProfile();
        instance.profileInitializer.init();
    }

    private static void initPlayersAndVehicle(final HttpCallback<Boolean> callback) {
        ReportHelper.getInstance().initBySdk();

        // Binds both player managers to the player service lifecycle: every event from
        // PlayerManager is passed to the music manager and then the live manager.
        PlayerManager.getInstance(instance.application).addOnPlayerManagerListener(new OnPlayerManagerListener() {
            @Override
            public void onPlayerBound(PlayerService.PlayerBinder binder) {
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
        KlSdkVehicle vehicle = KlSdkVehicle.getInstance();
        vehicle.setContext(instance.application);
        // Token, app ID, app key and channel are pushed into the vehicle before initKlSdkVehicle
        // runs.
        applyTokenToVehicle(vehicle, instance.tokenManager.getKaolaAccessToken());
        vehicle.setAppId(instance.profileManager.getAppId());
        vehicle.setAppKey(instance.profileManager.getAppKey());
        vehicle.setChannel(instance.profileManager.getChannel());
        vehicle.initKlSdkVehicle(instance.application, new GeneralCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                if (callback != null) {
                    callback.onSuccess(aBoolean);
                }
            }

            @Override
            public void onError(int i) {
                if (callback != null) {
                    // Error codes are wrapped into an ApiException with an empty message, and
                    // thrown exceptions are wrapped whole, so the caller sees a single onError
                    // path for both.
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

    /**
     * A null token leaves the vehicle's earlier values untouched; otherwise the access token and
     * open ID are set, and the open ID is also saved through InitManager.
     */
    private static void applyTokenToVehicle(KlSdkVehicle vehicle, KaolaAccessToken token) {
        if (token != null) {
            vehicle.setAccess_token(token.getAccessToken());
            vehicle.setOpen_uid(token.getOpenId());
            InitManager.getInstance().saveOpenId(token.getOpenId());
        }
    }

    /**
     * Throws when initSdk has not run. If an open ID is already stored, it reports true at once;
     * otherwise it issues an InitRequest and treats the returned string as the open ID.
     */
    public static void activate(final HttpCallback<Boolean> callback) {
        if (!initialized) {
            throw new RuntimeException("请先初始化sdk");
        }

        if (!SdkCore.isActivated()) {
            // The token is captured before the request so that the returned open ID is written
            // into this same object, which is then stored as the current token.
            final KaolaAccessToken token = instance.tokenManager.getKaolaAccessToken();
            new InitRequest().activateOrInitKaola(new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    handleOpenId(data);
                }

                private void handleOpenId(String openId) {
                    // An empty result reports success with false rather than an error, and it
                    // leaves the activation state unchanged.
                    if (!TextUtils.isEmpty(openId)) {
                        token.setOpenId(openId);
                        instance.tokenManager.setCurrentAccessToken(token);
                        applyTokenToVehicle(KlSdkVehicle.getInstance(), token);
                        // Reporting happens only now because, before activation, reportDeviceInfo
                        // returns early for lack of an open ID.
                        reportDeviceInfo();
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

    public static boolean isActivated() {
        // Activation means a non-empty open ID on the current token; for example, a token whose
        // open ID is null or "" counts as not activated.
        return !TextUtils.isEmpty(instance.tokenManager.getKaolaAccessToken().getOpenId());
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static AppComponent getAppComponent() {
        // Throws with the given message when called before initSdk or after release, since in both
        // cases the component is null.
        return Preconditions.checkNotNull(instance.appComponent, "OpenSDK必现先初始化");
    }

    public static void setLongitude(String longitude) {
        // Before the first initSdk the profile manager is null, so coordinates set earlier are
        // dropped rather than stored.
        if (instance.profileManager != null) {
            instance.profileManager.setLongitude(longitude);
            ReportHelper.getInstance().setLon(longitude);
        }
    }

    public static void setLatitude(String latitude) {
        if (instance.profileManager != null) {
            instance.profileManager.setLatitude(latitude);
            ReportHelper.getInstance().setLat(latitude);
        }
    }

    /**
     * Builds the report parameters from the profile and token and hands them to ReportHelper.init.
     * The location is applied only when a latitude is stored, and the longitude is copied along
     * with it without a check of its own.
     */
    private static void reportDeviceInfo() {
        if (!isActivated()) {
            return;
        }

        final ReportParameter parameter = new ReportParameter();
        parameter.setDeviceId(instance.profileManager.getProfile().getDeviceId());
        parameter.setChannel(instance.profileManager.getProfile().getChannel());
        parameter.setAppid(instance.profileManager.getAppId());
        parameter.setLib_version("1.5.0");
        parameter.setOpenid(instance.tokenManager.getKaolaAccessToken().getOpenId());
        parameter.setUid(instance.tokenManager.getKaolaAccessToken().getUserId());
        ReportHelper reportHelper = ReportHelper.getInstance();
        reportHelper.init(instance.application, parameter);
        if (!StringUtils.isEmpty(instance.profileManager.getProfile().getLatitude())){
            reportHelper.setLat(instance.profileManager.getProfile().getLatitude());
            reportHelper.setLon(instance.profileManager.getProfile().getLongitude());
        }
    }

    /**
     * Only the application, component and flag are reset. The injected managers stay set, and a
     * later initSdk builds a new component and injects over them.
     */
    public static void release() {
        ReportHelper.getInstance().release();
        instance.appComponent = null;
        instance.application = null;
        initialized = false;
    }

}

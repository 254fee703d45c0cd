/*
 * Performs the SDK's setup and activation on one static instance. Initialization builds a Dagger
 * AppComponent from the Application and an InterceptorConfig, then injects four services and
 * initializes the metadata and token services. It also loads the stored access token, wires the
 * music and live players to the player service, configures the vehicle module, and reports device
 * info when the SDK is already activated. Activation goes through ActivationInterceptor; on
 * success it pushes the refreshed token to the vehicle module and reports again. release clears
 * the flag, the component and the Application, but leaves the injected services in place.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.support.annotation.RestrictTo;

import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.opensdk.account.profile.AppMetaData;
import com.pelvolio.opensdk.account.profile.TokenService;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.di.scope.ApplicationScope;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.http.core.ActivationInterceptor;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.LivePlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.report.AnalyticsReporter;
import com.pelvolio.base.identity.DeviceInfo;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.mediaplayer.OnPlayerManagerListener;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import dagger.internal.Preconditions;

import javax.inject.Inject;

/**
 * SDK初始化内部类，内部实际的实现类
 */
public class SdkInitializer {
    /**
     * Set true only after every init step has returned, so an exception during init leaves it
     * false and the next call runs the whole setup again; release resets it.
     */
    private static volatile boolean initialized = false;

    private Application application;

    /**
     * Filled by appComponent.inject; null until the first initialization, and not cleared by
     * release.
     */
    @Inject
    @ApplicationScope
    AppMetaData userService;

    @Inject
    @ApplicationScope
    TokenService tokenService;

    @Inject
    @ApplicationScope
    AccessTokenManager accessTokenManager;

    @Inject
    @ApplicationScope
    ActivationInterceptor apiService;

    private com.pelvolio.opensdk.di.component.AppComponent appComponent;

    /**
     * Created eagerly; every static method here reads or writes this one object.
     */
    private static SdkInitializer instance = new SdkInitializer();

    public static Application getApplication() {
        return instance.application;
    }

    /**
     * sdk初始化接口
     *
     * @param application 用于sdk的Application对象
     * @param callback    初始化完毕后的回调
     */
    public static void initWithConfig(Application application, HttpCallback<Boolean> callback, InterceptorConfig interceptorConfig) {
        // A repeated init reports success at once and ignores the new application and interceptor
        // config.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }
        instance.application = application;

        // A null config falls back to InterceptorConfig.DEFAULT, whose interceptor passes requests
        // through unchanged.
        instance.appComponent = DaggerAppComponent.builder().application(application).interceptorConfig(interceptorConfig == null ? InterceptorConfig.DEFAULT : interceptorConfig).build();
        // Injection must come before the steps below, because each of them dereferences the
        // injected fields.
        instance.appComponent.inject(instance);
        initServices();

        // Loaded before initPlayerAndVehicle so that the vehicle module receives the stored token.
        loadAccessToken();

        initPlayerAndVehicle(null);

        // Does nothing unless the SDK is already activated, so on a first run the report waits for
        // activate.
        reportDeviceInfo();

        initialized = true;
        if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public static void init(Application application, HttpCallback<Boolean> callback) {
        initWithConfig(application, callback, null);
    }

    /**
     * 加载accessToken
     */
    private static void loadAccessToken() {
        instance.accessTokenManager.loadCurrentAccessToken();
    }

    /**
     * 初始化用到的service
     */
    private static void initServices() {
        instance.userService.init();

        instance.tokenService.init();
    }

    /**
     * 初始化用到的播放及车载模块
     */
    private static void initPlayerAndVehicle(HttpCallback<Boolean> callback) {
        AnalyticsReporter.getInstance().init();

        // 播放模块初始化
        PlayerManager.getInstance(instance.application).addOnPlayerManagerListener(new OnPlayerManagerListener() {
            // Both managers share the binder of the connected player service, and both are
            // released together when that service disconnects.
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

        // 车机模块初始化
        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        // The vehicle module receives the token and app metadata as they are at this point; only
        // the token is pushed again later, after a successful activate.
        klSdkVehicle.setContext(instance.application);
        setVehicleToken(klSdkVehicle, instance.accessTokenManager.getKaolaAccessToken());
        klSdkVehicle.setAppId(instance.userService.getAppId());
        klSdkVehicle.setAppKey(instance.userService.getAppKey());
        klSdkVehicle.setChannel(instance.userService.getChannel());
        klSdkVehicle.setPackageName(instance.userService.getPackageName());
        klSdkVehicle.setCarType(instance.userService.getCarType());

        klSdkVehicle.initKlSdkVehicle(instance.application, null);
    }

    private static void setVehicleToken(KlSdkVehicle klSdkVehicle, KaolaAccessToken kaolaAccessToken) {
        // With no token the vehicle keeps its previous values; otherwise the open id is also saved
        // through InitManager.
        if (kaolaAccessToken != null) {
            klSdkVehicle.setAccess_token(kaolaAccessToken.getAccessToken());
            klSdkVehicle.setOpen_uid(kaolaAccessToken.getOpenId());
            InitManager.getInstance().saveOpenId(kaolaAccessToken.getOpenId());
        }
    }

    /**
     * sdk激活接口
     *
     * @param callback 激活成功与否的回调
     */
    public static void activate(final HttpCallback<Boolean> callback) {
        // Activation needs the injected ActivationInterceptor, so it fails before init or after
        // release.
        if (!initialized) {
            throw new RuntimeException("请先初始化sdk");
        }

        instance.apiService.activate(new HttpCallback<Boolean>() {
            // The token is read again here so the vehicle gets whatever token is current after
            // activation.
            @Override
            public void onSuccess(Boolean result) {
                // 重新设置新的token到vehicle
                setVehicleToken(KlSdkVehicle.getInstance(), instance.accessTokenManager.getKaolaAccessToken());

                // 上报设备信息
                reportDeviceInfo();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }


            // Errors are only forwarded; no token push or report happens.
            @Override
            public void onError(ApiException exception) {
                if (callback != null) {
                    callback.onError(exception);
                }
            }
        });
    }

    /**
     * sdk激活标记，返回是否已激活
     */
    public static boolean isActivate() {
        // Needs a prior init, since apiService is set only by injection.
        return instance.apiService.isActivate();
    }

    /**
     * 依赖注入配置类
     *
     * @return 依赖注入类
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static com.pelvolio.opensdk.di.component.AppComponent getAppComponent() {
        // Throws NullPointerException with the given message while no component exists, that is,
        // before init or after release.
        return Preconditions.checkNotNull(instance.appComponent, "OpenSDK必现先初始化");
    }

    /**
     * 经度
     *
     * @param longitude 经度
     */
    public static void setLongitude(String longitude) {
        // Before the first init the value is dropped; after release the service is still set, so
        // the value is still stored.
        if (instance.userService != null) {
            // 在AppMetaData里面保存
            instance.userService.setLongitude(longitude);
            AnalyticsReporter.getInstance().setLongitude(longitude);
        }
    }

    /**
     * 纬度
     *
     * @param latitude 纬度
     */
    public static void setLatitude(String latitude) {
        if (instance.userService != null) {
            // 在AppMetaData里面保存
            instance.userService.setLatitude(latitude);
            AnalyticsReporter.getInstance().setLatitude(latitude);
        }
    }

    /**
     * sdk注销
     */
    public static void release() {
        // The next init rebuilds the component and injects the services again, because the flag is
        // now false.
        AnalyticsReporter.getInstance().release();
        initialized = false;
        instance.appComponent = null;

        // 解除对Application的引用
        instance.application = null;
    }

    static void initAndActivate(Application application, HttpCallback<Boolean> callback) {
        // If the SDK is already initialized, init returns at once and activation still runs; the
        // caller's callback sees only the activation result.
        init(application, null);
        activate(callback);
    }

    private static void reportDeviceInfo() {
        // Both initWithConfig and the activation success path call this, and it sends nothing
        // while the SDK is not activated.
        if (!isActivate()) {
            return;
        }
        DeviceInfo info = new DeviceInfo();
        //用户设备udid
        info.setUdid(instance.userService.getProfile().getUdid());
        //娱乐SDK版本
        info.setSdkVersion(instance.userService.getProfile().getSdkVersion());
        //第三方appid
        info.setAppId(instance.userService.getAppId());
        //BI的SDK版本
        info.setReportSdkVersion("1.5.4");
        //开放平台分配的Open_uid
        info.setOpenUid(instance.accessTokenManager.getKaolaAccessToken().getOpenId());
        //第三方平台分配的UserId
        info.setUserId(instance.accessTokenManager.getKaolaAccessToken().getUserId());
        // The report is sent with the Application; this reporter instance is the same one that
        // setLatitude and setLongitude update.
        AnalyticsReporter reporterBuilder = AnalyticsReporter.getInstance();
        reporterBuilder.report(instance.application, info);

        //纬度有值时上报经纬度
        if (!StringUtil.isEmpty(instance.userService.getProfile().getLatitude())) {
            // Coordinates go to the reporter only when latitude is non-empty, and longitude is
            // copied along even if empty; for example, latitude 30.5 with no longitude sets 30.5
            // and an empty longitude.
            reporterBuilder.setLatitude(instance.userService.getProfile().getLatitude());
            reporterBuilder.setLongitude(instance.userService.getProfile().getLongitude());
        }

    }

}

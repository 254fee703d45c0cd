/*
 * Holds one lazily created SDK object that sets everything up from an Application. initSDK builds
 * the Dagger component and injects the three fields below into this object. It then initializes
 * the configs and loads the stored token, links the music and live player managers to the player
 * service's events, configures the vehicle SDK and starts reporting. activate asks the server for
 * autoId and openId when the token lacks them, stores them and runs report setup again. isActivate
 * gates both activate and initReport, and treats the account as active only when both ids are
 * non-empty.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.pelvolio.opensdk.account.config.AccountConfig;
import com.pelvolio.opensdk.account.config.AppConfig;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.report.CarInfoRequest;
import com.pelvolio.opensdk.api.report.model.CarInfoData;
import com.pelvolio.opensdk.di.component.AppComponent;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.di.qualifier.ApiQualifier;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logger;
import com.pelvolio.opensdk.player.LivePlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.model.ReportParameter;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.mediaplayer.OnPlayerManagerListener;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import dagger.internal.Preconditions;

import javax.inject.Inject;

public final class OpenSDK {
	/**
	 * Created on the first getInstance call and kept for the life of the process.
	 */
	private static OpenSDK instance = null;

	private AppComponent appComponent = null;
	private Application application;
	/**
	 * Set only at the end of initSDK; it makes repeated initSDK calls return early, and activate
	 * throws while it is false.
	 */
	private boolean initialized = false;

	/**
	 * Stays null until appComponent.inject(this) runs in initSDK, which is why setLongitude and
	 * setLatitude check it for null.
	 */
	@Inject
    @ApiQualifier
	AppConfig appConfig;

	@Inject
    @ApiQualifier
	AccountConfig accountConfig;

	@Inject
    @ApiQualifier
    AccessTokenManager accessTokenManager;

	private OpenSDK() {

	}

	/**
	 * 获取单例
	 *
	 * @return OpenSDK
	 */
	public static OpenSDK getInstance() {
		// The outer check skips the lock once the instance exists; the inner check stops two
		// threads that both saw null from each creating an instance.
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
	 * Returns null before initSDK and again after release.
	 */
	public Application getContext() {
		return application;
	}

	/**
	 * 初始化 KaolaSDK
	 *
	 * @param application
	 */
	public void initSDK(Application application) {
		// Same as passing a null callback, so the vehicle initialization result is not reported to
		// anyone.
		initSDK(application, null);
	}

	/**
	 * 初始化KaolaSDK
	 *
	 * @param application
	 * @param callback
	 */
	public void initSDK(Application application, HttpCallback<Boolean> callback) {
		// A repeated call rebuilds nothing and reports success at once, even if the first call's
		// vehicle initialization reported an error.
		if (initialized) {
		    if (callback != null) {
	            callback.onSuccess(true);
		    }
			return;
		}
		// The application must be stored before the component is built and before initVehicle and
		// initReport, which read it.
		this.application = application;
		AppModule module = new AppModule();
        appComponent = DaggerAppComponent
                .builder()
                .application(application)
                .appModule(module).build();
        // Injection must come before the init steps, because each of them reads an injected field.
        appComponent.inject(this);
        // Configs are initialized before the token is loaded, and the token is loaded before
        // initVehicle reads it and initReport checks activation.
        initComponents();
        initAccessToken();
        initVehicle(callback);
        initReport();
        // Set after all four steps whatever the vehicle callback later reports.
        initialized = true;
	}

    private void initAccessToken() {
        accessTokenManager.loadCurrentAccessToken();
    }

    private void initComponents() {
        appConfig.initialize();
        accountConfig.initialize();
    }

    private void initVehicle(final HttpCallback<Boolean> callback) {
        // Each player service event is forwarded to both managers in the same order: music first,
        // then live.
        PlayerManager.getInstance(application).addOnPlayerManagerListener(new OnPlayerManagerListener() {
            @Override
            public void onPlayerServiceConnected(PlayerService.PlayerBinder binder) {
                MusicPlayerManager.getInstance().init(binder);
                LivePlayerManager.getInstance().init(binder);
            }

            @Override
            public void onPlayerServiceDisconnected(ComponentName name) {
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
        // Without a stored token the vehicle gets no autoId, token or openId; only the app id, key
        // and channel are set.
        KaolaAccessToken accessToken = accessTokenManager.getKaolaAccessToken();
        if (accessToken != null) {
            vehicle.setAutoId(accessToken.getAutoId());
            vehicle.setAccess_token(accessToken.getToken());
            vehicle.setOpen_uid(accessToken.getOpenId());
            InitManager.getInstance().saveOpenId(accessToken.getOpenId());
        }
        vehicle.setAppId(appConfig.getAppId());
        vehicle.setAppKey(appConfig.getAppKey());
        // The channel passed to the vehicle SDK is the package name from appConfig.
        vehicle.setChannel(appConfig.getPackageName());
        // The three vehicle outcomes map onto the two HttpCallback methods. The Boolean result is
        // passed through as the success value, even when it is false. An error code is wrapped in
        // an ApiException with an empty message. A throwable is wrapped as it is.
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

    /**
     * 激活三方账号
     *
     * @param callback
     */
    public void activate(final HttpCallback<Boolean> callback) {
        if (!initialized) {
            throw new RuntimeException("请先初始化sdk");
        }
        if (!isActivate()) {
            // The current token object is captured before the request; on success it is updated in
            // place with the new ids and saved back as the current token.
            final KaolaAccessToken token = accessTokenManager.getKaolaAccessToken();
            InitRequest request = new InitRequest();
            request.activateAll(new HttpCallback<KaolaAccessToken>() {
                @Override
                @Keep
                public void onSuccess(KaolaAccessToken kaolaAccessToken) {
                    Logger.print("KaolaAccessToken=" + kaolaAccessToken);
                    if (kaolaAccessToken != null) {
                        String autoId = kaolaAccessToken.getAutoId();
                        String openId = kaolaAccessToken.getOpenId();
                        // Both ids are required; if the response is null or either id is empty,
                        // the caller gets onSuccess(false) rather than an error.
                        if (!TextUtils.isEmpty(autoId) && !TextUtils.isEmpty(openId)) {
                            token.setAutoId(autoId);
                            token.setOpenId(openId);
                            accessTokenManager.setCurrentAccessToken(token);
                            // initReport now passes its isActivate check, because the token holds
                            // both ids.
                            initReport();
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
        } else {
            // An already active account makes no request and reports success straight away.
            if (callback != null) {
                callback.onSuccess(true);
            }
        }
    }

	/**
	 * 获取激活状态
	 *
	 */
    public boolean isActivate() {
        KaolaAccessToken kaolaAccessToken = accessTokenManager.getKaolaAccessToken();
        // For example, autoId "a1" with openId "" makes the second isEmpty check true, so the
        // method returns false.
        return !(TextUtils.isEmpty(kaolaAccessToken.getAutoId()) || TextUtils.isEmpty(kaolaAccessToken.getOpenId()));

    }

	public AppComponent getAppComponent() {
	    // Throws a NullPointerException with this message before initSDK or after release.
	    Preconditions.checkNotNull(appComponent, "OpenSDK必现先初始化");
		return appComponent;
	}

    public void setLongitude(String longitude) {
        // Before injection appConfig is null, so the value is dropped and never reaches
        // ReportHelper.
        if (appConfig != null) {
            appConfig.setLongitude(longitude);
            ReportHelper.getInstance().setLon(longitude);
        }
    }

    public void setLatitude(String latitude) {
        if (appConfig != null) {
            appConfig.setLatitude(latitude);
            ReportHelper.getInstance().setLat(latitude);
        }
    }

	/**
	 * Only the component and application are cleared. initialized stays true and the injected
	 * fields are kept, so a later initSDK returns early without rebuilding anything.
	 */
	public void release() {
		appComponent = null;
		application = null;
	}

	private void initReport() {
        // Returns quietly while the account is not activated; activate calls this method again
        // once it has the ids.
        if (!isActivate()) return;
        ReportParameter reportParameter = new ReportParameter();
		reportParameter.setAppid(appConfig.getAppId());
        reportParameter.setOpenid(accessTokenManager.getKaolaAccessToken().getOpenId());
        reportParameter.setUid(accessTokenManager.getKaolaAccessToken().getUserId());
		// The library version sent with every report is fixed here.
		reportParameter.setLib_version("1.4.0");

		ReportHelper reportHelper = ReportHelper.getInstance();
		reportHelper.init(application, reportParameter);

		// Car info is fetched from the server only when ReportHelper says, for the current server
		// time, that its stored info needs updating.
		if (reportHelper.isNeedUpdateReportInfo(DateUtil.getServerTime())) {
			final CarInfoRequest carInfoRequest = new CarInfoRequest();
			carInfoRequest.getReportInfo(new HttpCallback<CarInfoData>() {
				@Override
				public void onSuccess(CarInfoData carInfoData) {
					if (carInfoData != null) {
					    CarInfoData.CarInfoBean carInfo = carInfoData.getCarInfo();
					    CarInfoData.CarConfigBean carConfig = carInfoData.getCarConfig();
					    // If either part of the response is missing, no car parameters are set.
					    if (carConfig == null || carInfo == null) return;
						ReportCarParameter reportCarParameter = new ReportCarParameter();
                        reportCarParameter.setAppIdType(carInfo.getAppIdType());
                        reportCarParameter.setCarBrand(carInfo.getCarBrand());
                        reportCarParameter.setCarType(carInfo.getCarType());
                        reportCarParameter.setFirstAppId(carInfo.getFirstAppId());
                        reportCarParameter.setFirstAppIdName(carInfo.getFirstAppIdName());
                        reportCarParameter.setMarketType(carInfo.getMarketType());
                        reportCarParameter.setOem(carInfo.getOem());

						// The report interval comes from the server config, and the system time is
						// stamped with the server time when the response arrives.
						reportCarParameter.setTimer(carConfig.getReportInterval());
                        reportCarParameter.setSystemTime(DateUtil.getServerTime());
						ReportHelper.getInstance().setCarParamers(reportCarParameter);
					}
				}

				@Override
				public void onError(ApiException e) {

				}
			});
		}
	}
}

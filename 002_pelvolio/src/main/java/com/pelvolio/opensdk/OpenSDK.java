/*
 * Serves as the SDK's single entry point. initSDK builds the Dagger component, injects the fields
 * below, loads the stored token and session state, and wires the player service to
 * MusicPlayerManager. It then copies token and profile values into KlSdkVehicle and reports the
 * vehicle init result to the optional callback. activate must follow initSDK and requests an auto
 * id only when none is stored. release clears the flag, component and context so that initSDK can
 * run again.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.l;
import com.pelvolio.opensdk.account.t;
import com.pelvolio.opensdk.account.y;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.component.DaggerAppComponent;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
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

/**
 * Sdk的入口
 * 使用的时候通过{@link #getInstance()}获取instance
 */
public final class OpenSDK  {

    private Application context;

    /**
     * Created lazily by getInstance; the private constructor keeps this the only instance.
     */
    private static OpenSDK instance;

    /**
     * Guards initSDK against repeated runs; release resets it to false.
     */
    private boolean initialized = false;

    private OpenSDK() {
    }

    /**
     * Checks the field once outside and once inside the class lock, so the lock is taken only
     * while no instance exists yet.
     */
    public static OpenSDK getInstance() {
        if(instance == null) {
            synchronized (OpenSDK.class) {
                if(instance == null) {
                    instance = new OpenSDK();
                }
            }
        }
        return instance;
    }

    public Application getContext() {
        return context;
    }

    /**
     * 初始化Sdk
     *
     * @param context
     */
    public void initSDK(Application context) {
        initSDK(context, null);
    }

    /**
     * 初始化Sdk
     *
     * @param context
     * @param callback
     */
    public void initSDK(Application context, final HttpCallback<Boolean> callback) {
        if (initialized) {
            //重复初始化，返回
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }

        // Must be set before initPlayerAndVehicle, which passes this field to PlayerManager and
        // KlSdkVehicle.
        this.context = context;

        //初始化注入组件
        appComponent = DaggerAppComponent.builder()
                .a(context)
                .a();

        // Fills every @Inject field; all later steps read those fields, so they must not move
        // above this line.
        appComponent.inject(this);

        initProfile();

        loadAccountState();

        initPlayerAndVehicle(callback);

        // Set as soon as the vehicle init has been started, not when its result arrives. A second
        // initSDK call therefore reports true at once, and a failed vehicle init still leaves the
        // flag set.
        initialized = true;
    }

    private void loadAccountState() {
        //初始化accessToken
        accessTokenManager.loadCurrentAccessToken();

        sessionManager.a();
    }


    private void initProfile() {

        profileManager.a();

        deviceManager.d();
    }

    /**
     * 初始化播放器和车联网sdk
     *
     * @param callback
     */
    private void initPlayerAndVehicle(final HttpCallback<Boolean> callback) {

        // Forwards each player service event to the MusicPlayerManager singleton: init with the
        // binder on connect, release on disconnect.
        PlayerManager.getInstance(context).addOnPlayerManagerListener(new OnPlayerManagerListener() {
            @Override
            public void onServiceConnected(PlayerService.PlayerBinder binder) {
                MusicPlayerManager.getInstance().init(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                MusicPlayerManager.getInstance().release();
            }

            @Override
            public void disableOtherPlayer() {
                MusicPlayerManager.getInstance().disablePlayer();
            }

            @Override
            public void destory() {
                MusicPlayerManager.getInstance().destroy();
            }

        });


        // The vehicle singleton receives the token and profile values as they are at this moment.
        // A later setAutoId from activate is not pushed here by this class.
        KlSdkVehicle klSdkVehicle = KlSdkVehicle.getInstance();
        klSdkVehicle.setAutoId(accessTokenManager.getAutoId());
        klSdkVehicle.setAccess_token(accessTokenManager.getToken());
        klSdkVehicle.setOpen_uid(accessTokenManager.getOpenId());
        klSdkVehicle.setAppId(profileManager.c());
        klSdkVehicle.setAppKey(profileManager.d());
        klSdkVehicle.setChannel(profileManager.e());
        klSdkVehicle.initKlSdkVehicle(context, new GeneralCallback() {
            public void handleInitResult(Boolean aBoolean) {
                // The open id from InitManager is written back into the token manager before the
                // caller is notified.
                accessTokenManager.setOpenId(InitManager.getInstance().getOpenId());
                if (callback != null) callback.onSuccess(aBoolean);
            }

            @Override
            public void onError(int code) {
                // Only the numeric code is passed on; the message is left empty.
                if (callback != null) callback.onError(new ApiException(code, ""));
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) callback.onError(new ApiException(throwable));
            }

            @Override
            public void onResult(Object o) {
                // The untyped result is cast to Boolean and handled on the same path as a direct
                // success.
                handleInitResult((Boolean) o);
            }
        });
    }

    /**
     * 激活或初始化服务
     *
     * @param callback
     */
    public void activate(final HttpCallback<Boolean> callback) {
        if (!initialized) {
            throw new RuntimeException("请先初始化sdk");
        }
        // A null or empty auto id triggers the request. Otherwise the stored id is accepted and
        // success(true) is reported without any network call.
        if (TextUtils.isEmpty(accessTokenManager.getAutoId())) {
            // Because the field is Lazy, InitRequest is created only on the first get().
            initRequest.get().activateOrInit(new HttpCallback<String>() {
                @Override
                public void onSuccess(String o) {
                    Log.e("OpenSDK", "onSuccess: " + o);
                    accessTokenManager.setAutoId(o);
                    if (callback != null) callback.onSuccess(true);
                }

                @Override
                public void onError(ApiException e) {
                    // A failure is reported through onSuccess(false), so callers get false and
                    // never see the ApiException.
                    if (callback != null) callback.onSuccess(false);
                }
            });
        } else {
            if (callback != null) callback.onSuccess(true);
        }
    }

    private com.pelvolio.opensdk.di.component.a appComponent;

    public com.pelvolio.opensdk.di.component.a getAppComponent() {
        // Throws a NullPointerException with this message before initSDK has run or after release.
        Preconditions.checkNotNull(appComponent, "OpenSDK必现先初始化");
        return appComponent;
    }

    @Inject
    @com.pelvolio.opensdk.di.c.a
    l profileManager;

    @com.pelvolio.opensdk.di.c.a
    public l getProfileManager() {
        return profileManager;
    }

    public void setLongitude(String longitude) {
        // The field stays null until initSDK injects it, so values set before then are silently
        // dropped.
        if (profileManager != null) {
            profileManager.d(longitude);
        }
    }

    public void setLatitude(String latitude) {
        if (profileManager != null) {
            profileManager.e(latitude);
        }
    }

    @Inject
    Lazy<InitRequest> initRequest;

    @Inject
    @com.pelvolio.opensdk.di.c.a
    KaolaAccessTokenManager accessTokenManager;

    public KaolaAccessTokenManager getAccessTokenManager() {
        return accessTokenManager;
    }

    @Inject
    @com.pelvolio.opensdk.di.c.a
    t sessionManager;


    @Inject
    @com.pelvolio.opensdk.di.c.a
    y deviceManager;

    /**
     * The singleton and its injected fields are kept. The next initSDK builds a new component and
     * injects the fields again.
     */
    public void release() {
        initialized = false;
        appComponent = null;
        context = null;
    }

}

/*
 * Provides a single process-wide entry point that builds the SDK's Dagger graph from an
 * Application, loads stored profile and account state, passes credentials to the vehicle SDK and
 * forwards player service events to the music player. initSDK must run before activate or
 * getAppComponent. It builds and injects the component first, then runs profile, account and
 * vehicle setup in that order, since the vehicle step reads ids and keys from the managers the
 * earlier steps load. release resets the component, context and flag so that a later initSDK
 * rebuilds the graph.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.content.ComponentName;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.opensdk.account.AccountInitializer;
import com.pelvolio.opensdk.account.AccountManager;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.ProfileManager;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.scope.AccountScope;
import com.pelvolio.opensdk.di.component.AppComponent;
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

public final class OpenSDK {

    /**
     * Created on the first getInstance call and never replaced afterwards, not even by release.
     */
    private static OpenSDK instance;

    private Application context;

    private AppComponent appComponent;
    /**
     * Lazy means InitRequest is only built when activate first calls get(), which happens only
     * when no auto id is stored.
     */
    @Inject
    Lazy<InitRequest> initRequest;

    @Inject
    @AccountScope
    ProfileManager profileManager;

    @Inject
    @AccountScope
    KaolaAccessTokenManager accessTokenManager;

    @Inject
    @AccountScope
    AccountManager accountManager;

    @Inject
    @AccountScope
    AccountInitializer accountInitializer;

    /**
     * Set true as soon as initSDK returns, which can be before the vehicle callback reports its
     * result.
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

    /**
     * 获取全局的context
     *
     * @return context
     */
    public Application getContext() {
        return context;
    }

    public void initSDK(Application application) {
        initSDK(application, null);
    }

    public void initSDK(Application application, HttpCallback<Boolean> callback) {
        // Calls after the first one report success at once and ignore the new application
        // argument, so nothing is rebuilt until release has run.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }
        this.context = application;
        // The injected managers stay null until inject runs, so both of these lines must come
        // before initProfile and loadAccountState.
        appComponent = DaggerAppComponent.builder().application(application).build();
        appComponent.inject(this);
        initProfile();
        loadAccountState();
        initVehicle(callback);
        initialized = true;
    }

    private void loadAccountState() {
        accessTokenManager.loadCurrentAccessToken();
        accountManager.loadAccount();
    }

    private void initProfile() {
        profileManager.loadProfile();
        accountInitializer.init();
    }

    private void initVehicle(final HttpCallback<Boolean> callback) {
        // Forwards the player service lifecycle to MusicPlayerManager: a connected binder
        // initialises it, a disconnect releases it, and the disable and destroy events pass
        // straight through.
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
            public void onPlayerDisabled() {
                MusicPlayerManager.getInstance().disablePlayer();
            }

            @Override
            public void onPlayerDestroyed() {
                MusicPlayerManager.getInstance().destroy();
            }
        });

        // This local variable shadows the static OpenSDK instance field inside this method.
        KlSdkVehicle instance = KlSdkVehicle.getInstance();
        instance.setAutoId(accessTokenManager.getAutoId());
        instance.setAccess_token(accessTokenManager.getToken());
        instance.setOpen_uid(accessTokenManager.getOpenId());
        instance.setAppId(profileManager.getAppId());
        instance.setAppKey(profileManager.getAppKey());
        instance.setChannel(profileManager.getChannel());
        instance.initKlSdkVehicle(context, new GeneralCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                // Whether data is true or false, the open id held by InitManager is copied back
                // into the token manager, so later reads of it reflect what vehicle init produced.
                accessTokenManager.setOpenId(InitManager.getInstance().getOpenId());
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    // Only the numeric code is available here, so the ApiException carries an
                    // empty message.
                    callback.onError(new ApiException(errorCode, ""));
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
     * 激活
     */
    public void activate(final HttpCallback<Boolean> callback) {
        // Fails fast before any request is made when initSDK has not run or release has cleared
        // the flag.
        if (!initialized) {
            throw new RuntimeException("请先初始化sdk");
        }
        // A null or empty auto id triggers the activation request; a stored id gives an immediate
        // success with no request.
        if (TextUtils.isEmpty(accessTokenManager.getAutoId())) {
            initRequest.get().activateOrInit(new HttpCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    Log.e("OpenSDK", "onSuccess: " + data);
                    accessTokenManager.setAutoId(data);
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    // A failure is reported as onSuccess(false), not onError, so callers get a
                    // boolean either way and never see the ApiException.
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                }
            });
        } else if (callback != null) {
            callback.onSuccess(true);
        }
    }

    public AppComponent getAppComponent() {
        // Throws a NullPointerException with this message when called before initSDK or after
        // release.
        Preconditions.checkNotNull(appComponent, "OpenSDK必现先初始化");
        return appComponent;
    }

    @AccountScope
    public ProfileManager getProfileManager() {
        return profileManager;
    }

    public void setLongitude(String longitude) {
        // Before initSDK the manager is null, so the value is dropped rather than kept for later.
        if (profileManager != null) {
            profileManager.setLongitude(longitude);
        }
    }

    public void setLatitude(String latitude) {
        if (profileManager != null) {
            profileManager.setLatitude(latitude);
        }
    }

    public KaolaAccessTokenManager getAccessTokenManager() {
        return accessTokenManager;
    }

    /**
     * The injected managers are not cleared here, so their getters keep returning the old
     * instances until the next initSDK injects new ones.
     */
    public void release() {
        appComponent = null;
        context = null;
        initialized = false;
    }
}

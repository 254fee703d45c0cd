package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.di.providers.ApiParamsModule;
import com.pelvolio.opensdk.di.module.AppModule;
import com.pelvolio.opensdk.di.providers.AppModule2;
import com.pelvolio.opensdk.di.providers.NetworkModule;

import dagger.BindsInstance;
import dagger.Component;

/**
 * Injector interface for providing dependencies within the application scope.
 */
@AppScope
@Component(modules = {
        AppModule.class, NetworkModule.class,
        AppModule2.class, ApiParamsModule.class})
public interface ApplicationComponent {
    /**
     * Inject into the OpenSDK.
     *
     * @param openSDK The {@link OpenSDK} to inject into.
     */
    void inject(OpenSDK openSDK);

    /**
     * Inject into the AccessTokenManager.
     *
     * @param accessTokenManager The {@link AccessTokenManager} to inject into.
     */
    void inject(AccessTokenManager accessTokenManager);

    // Each call hands out a SessionComponent built from this component's graph.
    SessionComponent getSessionComponent();

    // Returns the Application given to the builder, the one instance for the whole AppScope.
    Application application();


    @Component.Builder
    interface Builder {
        /**
         * Fails if setApplication was not called first, because the bound Application has no
         * default.
         */
        ApplicationComponent build();

        /**
         * Puts the given Application straight into the graph, with no module providing it.
         */
        @BindsInstance
        Builder setApplication(Application application);
    }

}

/*
 * Dagger component in AppScope, assembled from four modules. Its builder binds the Application and
 * Configuration instances so that module providers can inject them. After build it injects OpenSDK
 * and AccessTokenManager, exposes the Application, and hands out a SessionComponent.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.pelvolio.opensdk.Configuration;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.module.AppModule;
import com.pelvolio.opensdk.di.module.CommonParamModule;
import com.pelvolio.opensdk.di.module.HttpClientModule;
import com.pelvolio.opensdk.di.module.HttpConfigModule;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.BindsInstance;
import dagger.Component;

@AppScope
@Component(modules = {AppModule.class, CommonParamModule.class, HttpClientModule.class, HttpConfigModule.class})
public interface AppComponent {

    @Component.Builder
    interface Builder {
        /**
         * Both bound instances must be supplied before build(), or Dagger rejects the build for
         * the missing binding.
         */
        @BindsInstance
        AppComponent.Builder application(Application application);

        @BindsInstance
        AppComponent.Builder configuration(Configuration configuration);

        AppComponent build();
    }

    void inject(OpenSDK openSDK);

    void inject(AccessTokenManager tokenManager);

    Application application();

    SessionComponent getSessionComponent();
}

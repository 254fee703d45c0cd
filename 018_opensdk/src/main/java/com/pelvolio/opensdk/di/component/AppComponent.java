/*
 * Root Dagger component at AppScope, built from the app, HTTP client, HTTP config and
 * common-parameter modules. It exposes the Application and injects the SDK entry object and the
 * token manager. It also hands out the session subcomponent, from which the request and
 * music-player subcomponents hang.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.module.AppModule;
import com.pelvolio.opensdk.di.module.CommonParamModule;
import com.pelvolio.opensdk.di.module.HttpClientModule;
import com.pelvolio.opensdk.di.module.HttpConfigModule;
import com.pelvolio.opensdk.di.scope.AppScope;

import dagger.BindsInstance;
import dagger.Component;

/**
 * AppComponent
 * 应用组件，供Application级别使用
 */
@AppScope
@Component(modules = {
        AppModule.class,
        HttpClientModule.class,
        HttpConfigModule.class,
        CommonParamModule.class
})
public interface AppComponent {

    Application application();

    SessionComponent getSessionComponent();

    void inject(OpenSDK app);

    void inject(AccessTokenManager tokenManager);

    @Component.Builder
    interface Builder {

        /**
         * Binding the Application as an instance lets providers such as the cache-dir and
         * init-param ones take it as a parameter.
         */
        @BindsInstance
        Builder application(Application application);

        Builder httpConfigModule(HttpConfigModule httpConfigModule);

        AppComponent build();
    }
}

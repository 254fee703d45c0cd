/*
 * Declares the SDK-wide injection graph over four modules. Callers set the Application and
 * SdkConfig on the Builder and build it. The built graph then fills OpenSDK and
 * AccessTokenManager, or opens a SessionComponent for per-request injection.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.SdkConfig;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.scope.ComponentScope;
import com.pelvolio.opensdk.di.module.AccountModule;
import com.pelvolio.opensdk.di.module.ApiParamsModule;
import com.pelvolio.opensdk.di.module.AppModule;
import com.pelvolio.opensdk.di.module.NetworkModule;

import dagger.BindsInstance;
import dagger.Component;

@ComponentScope
@Component(modules = {AccountModule.class, ApiParamsModule.class, NetworkModule.class, AppModule.class})
public  interface AppComponent {

    Application application();

    void inject(OpenSDK openSDK);

    void inject(AccessTokenManager tokenManager);

    SessionComponent getSessionComponent();


    // Both @BindsInstance values must be supplied before build(), and they enter the graph as
    // inputs rather than module outputs.
    @Component.Builder
    interface Builder {

        @BindsInstance
        Builder setSdkConfig(SdkConfig config);

        @BindsInstance
        Builder setApplication(Application app);

        AppComponent build();
    }


}

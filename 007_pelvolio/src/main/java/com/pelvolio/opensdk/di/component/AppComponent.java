/*
 * Declares the app-wide Dagger graph built from four modules. Callers hand the Application and
 * SdkConfig to the nested builder. The built graph then returns the Application, opens a session
 * subgraph, or fills the fields of SdkCore and AccessTokenManager.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.pelvolio.opensdk.SdkConfig;
import com.pelvolio.opensdk.SdkCore;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.di.module.AppModule;
import com.pelvolio.opensdk.di.module.NetworkModule;
import com.pelvolio.opensdk.di.module.ParamsModule;
import com.pelvolio.opensdk.di.module.RepositoryModule;
import com.pelvolio.opensdk.di.scope.SdkQualifier;

import dagger.BindsInstance;
import dagger.Component;

@SdkQualifier
@Component(
        modules = {AppModule.class,
                ParamsModule.class,
                NetworkModule.class,
                RepositoryModule.class})
public interface AppComponent {
    /**
     * 获取Application
     */
    Application application();

    SessionComponent getSessionComponent();

    void inject(SdkCore sdkCore);

    void inject(AccessTokenManager tokenManager);

    // Both bound instances must be set before build(). The builder in DaggerAppComponent throws
    // IllegalStateException when either one is missing.
    @Component.Builder
    interface Builder{
        @BindsInstance
        Builder application(Application application);
        @BindsInstance
        Builder sdkConfig(SdkConfig appConfig);
        AppComponent build();
    }
}

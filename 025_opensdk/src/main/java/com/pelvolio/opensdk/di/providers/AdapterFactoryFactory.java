/*
 * Dagger factory that supplies a ResponseAdapterSelector by handing the Application from its
 * provider to AppModule2.provideAdapterFactory and rejecting a null result. Instances come only
 * from create, and each get call asks the provider again and builds a new selector.
 */
package com.pelvolio.opensdk.di.providers;

import android.app.Application;

import com.pelvolio.opensdk.http.adapter.selector.ResponseAdapterSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdapterFactoryFactory implements Factory<ResponseAdapterSelector> {
    private final Provider<Application> applicationProvider;

    private AdapterFactoryFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override 
    public ResponseAdapterSelector get() {
        return provideInstance(applicationProvider);
    }

    private static ResponseAdapterSelector provideInstance(Provider<Application> applicationProvider) {
        return Preconditions.checkNotNull(AppModule2.provideAdapterFactory(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdapterFactoryFactory create(Provider<Application> applicationProvider) {
        return new AdapterFactoryFactory(applicationProvider);
    }

    /**
     * Same result as provideInstance, but it takes an Application that has already been resolved
     * instead of a provider.
     */
    private static ResponseAdapterSelector proxyProvideAdapterFactory(Application application) {
        return Preconditions.checkNotNull(AppModule2.provideAdapterFactory(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}

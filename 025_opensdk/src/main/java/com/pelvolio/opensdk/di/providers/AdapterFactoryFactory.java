package com.pelvolio.opensdk.di.providers;

import android.app.Application;

import com.pelvolio.opensdk.http.cache.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdapterFactoryFactory implements Factory<Cache.CacheAdapterFactory> {
    private final Provider<Application> applicationProvider;

    private AdapterFactoryFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override 
    public Cache.CacheAdapterFactory get() {
        return provideInstance(applicationProvider);
    }

    private static Cache.CacheAdapterFactory provideInstance(Provider<Application> applicationProvider) {
        return Preconditions.checkNotNull(AppModule2.provideAdapterFactory(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AdapterFactoryFactory create(Provider<Application> applicationProvider) {
        return new AdapterFactoryFactory(applicationProvider);
    }

    private static Cache.CacheAdapterFactory proxyProvideAdapterFactory(Application application) {
        return Preconditions.checkNotNull(AppModule2.provideAdapterFactory(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Dagger factory that resolves the Application from its provider on every get() and passes it to
 * AppModule.provideRequestFactory. The result comes back under a non-null check. Its static
 * overloads accept either a provider or an Application directly, and create() builds a new
 * instance because each factory carries its own provider.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;

import com.pelvolio.opensdk.http.adapter.selector.ResponseAdapterSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestFactoryFactory implements Factory<ResponseAdapterSelector> {
    private final Provider<Application> applicationProvider;

    public RequestFactoryFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public ResponseAdapterSelector get() {
        return provideRequestFactory(applicationProvider);
    }

    public static ResponseAdapterSelector provideRequestFactory(Provider<Application> applicationProvider) {
        // The provider is resolved on each call, so the Application binding's own scoping decides
        // whether the same object is reused.
        return provideRequestFactory(applicationProvider.get());
    }

    public static RequestFactoryFactory create(Provider<Application> applicationProvider) {
        return new RequestFactoryFactory(applicationProvider);
    }

    public static ResponseAdapterSelector provideRequestFactory(Application application) {
        // A null from the module throws a NullPointerException here with the given message.
        return Preconditions.checkNotNull(AppModule.provideRequestFactory(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}

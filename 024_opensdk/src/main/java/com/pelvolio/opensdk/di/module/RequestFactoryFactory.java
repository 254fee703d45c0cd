package com.pelvolio.opensdk.di.module;

import android.app.Application;

import com.pelvolio.opensdk.http.request.factory.RequestFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RequestFactoryFactory implements Factory<RequestFactory> {
    private final Provider<Application> applicationProvider;

    public RequestFactoryFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public RequestFactory get() {
        return provideRequestFactory(applicationProvider);
    }

    public static RequestFactory provideRequestFactory(Provider<Application> applicationProvider) {
        return provideRequestFactory(applicationProvider.get());
    }

    public static RequestFactoryFactory create(Provider<Application> applicationProvider) {
        return new RequestFactoryFactory(applicationProvider);
    }

    public static RequestFactory provideRequestFactory(Application application) {
        return Preconditions.checkNotNull(AppModule.provideRequestFactory(application), "Cannot return null from a non-@Nullable @Provides method");
    }
}

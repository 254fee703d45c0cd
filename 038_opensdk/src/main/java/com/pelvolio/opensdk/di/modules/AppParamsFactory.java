package com.pelvolio.opensdk.di.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.UserProfile;

public final class AppParamsFactory implements Factory<Map<String, String>> {
    private final AccountModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<UserProfile> profileProvider;

    public AppParamsFactory(AccountModule module,
            Provider<Application> applicationProvider,
            Provider<UserProfile> profileProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.profileProvider = profileProvider;
    }

    @Override
    public Map<String, String> get() {
        return provideInstance(module, applicationProvider, profileProvider);
    }

    public static Map<String, String> provideInstance(AccountModule instance,
            Provider<Application> applicationProvider,
            Provider<UserProfile> profileProvider) {
        return provideAppParams(instance, applicationProvider.get(), profileProvider.get());
    }

    public static Map<String, String> provideAppParams(AccountModule instance,
            Application application, UserProfile profile) {
        return Preconditions.checkNotNull(
                instance.provideAppParams(application, profile),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AppParamsFactory create(AccountModule module,
            Provider<Application> applicationProvider,
            Provider<UserProfile> profileProvider) {
        return new AppParamsFactory(module, applicationProvider, profileProvider);
    }
}

/*
 * Builds an initial parameter map by passing the Application and a KaolaProfile to
 * CommonParamModule.provideKaoloInitParams. get() resolves both providers on each call, and then
 * the static provideAppParams rejects a null result with a NullPointerException. The map type is
 * shared with AccountParamsFactory and SessionParamsFactory, so only the module method used here
 * tells the three apart.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.CommonParamModule;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.KaolaProfile;

public final class AppParamsFactory implements Factory<Map<String, String>> {
    private final CommonParamModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<KaolaProfile> profileProvider;

    public AppParamsFactory(CommonParamModule module,
            Provider<Application> applicationProvider,
            Provider<KaolaProfile> profileProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.profileProvider = profileProvider;
    }

    @Override
    public Map<String, String> get() {
        // Nothing is cached here; every call runs both providers and the module again.
        return provideInstance(module, applicationProvider, profileProvider);
    }

    public static Map<String, String> provideInstance(CommonParamModule instance,
            Provider<Application> applicationProvider,
            Provider<KaolaProfile> profileProvider) {
        // The application provider is called first, then the profile provider.
        return provideAppParams(instance, applicationProvider.get(), profileProvider.get());
    }

    /**
     * Takes already-resolved objects, so callers can build the map without providers.
     */
    public static Map<String, String> provideAppParams(CommonParamModule instance,
            Application application, KaolaProfile profile) {
        return Preconditions.checkNotNull(
                instance.provideKaoloInitParams(application, profile),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the arguments unchecked; a null provider fails only when get() runs.
     */
    public static AppParamsFactory create(CommonParamModule module,
            Provider<Application> applicationProvider,
            Provider<KaolaProfile> profileProvider) {
        return new AppParamsFactory(module, applicationProvider, profileProvider);
    }
}

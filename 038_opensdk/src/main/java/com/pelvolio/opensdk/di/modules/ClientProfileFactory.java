/*
 * Supplies the KaolaProfile that the account, app and session parameter factories receive through
 * their Provider<KaolaProfile> fields. It resolves a KaolaProfileManager and passes it to
 * CommonParamModule.provideProfile. A null profile is turned into a NullPointerException, so the
 * consumers never get null from this path.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.CommonParamModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.KaolaProfile;

public final class ClientProfileFactory implements Factory<KaolaProfile> {
    private final CommonParamModule module;

    private final Provider<KaolaProfileManager> storeProvider;

    public ClientProfileFactory(CommonParamModule module,
            Provider<KaolaProfileManager> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public KaolaProfile get() {
        // Delegates each time with no caching.
        return provideInstance(module, storeProvider);
    }

    public static KaolaProfile provideInstance(CommonParamModule instance,
            Provider<KaolaProfileManager> storeProvider) {
        // Resolves the manager provider at call time and then delegates.
        return provideProfile(instance, storeProvider.get());
    }

    public static KaolaProfile provideProfile(CommonParamModule instance,
            KaolaProfileManager store) {
        return Preconditions.checkNotNull(
                instance.provideProfile(store),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and the provider as given.
     */
    public static ClientProfileFactory create(CommonParamModule module,
            Provider<KaolaProfileManager> storeProvider) {
        return new ClientProfileFactory(module, storeProvider);
    }
}

package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.ProfileManager;
import com.pelvolio.opensdk.account.UserProfile;

public final class ClientProfileFactory implements Factory<UserProfile> {
    private final AccountModule module;

    private final Provider<ProfileManager> storeProvider;

    public ClientProfileFactory(AccountModule module,
            Provider<ProfileManager> storeProvider) {
        this.module = module;
        this.storeProvider = storeProvider;
    }

    @Override
    public UserProfile get() {
        return provideInstance(module, storeProvider);
    }

    public static UserProfile provideInstance(AccountModule instance,
            Provider<ProfileManager> storeProvider) {
        return provideProfile(instance, storeProvider.get());
    }

    public static UserProfile provideProfile(AccountModule instance,
            ProfileManager store) {
        return Preconditions.checkNotNull(
                instance.provideUserProfile(store),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ClientProfileFactory create(AccountModule module,
            Provider<ProfileManager> storeProvider) {
        return new ClientProfileFactory(module, storeProvider);
    }
}

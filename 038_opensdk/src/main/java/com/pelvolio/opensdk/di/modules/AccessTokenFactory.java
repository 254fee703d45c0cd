package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.account.AccessToken;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessTokenFactory implements Factory<AccessToken> {
    private final AccountModule module;

    private final Provider<KaolaAccessTokenManager> tokenManagerProvider;

    public AccessTokenFactory(AccountModule module,
            Provider<KaolaAccessTokenManager> tokenManagerProvider) {
        this.module = module;
        this.tokenManagerProvider = tokenManagerProvider;
    }

    @Override
    public AccessToken get() {
        return provideInstance(module, tokenManagerProvider);
    }

    public static AccessToken provideInstance(AccountModule instance,
            Provider<KaolaAccessTokenManager> tokenManagerProvider) {
        return provideToken(instance, tokenManagerProvider.get());
    }

    public static AccessToken provideToken(AccountModule instance,
            KaolaAccessTokenManager tokenManager) {
        return Preconditions.checkNotNull(
                instance.provideAccessToken(tokenManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AccessTokenFactory create(AccountModule module,
            Provider<KaolaAccessTokenManager> tokenManagerProvider) {
        return new AccessTokenFactory(module, tokenManagerProvider);
    }
}

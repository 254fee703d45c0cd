/*
 * Supplies a KaolaAccessToken for dependency injection. get() resolves the token-manager provider
 * and hands the manager to CommonParamModule.provideKaolaAccessToken. If the module returns null,
 * a NullPointerException is thrown with the non-@Nullable message, so null is never handed on.
 * Nothing is cached, so every get() calls the provider and the module again.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.CommonParamModule;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessTokenFactory implements Factory<KaolaAccessToken> {
    private final CommonParamModule module;

    private final Provider<KaolaAccessTokenManager> tokenManagerProvider;

    public AccessTokenFactory(CommonParamModule module,
            Provider<KaolaAccessTokenManager> tokenManagerProvider) {
        this.module = module;
        this.tokenManagerProvider = tokenManagerProvider;
    }

    @Override
    public KaolaAccessToken get() {
        return provideInstance(module, tokenManagerProvider);
    }

    /**
     * Resolves the manager provider at call time, then delegates to provideToken.
     */
    public static KaolaAccessToken provideInstance(CommonParamModule instance,
            Provider<KaolaAccessTokenManager> tokenManagerProvider) {
        return provideToken(instance, tokenManagerProvider.get());
    }

    /**
     * Takes an already-resolved manager, so it can be used without any Provider wrapper.
     */
    public static KaolaAccessToken provideToken(CommonParamModule instance,
            KaolaAccessTokenManager tokenManager) {
        return Preconditions.checkNotNull(
                instance.provideKaolaAccessToken(tokenManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor; both arguments are stored unchecked.
     */
    public static AccessTokenFactory create(CommonParamModule module,
            Provider<KaolaAccessTokenManager> tokenManagerProvider) {
        return new AccessTokenFactory(module, tokenManagerProvider);
    }
}

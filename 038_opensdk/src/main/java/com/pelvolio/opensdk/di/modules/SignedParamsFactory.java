/*
 * Produces the common parameter map for QQMusicModule.provideQQMusicCommonParam. It takes three
 * inputs: a QQMusicProfileManger, a base HashMap and a QQMusicAccessTokenManager. The base map
 * comes from a Provider<HashMap<String, String>>, the same type StringMapFactory supplies. Whether
 * the returned map is that same object or a new one is up to the module. Each get() resolves all
 * three providers again, and a null result is rejected with a NullPointerException.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.QQMusicModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicProfileManger;

public final class SignedParamsFactory implements Factory<HashMap<String, String>> {
    private final QQMusicModule module;

    private final Provider<QQMusicProfileManger> accountProvider;

    private final Provider<HashMap<String, String>> paramsProvider;

    private final Provider<QQMusicAccessTokenManager> tokenProvider;

    public SignedParamsFactory(QQMusicModule module,
            Provider<QQMusicProfileManger> accountProvider,
            Provider<HashMap<String, String>> paramsProvider,
            Provider<QQMusicAccessTokenManager> tokenProvider) {
        this.module = module;
        this.accountProvider = accountProvider;
        this.paramsProvider = paramsProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public HashMap<String, String> get() {
        // Delegates every call with no caching.
        return provideInstance(module, accountProvider, paramsProvider, tokenProvider);
    }

    public static HashMap<String, String> provideInstance(QQMusicModule instance,
            Provider<QQMusicProfileManger> accountProvider,
            Provider<HashMap<String, String>> paramsProvider,
            Provider<QQMusicAccessTokenManager> tokenProvider) {
        // The providers are called in argument order: account, then the base map, then the token
        // manager.
        return provideMap(instance, accountProvider.get(), paramsProvider.get(), tokenProvider.get());
    }

    /**
     * Only the returned map is null-checked; the three inputs are passed on as given.
     */
    public static HashMap<String, String> provideMap(QQMusicModule instance,
            QQMusicProfileManger account, HashMap<String, String> params, QQMusicAccessTokenManager token) {
        return Preconditions.checkNotNull(
                instance.provideQQMusicCommonParam(account, params, token),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and all three providers without checks.
     */
    public static SignedParamsFactory create(QQMusicModule module,
            Provider<QQMusicProfileManger> accountProvider,
            Provider<HashMap<String, String>> paramsProvider,
            Provider<QQMusicAccessTokenManager> tokenProvider) {
        return new SignedParamsFactory(module, accountProvider, paramsProvider, tokenProvider);
    }
}

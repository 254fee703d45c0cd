/*
 * Builds a String-to-String map through QQMusicModule.provideQQRefreshParams. Its inputs are a
 * QQMusicAccessTokenManager and a base HashMap from the injected map provider. It shares its
 * inputs and structure with UserHeadersFactory and UserQueryFactory, and differs from them only in
 * the module method it calls. Each get() resolves both providers again, and a null result becomes
 * a NullPointerException.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.QQMusicModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;

public final class UserParamsFactory implements Factory<HashMap<String, String>> {
    private final QQMusicModule module;

    private final Provider<QQMusicAccessTokenManager> userProvider;

    private final Provider<HashMap<String, String>> paramsProvider;

    public UserParamsFactory(QQMusicModule module,
            Provider<QQMusicAccessTokenManager> userProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public HashMap<String, String> get() {
        // Nothing is cached, so each call can produce a new map.
        return provideInstance(module, userProvider, paramsProvider);
    }

    public static HashMap<String, String> provideInstance(QQMusicModule instance,
            Provider<QQMusicAccessTokenManager> userProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        // The token manager provider is called first, then the map provider.
        return provideMap(instance, userProvider.get(), paramsProvider.get());
    }

    /**
     * Passes both inputs unchanged and null-checks only the map the module returns.
     */
    public static HashMap<String, String> provideMap(QQMusicModule instance,
            QQMusicAccessTokenManager account, HashMap<String, String> params) {
        return Preconditions.checkNotNull(
                instance.provideQQRefreshParams(account, params),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and both providers unchecked.
     */
    public static UserParamsFactory create(QQMusicModule module,
            Provider<QQMusicAccessTokenManager> userProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        return new UserParamsFactory(module, userProvider, paramsProvider);
    }
}

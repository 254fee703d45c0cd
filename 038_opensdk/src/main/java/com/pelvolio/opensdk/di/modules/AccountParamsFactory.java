/*
 * Builds a String-to-String parameter map through CommonParamModule.provideKaolaParams. Its inputs
 * are a KaolaProfile and a KaolaAccessToken, each taken from its own provider. AppParamsFactory
 * and SessionParamsFactory return the same map type, but each calls a different module method, so
 * the injection binding decides which map a consumer gets. A null map from the module triggers a
 * NullPointerException.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.CommonParamModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.KaolaProfile;

public final class AccountParamsFactory implements Factory<Map<String, String>> {
    private final CommonParamModule module;

    private final Provider<KaolaProfile> profileProvider;

    private final Provider<KaolaAccessToken> accessTokenProvider;

    public AccountParamsFactory(CommonParamModule module,
            Provider<KaolaProfile> profileProvider,
            Provider<KaolaAccessToken> accessTokenProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    @Override
    public Map<String, String> get() {
        // Delegates on every call with no caching, so each injection can produce a new map.
        return provideInstance(module, profileProvider, accessTokenProvider);
    }

    public static Map<String, String> provideInstance(CommonParamModule instance,
            Provider<KaolaProfile> profileProvider,
            Provider<KaolaAccessToken> accessTokenProvider) {
        // Java evaluates arguments from left to right, so the profile provider is called before
        // the token provider.
        return provideAccountParams(instance, profileProvider.get(), accessTokenProvider.get());
    }

    /**
     * Any null check on profile or accessToken is left to the module method; only its return value
     * is checked here.
     */
    public static Map<String, String> provideAccountParams(CommonParamModule instance,
            KaolaProfile profile, KaolaAccessToken accessToken) {
        return Preconditions.checkNotNull(
                instance.provideKaolaParams(profile, accessToken),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and the two providers as given.
     */
    public static AccountParamsFactory create(CommonParamModule module,
            Provider<KaolaProfile> profileProvider,
            Provider<KaolaAccessToken> accessTokenProvider) {
        return new AccountParamsFactory(module, profileProvider, accessTokenProvider);
    }
}

/*
 * Builds a String-to-String parameter map by passing a KaolaProfile and a KaolaAccessToken to
 * CommonParamModule.provideKradioParams. It takes the same inputs as AccountParamsFactory, but
 * calls a different module method, so the two maps may differ. A null map from the module throws a
 * NullPointerException instead of being injected.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.CommonParamModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.KaolaProfile;

public final class SessionParamsFactory implements Factory<Map<String, String>> {
    private final CommonParamModule module;

    private final Provider<KaolaProfile> profileProvider;

    private final Provider<KaolaAccessToken> accessTokenProvider;

    public SessionParamsFactory(CommonParamModule module,
            Provider<KaolaProfile> profileProvider,
            Provider<KaolaAccessToken> accessTokenProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    @Override
    public Map<String, String> get() {
        // Each call resolves both providers again and asks the module again.
        return provideInstance(module, profileProvider, accessTokenProvider);
    }

    public static Map<String, String> provideInstance(CommonParamModule instance,
            Provider<KaolaProfile> profileProvider,
            Provider<KaolaAccessToken> accessTokenProvider) {
        // The profile is resolved first, then the token.
        return provideSessionParams(instance, profileProvider.get(), accessTokenProvider.get());
    }

    /**
     * Only the module's return value is checked; a null profile or token is passed through.
     */
    public static Map<String, String> provideSessionParams(CommonParamModule instance,
            KaolaProfile profile, KaolaAccessToken token) {
        return Preconditions.checkNotNull(
                instance.provideKradioParams(profile, token),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Stores the module and the providers unchecked.
     */
    public static SessionParamsFactory create(CommonParamModule module,
            Provider<KaolaProfile> profileProvider,
            Provider<KaolaAccessToken> accessTokenProvider) {
        return new SessionParamsFactory(module, profileProvider, accessTokenProvider);
    }
}

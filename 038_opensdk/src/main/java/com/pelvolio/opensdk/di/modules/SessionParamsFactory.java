package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.AccessToken;
import com.pelvolio.opensdk.account.UserProfile;

public final class SessionParamsFactory implements Factory<Map<String, String>> {
    private final AccountModule module;

    private final Provider<UserProfile> profileProvider;

    private final Provider<AccessToken> accessTokenProvider;

    public SessionParamsFactory(AccountModule module,
            Provider<UserProfile> profileProvider,
            Provider<AccessToken> accessTokenProvider) {
        this.module = module;
        this.profileProvider = profileProvider;
        this.accessTokenProvider = accessTokenProvider;
    }

    @Override
    public Map<String, String> get() {
        return provideInstance(module, profileProvider, accessTokenProvider);
    }

    public static Map<String, String> provideInstance(AccountModule instance,
            Provider<UserProfile> profileProvider,
            Provider<AccessToken> accessTokenProvider) {
        return provideSessionParams(instance, profileProvider.get(), accessTokenProvider.get());
    }

    public static Map<String, String> provideSessionParams(AccountModule instance,
            UserProfile profile, AccessToken token) {
        return Preconditions.checkNotNull(
                instance.provideSessionParams(profile, token),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SessionParamsFactory create(AccountModule module,
            Provider<UserProfile> profileProvider,
            Provider<AccessToken> accessTokenProvider) {
        return new SessionParamsFactory(module, profileProvider, accessTokenProvider);
    }
}

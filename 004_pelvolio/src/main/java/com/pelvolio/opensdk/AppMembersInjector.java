/*
 * Dagger-style members injector that fills the four injectable fields of an SdkInitializer. Each
 * injectMembers call takes one object from each provider, in the order AppMetaData, TokenService,
 * AccessTokenManager, ActivationInterceptor. It hands each object to a static setter that assigns
 * the package-private field directly. The static setters can also be called on their own to set a
 * single field.
 */
package com.pelvolio.opensdk;

import com.pelvolio.opensdk.account.profile.AppMetaData;
import com.pelvolio.opensdk.account.profile.TokenService;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.http.core.ActivationInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppMembersInjector implements MembersInjector<SdkInitializer> {
    /**
     * Provider names follow the receiving field names, not the types: this one supplies
     * AppMetaData for userService, and apiServiceProvider supplies ActivationInterceptor for
     * apiService.
     */
    private final Provider<AppMetaData> userServiceProvider;
    private final Provider<TokenService> tokenServiceProvider;
    private final Provider<AccessTokenManager> accessTokenManagerProvider;
    private final Provider<ActivationInterceptor> apiServiceProvider;

    public AppMembersInjector(Provider<AppMetaData> userServiceProvider,
                              Provider<TokenService> tokenServiceProvider,
                              Provider<AccessTokenManager> accessTokenManagerProvider,
                              Provider<ActivationInterceptor> apiServiceProvider) {
        this.userServiceProvider = userServiceProvider;
        this.tokenServiceProvider = tokenServiceProvider;
        this.accessTokenManagerProvider = accessTokenManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<SdkInitializer> create(Provider<AppMetaData> userServiceProvider,
                                                         Provider<TokenService> tokenServiceProvider,
                                                         Provider<AccessTokenManager> accessTokenManagerProvider,
                                                         Provider<ActivationInterceptor> apiServiceProvider) {
        return new AppMembersInjector(userServiceProvider,
                tokenServiceProvider,
                accessTokenManagerProvider,
                apiServiceProvider);
    }

    @Override
    public void injectMembers(SdkInitializer instance) {
        // get() is called on every injection, so whether the same objects come back each time
        // depends on how each provider is scoped.
        injectUserService(instance, userServiceProvider.get());
        injectTokenService(instance, tokenServiceProvider.get());
        injectAccessTokenManager(instance, accessTokenManagerProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectAccessTokenManager(SdkInitializer instance, AccessTokenManager accessTokenManager) {
        // Plain field writes with no null check, so a provider that returns null leaves the field
        // null.
        instance.accessTokenManager = accessTokenManager;
    }


    public static void injectUserService(SdkInitializer instance, AppMetaData userService) {
        instance.userService = userService;
    }

    public static void injectTokenService(SdkInitializer instance, TokenService tokenService) {
        instance.tokenService = tokenService;
    }

    public static void injectApiService(SdkInitializer instance, ActivationInterceptor apiService) {
        instance.apiService = apiService;
    }

}

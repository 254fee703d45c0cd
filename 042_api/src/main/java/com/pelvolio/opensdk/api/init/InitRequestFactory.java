/*
 * Builds InitRequest objects. get() delegates to provideInstance, which makes a new InitRequest
 * each time and sets the five BaseApi fields through BaseApi_MembersInjector's static setters. It
 * then sets the init-params field through InitRequestMembersInjector. The profile, Gson and token
 * providers are wrapped with DoubleCheck.lazy, while the init-params provider is handed over
 * unwrapped. create builds the factory statically, and newInitRequest gives an instance with none
 * of these fields assigned here.
 */
package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.BaseApi_MembersInjector;
import com.pelvolio.opensdk.http.core.h;
import com.pelvolio.opensdk.http.core.q;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Factory for {@link InitRequest}.
 */
public final class InitRequestFactory implements Factory<InitRequest> {
    private final Provider<h> mRepositoryManagerProvider;
    private final Provider<q> mRetrofitUrlManagerProvider;
    private final Provider<com.pelvolio.opensdk.account.a.a> mProfileLazyProvider;
    private final Provider<Gson> mGsonLazyProvider;
    private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;
    private final Provider<Map<String, String>> mKaolaInitParamsProvider;

    public InitRequestFactory(
            Provider<h> mRepositoryManagerProvider,
            Provider<q> mRetrofitUrlManagerProvider,
            Provider<com.pelvolio.opensdk.account.a.a> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
            Provider<Map<String, String>> mKaolaInitParamsProvider) {
        this.mRepositoryManagerProvider = mRepositoryManagerProvider;
        this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
        this.mProfileLazyProvider = mProfileLazyProvider;
        this.mGsonLazyProvider = mGsonLazyProvider;
        this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
        this.mKaolaInitParamsProvider = mKaolaInitParamsProvider;
    }

    /**
     * Nothing is cached here: every call yields a distinct InitRequest, so any sharing has to come
     * from whoever holds this factory.
     */
    @Override
    public InitRequest get() {
        return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider, mKaolaInitParamsProvider);
    }

    public static InitRequest provideInstance(
            Provider<h> mRepositoryManagerProvider,
            Provider<q> mRetrofitUrlManagerProvider,
            Provider<com.pelvolio.opensdk.account.a.a> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
            Provider<Map<String, String>> mKaolaInitParamsProvider) {
        // The no-argument constructor runs first, including BaseApi's constructor. The assignments
        // below then replace whatever those fields held after construction.
        InitRequest instance = new InitRequest();
        BaseApi_MembersInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
        BaseApi_MembersInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
        BaseApi_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
        BaseApi_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
        BaseApi_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
        // The provider itself is stored, not a map. The map is fetched only when InitRequest calls
        // get() on it, and each such call goes back to the provider.
        InitRequestMembersInjector.injectMKaolaInitParams(instance, mKaolaInitParamsProvider);
        return instance;
    }

    public static InitRequestFactory create(
            Provider<h> mRepositoryManagerProvider,
            Provider<q> mRetrofitUrlManagerProvider,
            Provider<com.pelvolio.opensdk.account.a.a> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
            Provider<Map<String, String>> mKaolaInitParamsProvider) {
        return new InitRequestFactory(
                mRepositoryManagerProvider,
                mRetrofitUrlManagerProvider,
                mProfileLazyProvider,
                mGsonLazyProvider,
                mAccessTokenManagerLazyProvider,
                mKaolaInitParamsProvider);
    }

    /**
     * This only constructs the object; none of the injected fields are set here. The caller has to
     * inject them, for example with InitRequestMembersInjector.
     */
    public static InitRequest newInitRequest() {
        return new InitRequest();
    }
}

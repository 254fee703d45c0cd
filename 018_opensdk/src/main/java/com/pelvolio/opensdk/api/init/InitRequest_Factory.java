/*
 * Builds fully injected InitRequest objects for Dagger. It keeps one Provider per dependency, and
 * on each get it constructs a new InitRequest and hands it every dependency in turn. BaseRequest's
 * fields are set through BaseRequest_MembersInjector, then the init parameter provider through
 * InitRequest_MembersInjector. The repository and URL managers are resolved at build time. The
 * three map parameters stay as Providers, and the profile, Gson and token manager are wrapped as
 * per-instance lazies.
 */
package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class InitRequest_Factory implements Factory<InitRequest> {

    /**
     * Providers are stored unresolved; nothing is fetched until get or provideInstance runs.
     */
    private final Provider<IRepositoryManager>                  mRepositoryManagerProvider;
    private final Provider<RetrofitUrlManager>                  mRetrofitUrlManagerProvider;
    private final Provider<Map<String, String>>                 mKradioParamsProvider;
    private final Provider<Map<String, String>>                 mKaolaParamsProvider;
    private final Provider<KaolaProfile>                        mProfileLazyProvider;
    private final Provider<Gson>                                mGsonLazyProvider;
    private final Provider<KaolaAccessTokenManager>             mKaolaAccessTokenManagerLazyProvider;

    /**
     * Supplies the map that activeKaola posts; it is passed through as a Provider and never
     * resolved here.
     */
    private final Provider<Map<String, String>>                 mKaolaInitParamsProvider;


    public InitRequest_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RetrofitUrlManager> retrofitUrlManagerProvider,
            Provider<Map<String, String>> kradioParamsProvider,
            Provider<Map<String, String>> kaolaParamsProvider, Provider<KaolaProfile> profileLazyProvider,
            Provider<Gson> gsonLazyProvider,
            Provider<KaolaAccessTokenManager> kaolaAccessTokenManagerLazyProvider,
            Provider<Map<String, String>> kaolaInitParamsProvider) {
        this.mRepositoryManagerProvider = repositoryManagerProvider;
        this.mRetrofitUrlManagerProvider = retrofitUrlManagerProvider;
        this.mKradioParamsProvider = kradioParamsProvider;
        this.mKaolaParamsProvider = kaolaParamsProvider;
        this.mProfileLazyProvider = profileLazyProvider;
        this.mGsonLazyProvider = gsonLazyProvider;
        this.mKaolaAccessTokenManagerLazyProvider = kaolaAccessTokenManagerLazyProvider;
        this.mKaolaInitParamsProvider = kaolaInitParamsProvider;
    }

    /**
     * Produces a new InitRequest on every call; this factory keeps no instance between calls.
     */
    @Override
    public InitRequest get() {
        return provideInstance(mRepositoryManagerProvider, mRetrofitUrlManagerProvider,
                mKradioParamsProvider, mKaolaParamsProvider,
                mProfileLazyProvider, mGsonLazyProvider, mKaolaAccessTokenManagerLazyProvider,
                mKaolaInitParamsProvider);
    }

    /**
     * Static form used by get. Callers with their own Providers can use it to build an instance
     * without a factory object.
     */
    public static InitRequest provideInstance(Provider<IRepositoryManager> repositoryManagerProvider,
                                              Provider<RetrofitUrlManager> retrofitUrlManagerProvider,
                                              Provider<Map<String, String>> kradioParamsProvider,
                                              Provider<Map<String, String>> kaolaParamsProvider, Provider<KaolaProfile> profileLazyProvider,
                                              Provider<Gson> gsonLazyProvider,
                                              Provider<KaolaAccessTokenManager> kaolaAccessTokenManagerLazyProvider,
                                              Provider<Map<String, String>> kaolaInitParamsProvider) {
        // The constructor runs first, including its own injection and service lookup, and the
        // calls below assign the dependencies afterwards.
        InitRequest instance = new InitRequest();
        BaseRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        // Map parameters are passed as Providers, not maps, so each later read can pick up a new
        // map.
        BaseRequest_MembersInjector.injectMKradioParams(instance, kradioParamsProvider);
        BaseRequest_MembersInjector.injectMKaolaParams(instance, kaolaParamsProvider);
        // DoubleCheck.lazy wraps each of these three Providers, so the value is fetched on first
        // use and then reused for this instance only. A second instance gets its own wrapper and
        // its own fetch.
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(profileLazyProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(gsonLazyProvider));
        BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance,
                DoubleCheck.lazy(kaolaAccessTokenManagerLazyProvider));
        InitRequest_MembersInjector.injectMKaolaInitParams(instance, kaolaInitParamsProvider);

        return instance;
    }

    /**
     * Takes the same Providers as the constructor, so a component can create the factory once and
     * reuse it for every InitRequest.
     */
    public static InitRequest_Factory create(Provider<IRepositoryManager> repositoryManagerProvider,
                                             Provider<RetrofitUrlManager> retrofitUrlManagerProvider,
                                             Provider<Map<String, String>> kradioParamsProvider,
                                             Provider<Map<String, String>> kaolaParamsProvider, Provider<KaolaProfile> profileLazyProvider,
                                             Provider<Gson> gsonLazyProvider,
                                             Provider<KaolaAccessTokenManager> kaolaAccessTokenManagerLazyProvider,
                                             Provider<Map<String, String>> kaolaInitParamsProvider) {
        return new InitRequest_Factory(repositoryManagerProvider, retrofitUrlManagerProvider,
                kradioParamsProvider, kaolaParamsProvider, profileLazyProvider, gsonLazyProvider,
                kaolaAccessTokenManagerLazyProvider, kaolaInitParamsProvider);
    }

    /**
     * Returns an InitRequest with only what its own constructor sets up; none of this factory's
     * Providers are applied.
     */
    public static InitRequest newInitRequest() {
        return new InitRequest();
    }
}

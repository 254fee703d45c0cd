/*
 * Injects dependencies into an existing InitRequest, for cases where the object is created
 * elsewhere and Dagger only fills its fields. It holds the same eight Providers as
 * InitRequest_Factory and applies them in the same order. The BaseRequest fields come first,
 * through BaseRequest_MembersInjector, then the init parameter provider. The static
 * injectMKaolaInitParams is also what the factory calls for that one field.
 */
package com.pelvolio.opensdk.api.init;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class InitRequest_MembersInjector implements MembersInjector<InitRequest> {

    private final Provider<IRepositoryManager> mRepositoryManagerProvider;
    private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;
    private final Provider<Map<String, String>> mKradioParamsProvider;
    private final Provider<Map<String, String>> mKaolaParamsProvider;
    private final Provider<KaolaProfile> mProfileLazyProvider;
    private final Provider<Gson> mGsonLazyProvider;
    private final Provider<KaolaAccessTokenManager> mKaolaAccessTokenManagerLazyProvider;
    /**
     * Only this Provider targets a field declared in InitRequest itself; the other seven feed
     * BaseRequest.
     */
    private final Provider<Map<String, String>> mKaolaInitParamsProvider;

    public InitRequest_MembersInjector(Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RetrofitUrlManager> retrofitUrlManagerProvider,
            Provider<Map<String, String>> kradioParamsProvider,
            Provider<Map<String, String>> kaolaParamsProvider,
            Provider<KaolaProfile> profileLazyProvider, Provider<Gson> gsonLazyProvider,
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
     * Returns a new injector; nothing is injected until injectMembers is called on it.
     */
    public static MembersInjector<InitRequest> create(
            Provider<IRepositoryManager> repositoryManagerProvider,
            Provider<RetrofitUrlManager> retrofitUrlManagerProvider,
            Provider<Map<String, String>> kradioParamsProvider,
            Provider<Map<String, String>> kaolaParamsProvider,
            Provider<KaolaProfile> profileLazyProvider, Provider<Gson> gsonLazyProvider,
            Provider<KaolaAccessTokenManager> kaolaAccessTokenManagerLazyProvider,
            Provider<Map<String, String>> kaolaInitParamsProvider) {

        return new InitRequest_MembersInjector(repositoryManagerProvider,
                retrofitUrlManagerProvider, kradioParamsProvider, kaolaParamsProvider,
                profileLazyProvider, gsonLazyProvider, kaolaAccessTokenManagerLazyProvider,
                kaolaInitParamsProvider);
    }

    /**
     * Can be run on any InitRequest, including one built by newInitRequest. Running it twice
     * assigns fresh values and, for the lazies, fresh wrappers, dropping anything cached before.
     */
    @Override
    public void injectMembers(InitRequest instance) {
        // These two are resolved now with get, so the instance holds the objects themselves rather
        // than Providers.
        BaseRequest_MembersInjector.injectMRepositoryManager(instance,
                mRepositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance,
                mRetrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMKradioParams(instance, mKradioParamsProvider);
        BaseRequest_MembersInjector.injectMKaolaParams(instance, mKaolaParamsProvider);
        // Each call makes a new DoubleCheck wrapper, so lazy values are cached per injected
        // instance, not across instances.
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
        BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance,
                DoubleCheck.lazy(mKaolaAccessTokenManagerLazyProvider));
        injectMKaolaInitParams(instance, mKaolaInitParamsProvider);
    }

    /**
     * Stores the Provider itself; the map is only built when activeKaola calls get on it. The
     * field is package-private and is reachable here because both classes share a package.
     */
    public static void injectMKaolaInitParams(InitRequest instance, Provider<Map<String, String>> kaolaInitParamsProvider) {
        instance.mKaolaInitParams = kaolaInitParamsProvider;
    }
}

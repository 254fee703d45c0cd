/*
 * Sets the five injectable fields of a BaseRequest. injectMembers reads the repository manager and
 * URL manager from their providers at once and wraps the profile, Gson and access-token manager
 * providers in memoizing Lazy objects, so those are only resolved when a request first calls get
 * on them. The static setters each assign one field and take already built values.
 */
package com.pelvolio.opensdk.api;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.profile.KaolaProfile;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseRequest_MembersInjector implements MembersInjector<BaseRequest> {
    private final Provider<IRepositoryManager> mRepositoryManagerProvider;

    private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider;

    /**
     * Held as a plain provider and turned into a Lazy only inside injectMembers; the same holds
     * for the two providers below.
     */
    private final Provider<KaolaProfile> mProfileLazyProvider;

    private final Provider<Gson> mGsonLazyProvider;

    private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider;

    public BaseRequest_MembersInjector(Provider<IRepositoryManager> mRepositoryManagerProvider, Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider, Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider, Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {  
        this.mRepositoryManagerProvider = mRepositoryManagerProvider;
        this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
        this.mProfileLazyProvider = mProfileLazyProvider;
        this.mGsonLazyProvider = mGsonLazyProvider;
        this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
    }

    public static MembersInjector<BaseRequest> create(Provider<IRepositoryManager> mRepositoryManagerProvider, Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider, Provider<KaolaProfile> mProfileLazyProvider, Provider<Gson> mGsonLazyProvider, Provider<AccessTokenManager> mAccessTokenManagerLazyProvider) {  
        return new BaseRequest_MembersInjector(mRepositoryManagerProvider, mRetrofitUrlManagerProvider, mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider);
  }

    @Override 
    public void injectMembers(BaseRequest instance) {  
    // Eager lookups: these two providers are called while the BaseRequest constructor is still
    // running.
    instance.mRepositoryManager = mRepositoryManagerProvider.get();
    instance.mRetrofitUrlManager = mRetrofitUrlManagerProvider.get();
    // Each injection makes new Lazy wrappers, so a value resolved through one request's wrapper is
    // cached in that wrapper only; whether requests share the underlying object depends on the
    // provider.
    instance.mProfileLazy = DoubleCheck.lazy(mProfileLazyProvider);
    instance.mGsonLazy = DoubleCheck.lazy(mGsonLazyProvider);
    instance.mAccessTokenManagerLazy = DoubleCheck.lazy(mAccessTokenManagerLazyProvider);
  }

    /**
     * Static setters bypass the providers entirely; a caller using them alone must set every field
     * it relies on.
     */
    public static void injectMRepositoryManager(BaseRequest instance, IRepositoryManager mRepositoryManager) {  
        instance.mRepositoryManager = mRepositoryManager;
  }

    public static void injectMRetrofitUrlManager(BaseRequest instance, RetrofitUrlManager mRetrofitUrlManager) {  
        instance.mRetrofitUrlManager = mRetrofitUrlManager;
  }

    public static void injectMProfileLazy(BaseRequest instance, Lazy<KaolaProfile> mProfileLazy) {  
        instance.mProfileLazy = mProfileLazy;
  }

    public static void injectMGsonLazy(BaseRequest instance, Lazy<Gson> mGsonLazy) {  
        instance.mGsonLazy = mGsonLazy;
  }

    public static void injectMAccessTokenManagerLazy(BaseRequest instance, Lazy<AccessTokenManager> mAccessTokenManagerLazy) {  
        instance.mAccessTokenManagerLazy = mAccessTokenManagerLazy;
  }
}

/*
 * Injects dependencies into a QQMusicRequest that is already built. It receives nine providers
 * once, through the constructor or create. injectMembers hands them over in three ways. The HTTP
 * client and URL manager are resolved right away. The app info, Gson and token manager are wrapped
 * so that each resolves on first use and is then reused. The four string-map providers are stored
 * on the instance unresolved. The first five go through ApiRequestInjector's static setters and
 * the last four through this class's own static setters.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.profile.AppInfo;
import com.pelvolio.opensdk.api.ApiRequestInjector;
import com.pelvolio.opensdk.http.core.HttpClient;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

public final class QQMusicRequestMembersInjector implements MembersInjector<QQMusicRequest> {
    /**
     * Each provider field is final and is set only by the constructor. None of them is called
     * until injectMembers runs, so building this injector never creates a dependency.
     */
    private final Provider<HttpClient> mRepositoryManagerProvider; 

    private final Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider; 

    private final Provider<AppInfo> mProfileLazyProvider; 

    private final Provider<Gson> mGsonLazyProvider; 

    private final Provider<AccessTokenManager> mAccessTokenManagerLazyProvider; 

    /**
     * These four map providers reach the instance as Provider objects, so the instance gets a map
     * by calling get() itself. Whether it gets the same map each time depends on the provider, not
     * on this class.
     */
    private final Provider<Map<String, String>> mQQMusicCommonParamsProvider; 

    private final Provider<Map<String, String>> mWxRefreshParamsLazyProvider; 

    private final Provider<Map<String, String>> mQQRefreshParamsLazyProvider; 

    private final Provider<Map<String, String>> mQQUserInfoParamsLazyProvider; 

    public QQMusicRequestMembersInjector(
        Provider<HttpClient> mRepositoryManagerProvider,
            Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
            Provider<AppInfo> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
            Provider<Map<String, String>> mQQMusicCommonParamsProvider,
            Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
            Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
            Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
        this.mRepositoryManagerProvider = mRepositoryManagerProvider;
        this.mRetrofitUrlManagerProvider = mRetrofitUrlManagerProvider;
        this.mProfileLazyProvider = mProfileLazyProvider;
        this.mGsonLazyProvider = mGsonLazyProvider;
        this.mAccessTokenManagerLazyProvider = mAccessTokenManagerLazyProvider;
        this.mQQMusicCommonParamsProvider = mQQMusicCommonParamsProvider;
        this.mWxRefreshParamsLazyProvider = mWxRefreshParamsLazyProvider;
        this.mQQRefreshParamsLazyProvider = mQQRefreshParamsLazyProvider;
        this.mQQUserInfoParamsLazyProvider = mQQUserInfoParamsLazyProvider;
    }

    public static MembersInjector<QQMusicRequest> create(
        Provider<HttpClient> mRepositoryManagerProvider,
            Provider<RetrofitUrlManager> mRetrofitUrlManagerProvider,
            Provider<AppInfo> mProfileLazyProvider,
            Provider<Gson> mGsonLazyProvider,
            Provider<AccessTokenManager> mAccessTokenManagerLazyProvider,
            Provider<Map<String, String>> mQQMusicCommonParamsProvider,
            Provider<Map<String, String>> mWxRefreshParamsLazyProvider,
            Provider<Map<String, String>> mQQRefreshParamsLazyProvider,
            Provider<Map<String, String>> mQQUserInfoParamsLazyProvider) {
        return new QQMusicRequestMembersInjector(mRepositoryManagerProvider, mRetrofitUrlManagerProvider,
            mProfileLazyProvider, mGsonLazyProvider, mAccessTokenManagerLazyProvider, mQQMusicCommonParamsProvider,
                    mWxRefreshParamsLazyProvider, mQQRefreshParamsLazyProvider, mQQUserInfoParamsLazyProvider);
    }

    @Override
    public void injectMembers(QQMusicRequest instance) {
        // Calling get() here resolves the client and URL manager at injection time, so a failure
        // to build either one surfaces from injectMembers rather than later.
        ApiRequestInjector.injectMRepositoryManager(instance, mRepositoryManagerProvider.get());
        ApiRequestInjector.injectMRetrofitUrlManager(instance, mRetrofitUrlManagerProvider.get());
        // DoubleCheck.lazy holds off calling get() until the instance first asks for the value,
        // then keeps that value in the Lazy. Each injected instance therefore gets its own Lazy
        // wrappers and its own cached values.
        ApiRequestInjector.injectMProfileLazy(instance, DoubleCheck.lazy(mProfileLazyProvider));
        ApiRequestInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
        ApiRequestInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(mAccessTokenManagerLazyProvider));
        // Unlike the three lines above, no DoubleCheck wrapper is applied here, so this class
        // caches nothing for the four maps.
        injectMQQMusicCommonParams(instance, mQQMusicCommonParamsProvider);
        injectMWxRefreshParamsLazy(instance, mWxRefreshParamsLazyProvider);
        injectMQQRefreshParamsLazy(instance, mQQRefreshParamsLazyProvider);
        injectMQQUserInfoParamsLazy(instance, mQQUserInfoParamsLazyProvider);
    }

    /**
     * This writes the field directly, so mQQMusicCommonParams on QQMusicRequest must stay visible
     * to this package; making it private would break this setter.
     */
    public static void injectMQQMusicCommonParams(QQMusicRequest instance,
            Provider<Map<String, String>> mQQMusicCommonParams) {
        instance.mQQMusicCommonParams = mQQMusicCommonParams;
    }

    public static void injectMWxRefreshParamsLazy(QQMusicRequest instance,
            Provider<Map<String, String>> mWxRefreshParamsLazy) {
        instance.mWxRefreshParamsLazy = mWxRefreshParamsLazy;
    }

    public static void injectMQQRefreshParamsLazy(QQMusicRequest instance,
            Provider<Map<String, String>> mQQRefreshParamsLazy) {
        instance.mQQRefreshParamsLazy = mQQRefreshParamsLazy;
    }

    public static void injectMQQUserInfoParamsLazy(QQMusicRequest instance,
            Provider<Map<String, String>> mQQUserInfoParamsLazy) {
        instance.mQQUserInfoParamsLazy = mQQUserInfoParamsLazy;
    }
}

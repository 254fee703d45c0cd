/*
 * Assembles a QQMusicAccessTokenCache for the dependency graph: get hands its three providers to
 * provideInstance, which builds the cache from the Application and then fills its Gson and
 * access-token fields through the static setters of QQMusicAccessTokenCache_MembersInjector. Gson
 * arrives wrapped in a memoizing Lazy, while the token is taken from its provider at once.
 */
package com.pelvolio.opensdk.account.token;

import android.app.Application;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.QQMusicAccessTokenCache;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class QQMusicAccessTokenCache_Factory implements Factory<QQMusicAccessTokenCache> {
    private final Provider<Application> applicationProvider;

    private final Provider<Gson> mGsonLazyProvider;

    private final Provider<QQMusicAccessToken> mAccessTokenProvider;

    public QQMusicAccessTokenCache_Factory(Provider<Application> applicationProvider, Provider<Gson> mGsonLazyProvider, Provider<QQMusicAccessToken> mAccessTokenProvider) {  
        this.applicationProvider = applicationProvider;
        this.mGsonLazyProvider = mGsonLazyProvider;
        this.mAccessTokenProvider = mAccessTokenProvider;
    }

    @Override 
    public QQMusicAccessTokenCache get() {  
    return provideInstance(applicationProvider, mGsonLazyProvider, mAccessTokenProvider);
  }

    public static QQMusicAccessTokenCache provideInstance(Provider<Application> applicationProvider, Provider<Gson> mGsonLazyProvider, Provider<QQMusicAccessToken> mAccessTokenProvider) {  
        // The constructor only receives the Application; the cache's two injected fields stay null
        // until the next two steps run.
        QQMusicAccessTokenCache instance = new QQMusicAccessTokenCache(applicationProvider.get());
    QQMusicAccessTokenCache_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(mGsonLazyProvider));
    QQMusicAccessTokenCache_MembersInjector.injectMAccessToken(instance, mAccessTokenProvider.get());
    return instance;
  }

    public static QQMusicAccessTokenCache_Factory create(Provider<Application> applicationProvider, Provider<Gson> mGsonLazyProvider, Provider<QQMusicAccessToken> mAccessTokenProvider) {  
        return new QQMusicAccessTokenCache_Factory(applicationProvider, mGsonLazyProvider, mAccessTokenProvider);
  }

    /**
     * Builds the cache without field injection, so mGsonLazy and mAccessToken are left for the
     * caller to set.
     */
    public static QQMusicAccessTokenCache newQQMusicAccessTokenCache(Application application) {  
    return new QQMusicAccessTokenCache(application);
  }
}

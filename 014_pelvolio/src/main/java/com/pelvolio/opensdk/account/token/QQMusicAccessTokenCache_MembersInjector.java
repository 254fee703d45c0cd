/*
 * Fills the two injectable fields of an existing QQMusicAccessTokenCache, either both at once
 * through injectMembers or one at a time through the static setters that the cache factory calls
 * after construction.
 */
package com.pelvolio.opensdk.account.token;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.QQMusicAccessTokenCache;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class QQMusicAccessTokenCache_MembersInjector implements MembersInjector<QQMusicAccessTokenCache> {
    private final Provider<Gson> mGsonLazyProvider;

    private final Provider<QQMusicAccessToken> mAccessTokenProvider;

    public QQMusicAccessTokenCache_MembersInjector(Provider<Gson> mGsonLazyProvider, Provider<QQMusicAccessToken> mAccessTokenProvider) {  
        this.mGsonLazyProvider = mGsonLazyProvider;
        this.mAccessTokenProvider = mAccessTokenProvider;
    }

    public static MembersInjector<QQMusicAccessTokenCache> create(Provider<Gson> mGsonLazyProvider, Provider<QQMusicAccessToken> mAccessTokenProvider) {  
        return new QQMusicAccessTokenCache_MembersInjector(mGsonLazyProvider, mAccessTokenProvider);
  }

    @Override 
    public void injectMembers(QQMusicAccessTokenCache instance) {  
    // A new memoizing wrapper is made on each injection, so Gson is resolved on its first get and
    // then returned by this wrapper from then on.
    instance.mGsonLazy = DoubleCheck.lazy(mGsonLazyProvider);
    // The token, unlike Gson, is obtained immediately from its provider.
    instance.mAccessToken = mAccessTokenProvider.get();
  }

    public static void injectMGsonLazy(QQMusicAccessTokenCache instance, Lazy<Gson> mGsonLazy) {  
        instance.mGsonLazy = mGsonLazy;
  }

    public static void injectMAccessToken(QQMusicAccessTokenCache instance, QQMusicAccessToken mAccessToken) {  
        instance.mAccessToken = mAccessToken;
  }
}

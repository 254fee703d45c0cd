/*
 * Builds QQMusicTokenInterceptor instances for Dagger. Each get() makes a new interceptor through
 * provideInstance, which constructs it and then sets its token manager from the provider, so the
 * field is filled before the instance is returned.
 */
package com.pelvolio.opensdk.api.music.qq;

import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QQMusicTokenInterceptorFactory implements Factory<QQMusicTokenInterceptor> {
    private final Provider<AccessTokenManager> mTokenManagerProvider; 

    public QQMusicTokenInterceptorFactory(Provider<AccessTokenManager> mTokenManagerProvider) {
        this.mTokenManagerProvider = mTokenManagerProvider;
    }

    @Override
    public QQMusicTokenInterceptor get() {  
        return provideInstance(mTokenManagerProvider);
    }

    public static QQMusicTokenInterceptor provideInstance(Provider<AccessTokenManager> mTokenManagerProvider) {  
        // Construction has to come before injection because the token manager is a field, not a
        // constructor argument.
        QQMusicTokenInterceptor instance = newQQMusicTokenInterceptor();
        QQMusicTokenInterceptorMembersInjector.injectMTokenManager(instance, mTokenManagerProvider.get());
        return instance;
    }

    public static QQMusicTokenInterceptorFactory create(Provider<AccessTokenManager> mTokenManagerProvider) {
        return new QQMusicTokenInterceptorFactory(mTokenManagerProvider);
    }

    public static QQMusicTokenInterceptor newQQMusicTokenInterceptor() {
        return new QQMusicTokenInterceptor();
    }
}

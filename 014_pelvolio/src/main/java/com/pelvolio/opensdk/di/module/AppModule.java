/*
 * Declares the app-wide Dagger bindings. The IRepositoryManager interface is bound to
 * RepositoryManager. The AccessTokenManager comes from its own getInstance accessor. Two
 * ITokenCache implementations go into a string-keyed map that consumers request under
 * @AccessTokenQualifier. The two @AppScope bindings give one instance per component that carries
 * that scope.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.ITokenCache;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.di.qualifier.AccessTokenQualifier;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public abstract class AppModule {

    @Binds
    @AppScope
    abstract IRepositoryManager bindRepositoryManager(RepositoryManager repositoryManager);

    /**
     * Static, so the factory for it needs no AppModule instance; it returns whatever getInstance
     * hands back.
     */
    @AppScope
    @Provides
    static AccessTokenManager provideAccessTokenManager() {
        return AccessTokenManager.getInstance();
    }

    /**
     * The "token_kaola" and "token_qq_music" keys must stay distinct, because Dagger rejects two
     * entries with the same key in one map.
     */
    @IntoMap
    @StringKey("token_kaola")
    @AccessTokenQualifier
    @Binds
    abstract ITokenCache provideKaolaAccessTokenCache(KaolaAccessTokenCache kaolaAccessTokenCache);

    @IntoMap
    @StringKey("token_qq_music")
    @AccessTokenQualifier
    @Binds
    abstract ITokenCache bindQQMusicAccessTokenCache(QQMusicAccessTokenCache qqMusicAccessTokenCache);

}

/*
 * Declares module bindings for token handling and request management. They cover the shared
 * AccessTokenManager, the IRepositoryManager implementation, and two TokenStore entries that
 * Dagger collects into a string-keyed map under the TokenBinding qualifier.
 */
package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.KaolaTokenStore;
import com.pelvolio.opensdk.account.token.TokenStore;
import com.pelvolio.opensdk.di.qualifier.TokenBinding;
import com.pelvolio.opensdk.di.scope.ApiScope;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public abstract class CoreModule {

    /**
     * Returns whatever AccessTokenManager.getInstance gives back. AccessTokenManagerFactory wraps
     * this call with a null check.
     */
    @ApiScope
    @Provides
    static AccessTokenManager provideAccessTokenManager(){
        return AccessTokenManager.getInstance();
    }


    @ApiScope
    @Binds
    abstract IRepositoryManager bindRequestHandler(RepositoryManager handler);


    /**
     * Callers find these bindings by their StringKey values in the injected TokenStore map, so
     * renaming a key changes that lookup. Dagger rejects two entries with the same key.
     */
    @Binds
    @IntoMap
    @TokenBinding
    @StringKey("token_kaola")
    abstract TokenStore bindKaolaTokenProvider(KaolaTokenStore provider);


    @Binds
    @IntoMap
    @TokenBinding
    @StringKey("token_qq_music")
    abstract TokenStore bindQqMusicTokenProvider(QQMusicAccessTokenCache provider);
}

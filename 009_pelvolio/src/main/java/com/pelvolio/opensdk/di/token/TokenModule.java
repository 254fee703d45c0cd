/*
 * Dagger module that supplies the AccessTokenManager instance and binds RepositoryManager as
 * IRepositoryManager under @ApiQualifier. It also adds two TokenStore implementations to a
 * string-keyed map marked @TokenKey, from which consumers pick a store by key.
 */
package com.pelvolio.opensdk.di.token;

import com.pelvolio.opensdk.account.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaTokenStore;
import com.pelvolio.opensdk.account.token.TokenStore;
import com.pelvolio.opensdk.di.key.TokenKey;
import com.pelvolio.opensdk.di.scope.ApiQualifier;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public abstract class TokenModule {

    @Provides
    @ApiQualifier
    static AccessTokenManager provideAccessTokenManager() {
        // Delegates to getInstance instead of letting Dagger construct the manager.
        return AccessTokenManager.getInstance();
    }

    @Binds
    @ApiQualifier
    abstract IRepositoryManager bindHttpRequester(RepositoryManager httpRequester);

    @Binds
    @IntoMap
    @TokenKey
    @StringKey("token_kaola")
    abstract TokenStore bindKaolaTokenProvider(KaolaTokenStore kaolaTokenProvider);

    /**
     * Map keys must be unique, so reusing token_kaola here would break the Dagger build.
     */
    @Binds
    @IntoMap
    @TokenKey
    @StringKey("token_qq_music")
    abstract TokenStore bindQqMusicTokenProvider(QQMusicAccessTokenCache qqMusicTokenProvider);

}

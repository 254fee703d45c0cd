/*
 * Wires authentication pieces into Dagger: the repository manager behind an SdkQualifier-tagged
 * interface, the token manager, and a string-keyed TokenQualifier map of TokenStore
 * implementations that other code can look up by key.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaTokenStore;
import com.pelvolio.opensdk.account.token.TokenStore;
import com.pelvolio.opensdk.di.qualifier.TokenQualifier;
import com.pelvolio.opensdk.di.scope.SdkQualifier;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public abstract class AuthModule {

    @Binds
    @SdkQualifier
    abstract IRepositoryManager bindHttpClient(RepositoryManager httpClient);

    /**
     * Hands out whatever AccessTokenManager.getInstance returns instead of letting Dagger
     * construct a manager.
     */
    @Provides
    @SdkQualifier
    static AccessTokenManager provideTokenManager() {
        return AccessTokenManager.getInstance();
    }

    @Binds
    @TokenQualifier
    @StringKey("token_kaola")
    @IntoMap
    abstract TokenStore bindKaolaTokenProvider(
            KaolaTokenStore kaolaTokenProvider);

    @Binds
    @TokenQualifier
    @StringKey("token_qq_music")
    @IntoMap
    abstract TokenStore bindQqMusicTokenProvider(
            QQMusicAccessTokenCache qqMusicTokenProvider);

}

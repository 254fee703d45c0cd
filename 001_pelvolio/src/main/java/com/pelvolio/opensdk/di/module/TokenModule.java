/*
 * Supplies token management for Dagger: the AccessTokenManager singleton, the HttpClient
 * implementation, and a string-keyed map of TokenHandlers under TokenMapQualifier with one handler
 * for each token kind.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaTokenHandler;
import com.pelvolio.opensdk.account.token.QQMusicTokenHandler;
import com.pelvolio.opensdk.account.token.TokenHandler;
import com.pelvolio.opensdk.di.qualifier.TokenMapQualifier;
import com.pelvolio.opensdk.di.scope.ApiQualifier;
import com.pelvolio.opensdk.http.core.HttpClient;
import com.pelvolio.opensdk.http.core.HttpClientImpl;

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
        // Returns the shared getInstance object, so Dagger does not create a manager of its own.
        return AccessTokenManager.getInstance();
    }

    @ApiQualifier
    @Binds
    abstract HttpClient bindHttpClient(HttpClientImpl client);

    /**
     * Map keys are plain strings, so each handler needs a distinct one; two bindings with the same
     * key make Dagger reject the graph.
     */
    @IntoMap
    @TokenMapQualifier
    @StringKey("token_kaola")
    @Binds
    abstract TokenHandler bindKaolaToken(KaolaTokenHandler handler);

    @IntoMap
    @TokenMapQualifier
    @StringKey("token_qq_music")
    @Binds
    abstract TokenHandler bindQqMusicToken(QQMusicTokenHandler handler);


}

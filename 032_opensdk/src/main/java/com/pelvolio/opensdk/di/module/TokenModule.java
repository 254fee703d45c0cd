/*
 * Declares the bindings for the token manager, the two token stores and the repository manager.
 * KaolaTokenStore and QQMusicAccessTokenCache go into one @AccessTokenQualifier Map<String,
 * TokenStore>, under "token_kaola" and "token_qq_music". A second binding with either key would
 * fail when the graph is built. IRepositoryManager resolves to RepositoryManager in app scope.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaTokenStore;
import com.pelvolio.opensdk.account.token.TokenStore;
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
public abstract class TokenModule {

    /**
     * 提供token管理类
     */
    @Provides
    @AppScope
    static AccessTokenManager provideAccessTokenManager() {
        // Static, so AccessTokenManager_Factory can call it without a module instance. It returns
        // AccessTokenManager.getInstance(), and @AppScope keeps one result per component.
        return AccessTokenManager.getInstance();
    }

    /**
     * 考拉Token
     */
    @StringKey("token_kaola")
    @Binds
    @IntoMap
    @AccessTokenQualifier
    abstract TokenStore bindKaolaTokenHandler(KaolaTokenStore tokenStore);

    /**
     * QQ音乐Token
     */
    @StringKey("token_qq_music")
    @Binds
    @IntoMap
    @AccessTokenQualifier
    abstract TokenStore bindQQMusicTokenHandler(QQMusicAccessTokenCache tokenHandler);

    /**
     * 仓库管理类注入
     */
    @AppScope
    @Binds
    abstract IRepositoryManager bindRepositoryManager(RepositoryManager retrofitRepositoryManager);
}

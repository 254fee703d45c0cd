package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenProvider;
import com.pelvolio.opensdk.account.token.KaolaTokenProvider;
import com.pelvolio.opensdk.account.token.QqMusicTokenProvider;
import com.pelvolio.opensdk.di.qualifier.TokenBinding;
import com.pelvolio.opensdk.di.scope.ApiScope;
import com.pelvolio.opensdk.http.core.RequestHandler;
import com.pelvolio.opensdk.http.core.RequestHandlerImpl;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public abstract class CoreModule {

    @ApiScope
    @Provides
    static AccessTokenManager provideAccessTokenManager(){
        return AccessTokenManager.getInstance();
    }


    @ApiScope
    @Binds
    abstract RequestHandler bindRequestHandler(RequestHandlerImpl handler);


    @Binds
    @IntoMap
    @TokenBinding
    @StringKey("token_kaola")
    abstract AccessTokenProvider bindKaolaTokenProvider(KaolaTokenProvider provider);


    @Binds
    @IntoMap
    @TokenBinding
    @StringKey("token_qq_music")
    abstract AccessTokenProvider bindQqMusicTokenProvider(QqMusicTokenProvider provider);
}

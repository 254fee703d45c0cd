package com.pelvolio.opensdk.di.token;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaTokenProvider;
import com.pelvolio.opensdk.account.token.QqMusicTokenProvider;
import com.pelvolio.opensdk.account.token.TokenProvider;
import com.pelvolio.opensdk.di.key.TokenKey;
import com.pelvolio.opensdk.di.qualifier.ApiQualifier;
import com.pelvolio.opensdk.http.core.HttpRequester;
import com.pelvolio.opensdk.http.core.HttpRequesterImpl;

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
        return AccessTokenManager.getInstance();
    }

    @Binds
    @ApiQualifier
    abstract HttpRequester bindHttpRequester(HttpRequesterImpl httpRequester);

    @Binds
    @IntoMap
    @TokenKey
    @StringKey("token_kaola")
    abstract TokenProvider bindKaolaTokenProvider(KaolaTokenProvider kaolaTokenProvider);

    @Binds
    @IntoMap
    @TokenKey
    @StringKey("token_qq_music")
    abstract TokenProvider bindQqMusicTokenProvider(QqMusicTokenProvider qqMusicTokenProvider);

}

package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenProvider;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenProvider;
import com.pelvolio.opensdk.account.token.QQMusicTokenProvider;
import com.pelvolio.opensdk.di.qualifier.TokenQualifier;
import com.pelvolio.opensdk.di.sdk.SdkQualifier;
import com.pelvolio.opensdk.http.core.DefaultHttpClient;
import com.pelvolio.opensdk.http.core.HttpClient;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
public abstract class AuthModule {

    @Binds
    @SdkQualifier
    abstract HttpClient bindHttpClient(DefaultHttpClient httpClient);

    @Provides
    @SdkQualifier
    static AccessTokenManager provideTokenManager() {
        return AccessTokenManager.getInstance();
    }

    @Binds
    @TokenQualifier
    @StringKey("token_kaola")
    @IntoMap
    abstract AccessTokenProvider bindKaolaTokenProvider(
            KaolaAccessTokenProvider kaolaTokenProvider);

    @Binds
    @TokenQualifier
    @StringKey("token_qq_music")
    @IntoMap
    abstract AccessTokenProvider bindQqMusicTokenProvider(
            QQMusicTokenProvider qqMusicTokenProvider);

}

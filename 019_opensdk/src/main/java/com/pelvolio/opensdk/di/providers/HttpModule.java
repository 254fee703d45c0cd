package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.di.scope.SdkQualifier;
import com.pelvolio.opensdk.http.core.HttpClient;
import com.pelvolio.opensdk.http.core.HttpClientImpl;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HttpModule {
    @Binds
    @SdkQualifier
    abstract HttpClient bindHttpClient(HttpClientImpl httpClient);
}

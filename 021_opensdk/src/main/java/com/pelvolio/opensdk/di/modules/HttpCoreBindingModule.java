package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.scope.ApplicationQualifier;
import com.pelvolio.opensdk.http.core.HttpCoreImpl;
import com.pelvolio.opensdk.http.core.HttpRequestExecutor;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HttpCoreBindingModule {

    @Binds
    @ApplicationQualifier
    abstract HttpRequestExecutor bindHttpCore(HttpCoreImpl httpCore);
}

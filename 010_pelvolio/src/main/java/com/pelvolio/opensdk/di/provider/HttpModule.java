/*
 * Dagger module with one @Binds entry exposing RepositoryManager, marked @SdkScope so it is scoped
 * per component.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.di.scope.SdkScope;
import com.pelvolio.opensdk.http.core.RepositoryManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HttpModule {
    @Binds
    @SdkScope
    abstract RepositoryManager bindHttpClient();
}

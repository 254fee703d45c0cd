/*
 * Binds IRepositoryManager under SdkQualifier to RepositoryManager, so code that asks for the
 * qualified interface receives that class without a hand-written provider.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.di.scope.SdkQualifier;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HttpModule {
    @Binds
    @SdkQualifier
    abstract IRepositoryManager bindHttpClient(RepositoryManager httpClient);
}

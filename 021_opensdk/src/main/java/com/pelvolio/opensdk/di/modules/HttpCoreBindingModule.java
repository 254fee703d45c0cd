/*
 * Binds requests for ApiCore to the HttpCore implementation, so injecting ApiCore yields an
 * HttpCore from the graph.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.app.ApplicationQualifier;
import com.pelvolio.opensdk.http.core.ApiCore;
import com.pelvolio.opensdk.http.core.HttpCore;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class HttpCoreBindingModule {

    @Binds
    @ApplicationQualifier
    abstract ApiCore bindHttpCore(HttpCore httpCore);
}

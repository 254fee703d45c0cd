/*
 * Dagger factory for RetrofitUrlManager. The shared factory from create() hands out a new manager
 * on each get(), and both static helpers also construct a fresh instance.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

public final class RetrofitUrlManager_Factory implements Factory<RetrofitUrlManager> {
    private static final RetrofitUrlManager_Factory INSTANCE = new RetrofitUrlManager_Factory();

    @Override
    public RetrofitUrlManager get() {
        return provideInstance();
    }

    public static RetrofitUrlManager provideInstance() {
        return new RetrofitUrlManager();
    }

    public static RetrofitUrlManager_Factory create() {
        return INSTANCE;
    }

    public static RetrofitUrlManager newRetrofitUrlManager(){
        return  new RetrofitUrlManager();
    }
}

/*
 * Supplies a RetrofitUrlManager each time get() is called, building a new one and filling its
 * mKaolaProfile field from the provider given to create(), the only way to obtain a factory since
 * the constructor is private.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.account.KaolaProfile;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestContextFactory implements Factory<RetrofitUrlManager> {
  private final Provider<KaolaProfile> profileProvider;

  private RequestContextFactory(Provider<KaolaProfile> mKaolaProfileProvider) {
    this.profileProvider = mKaolaProfileProvider;
  }

  @Override
  public RetrofitUrlManager get() {
    return createInstance(profileProvider);
  }

  private static RetrofitUrlManager createInstance(Provider<KaolaProfile> mKaolaProfileProvider) {
    RetrofitUrlManager instance = newInstance();
    // The provider is asked once per get(), so each manager holds whatever profile the provider
    // returns at that moment.
    instance.mKaolaProfile = mKaolaProfileProvider.get();
    return instance;
  }

  public static RequestContextFactory create(Provider<KaolaProfile> mKaolaProfileProvider) {
    return new RequestContextFactory(mKaolaProfileProvider);
  }

  private static RetrofitUrlManager newInstance() {
    return new RetrofitUrlManager();
  }
}

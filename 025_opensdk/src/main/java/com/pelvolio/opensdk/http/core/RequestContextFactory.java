package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.account.profile.AccountProfile;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RequestContextFactory implements Factory<RetrofitUrlManager> {
  private final Provider<AccountProfile> profileProvider;

  private RequestContextFactory(Provider<AccountProfile> mKaolaProfileProvider) {
    this.profileProvider = mKaolaProfileProvider;
  }

  @Override
  public RetrofitUrlManager get() {
    return createInstance(profileProvider);
  }

  private static RetrofitUrlManager createInstance(Provider<AccountProfile> mKaolaProfileProvider) {
    RetrofitUrlManager instance = newInstance();
    instance.profile = mKaolaProfileProvider.get();
    return instance;
  }

  public static RequestContextFactory create(Provider<AccountProfile> mKaolaProfileProvider) {
    return new RequestContextFactory(mKaolaProfileProvider);
  }

  private static RetrofitUrlManager newInstance() {
    return new RetrofitUrlManager();
  }
}

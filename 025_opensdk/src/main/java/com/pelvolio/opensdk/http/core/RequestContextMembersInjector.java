package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.account.profile.AccountProfile;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestContextMembersInjector implements MembersInjector<RetrofitUrlManager> {
  private final Provider<AccountProfile> profileProvider;

  private RequestContextMembersInjector(Provider<AccountProfile> mKaolaProfileProvider) {
    this.profileProvider = mKaolaProfileProvider;
  }

  private static MembersInjector<RetrofitUrlManager> create(Provider<AccountProfile> mKaolaProfileProvider) {
    return new RequestContextMembersInjector(mKaolaProfileProvider);
  }

  @Override
  public void injectMembers(RetrofitUrlManager instance) {
    instance.profile = profileProvider.get();
  }

  private static void setProfile(RetrofitUrlManager instance, AccountProfile profile) {
    instance.profile = profile;
  }
}

/*
 * Fills the mKaolaProfile field of a RetrofitUrlManager that already exists, using a provider
 * fixed at construction; unlike a factory, it never creates the manager.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.account.KaolaProfile;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestContextMembersInjector implements MembersInjector<RetrofitUrlManager> {
  private final Provider<KaolaProfile> profileProvider;

  private RequestContextMembersInjector(Provider<KaolaProfile> mKaolaProfileProvider) {
    this.profileProvider = mKaolaProfileProvider;
  }

  private static MembersInjector<RetrofitUrlManager> create(Provider<KaolaProfile> mKaolaProfileProvider) {
    return new RequestContextMembersInjector(mKaolaProfileProvider);
  }

  @Override
  public void injectMembers(RetrofitUrlManager instance) {
    // Overwrites any profile the instance already held, asking the provider again on every call.
    instance.mKaolaProfile = profileProvider.get();
  }

  private static void setProfile(RetrofitUrlManager instance, KaolaProfile profile) {
    instance.mKaolaProfile = profile;
  }
}

/*
 * Dagger factory that builds RetrofitUrlManager from providers for the domain map, the
 * common-parameter map and the profile. Each get() creates a new manager and then injects its
 * three fields in order through the static setters of RetrofitUrlManager_MembersInjector. create()
 * only stores the providers, so nothing is read until get() runs.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.account.profile.KaolaProfile;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class RetrofitUrlManager_Factory implements Factory<RetrofitUrlManager> {
  private final Provider<Map<String, String>> mDomainNamesProvider;

  private final Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider;

  private final Provider<KaolaProfile> mKaolaProfileProvider;

  public RetrofitUrlManager_Factory(Provider<Map<String, String>> mDomainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider,
      Provider<KaolaProfile> mKaolaProfileProvider) {
    this.mDomainNamesProvider = mDomainNamesProvider;
    this.mCommonParamsProvider = mCommonParamsProvider;
    this.mKaolaProfileProvider = mKaolaProfileProvider;
  }

  @Override
  public RetrofitUrlManager get() {
    // Each call reads all three providers again and returns a separate instance.
    return provideInstance(mDomainNamesProvider, mCommonParamsProvider, mKaolaProfileProvider);
  }

  public static RetrofitUrlManager provideInstance(
      Provider<Map<String, String>> mDomainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider,
      Provider<KaolaProfile> mKaolaProfileProvider) {
    // The instance exists with null fields until the following three injections complete.
    RetrofitUrlManager instance = new RetrofitUrlManager();
    RetrofitUrlManager_MembersInjector.injectMDomainNames(instance, mDomainNamesProvider.get());
    RetrofitUrlManager_MembersInjector.injectMCommonParams(instance, mCommonParamsProvider.get());
    RetrofitUrlManager_MembersInjector.injectMKaolaProfile(instance, mKaolaProfileProvider.get());
    return instance;
  }

  public static RetrofitUrlManager_Factory create(
      Provider<Map<String, String>> mDomainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider,
      Provider<KaolaProfile> mKaolaProfileProvider) {
    return new RetrofitUrlManager_Factory(mDomainNamesProvider, mCommonParamsProvider, mKaolaProfileProvider);
  }

  /**
   * Returns an uninjected manager; its maps and profile stay null until members are injected.
   */
  public static RetrofitUrlManager newRetrofitUrlManager() {
    return new RetrofitUrlManager();
  }
}

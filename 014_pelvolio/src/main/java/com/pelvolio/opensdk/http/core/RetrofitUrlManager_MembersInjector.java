/*
 * Dagger members injector that fills RetrofitUrlManager's three package-private fields by direct
 * assignment. The static setters are also called by RetrofitUrlManager_Factory. injectMembers
 * reads each provider once per call, in the order domain map, common parameters, profile.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.account.profile.KaolaProfile;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class RetrofitUrlManager_MembersInjector implements MembersInjector<RetrofitUrlManager> {
  private final Provider<Map<String, String>> mDomainNamesProvider;

  private final Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider;

  private final Provider<KaolaProfile> mKaolaProfileProvider;

  public RetrofitUrlManager_MembersInjector(Provider<Map<String, String>> mDomainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider,
      Provider<KaolaProfile> mKaolaProfileProvider) {
    this.mDomainNamesProvider = mDomainNamesProvider;
    this.mCommonParamsProvider = mCommonParamsProvider;
    this.mKaolaProfileProvider = mKaolaProfileProvider;
  }

  public static MembersInjector<RetrofitUrlManager> create(
      Provider<Map<String, String>> mDomainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider,
      Provider<KaolaProfile> mKaolaProfileProvider) {
    return new RetrofitUrlManager_MembersInjector(mDomainNamesProvider, mCommonParamsProvider, mKaolaProfileProvider);
  }

  @Override
  public void injectMembers(RetrofitUrlManager instance) {
    injectMDomainNames(instance, mDomainNamesProvider.get());
    injectMCommonParams(instance, mCommonParamsProvider.get());
    injectMKaolaProfile(instance, mKaolaProfileProvider.get());
  }

  public static void injectMDomainNames(RetrofitUrlManager instance,
      Map<String, String> mDomainNames) {
    // The map is assigned, not copied, so the manager's put methods write into the very map the
    // provider supplied, visible to anyone else holding that instance.
    instance.mDomainNames = mDomainNames;
  }

  public static void injectMCommonParams(RetrofitUrlManager instance,
      Map<String, Provider<Map<String, String>>> mCommonParams) {
    // Same sharing applies: common parameters registered later on the manager land in the provided
    // map.
    instance.mCommonParams = mCommonParams;
  }

  public static void injectMKaolaProfile(RetrofitUrlManager instance, KaolaProfile mKaolaProfile) {
    // Replaces any earlier profile, which changes the app key used for later signatures.
    instance.mKaolaProfile = mKaolaProfile;
  }
}

/*
 * Fills the three injected fields of an existing RetrofitUrlManager from providers. injectMembers
 * reads each provider once and hands the value to a static setter. The factory calls the same
 * setters, so both paths assign the fields in the same way.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.account.config.AppProfile;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

public final class RetrofitUrlManagerMembersInjector implements MembersInjector<RetrofitUrlManager> {
  private final Provider<Map<String, String>> domainNamesProvider;
  private final Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider;
  private final Provider<AppProfile> kaolaProfileProvider;

  public RetrofitUrlManagerMembersInjector(
      Provider<Map<String, String>> domainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider,
      Provider<AppProfile> kaolaProfileProvider) {
    this.domainNamesProvider = domainNamesProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.kaolaProfileProvider = kaolaProfileProvider;
  }

  public static MembersInjector<RetrofitUrlManager> create(
      Provider<Map<String, String>> domainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider,
      Provider<AppProfile> kaolaProfileProvider) {
    return new RetrofitUrlManagerMembersInjector(domainNamesProvider, commonParamsProvider, kaolaProfileProvider);
  }

  @Override
  public void injectMembers(RetrofitUrlManager instance) {
    // Assigns the fields in order of domain names, common parameters, then profile. No step
    // depends on another, but all three must run before the manager handles a request.
    setDomainNames(instance, domainNamesProvider.get());
    setCommonParams(instance, commonParamsProvider.get());
    setKaolaProfile(instance, kaolaProfileProvider.get());
  }

  public static void setDomainNames(RetrofitUrlManager instance,
      Map<String, String> mDomainNames) {
    // The map reference is assigned directly, so later changes by the manager's put methods go
    // into the provider's map object itself.
    instance.mDomainNames = mDomainNames;
  }

  public static void setCommonParams(RetrofitUrlManager instance,
      Map<String, Provider<Map<String, String>>> mCommonParams) {
    instance.mCommonParams = mCommonParams;
  }

  public static void setKaolaProfile(RetrofitUrlManager instance,
      AppProfile mKaolaProfile) {
    instance.mKaolaProfile = mKaolaProfile;
  }
}

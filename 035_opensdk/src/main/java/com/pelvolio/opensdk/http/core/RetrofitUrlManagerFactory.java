/*
 * Builds RetrofitUrlManager instances in the form Dagger's Factory needs. It holds three
 * providers, and each get() creates a new manager and fills its domain map, common-parameter map
 * and profile. It fills them by passing the providers' current values to the members injector's
 * static setters.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.account.config.AppProfile;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class RetrofitUrlManagerFactory implements Factory<RetrofitUrlManager> {
  private final Provider<Map<String, String>> domainNamesProvider;
  private final Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider;
  private final Provider<AppProfile> kaolaProfileProvider;

  public RetrofitUrlManagerFactory(
      Provider<Map<String, String>> domainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider,
      Provider<AppProfile> kaolaProfileProvider) {
    this.domainNamesProvider = domainNamesProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.kaolaProfileProvider = kaolaProfileProvider;
  }

  @Override
  public RetrofitUrlManager get() {
    // Each call builds a new instance; Factory itself caches nothing.
    return createInjected(domainNamesProvider, commonParamsProvider, kaolaProfileProvider);
  }

  public static RetrofitUrlManager createInjected(
      Provider<Map<String, String>> domainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider,
      Provider<AppProfile> kaolaProfileProvider) {
    RetrofitUrlManager instance = new RetrofitUrlManager();
    // The providers are read here, at creation time, so the instance holds whatever map objects
    // they return at that moment.
    RetrofitUrlManagerMembersInjector.setDomainNames(instance, domainNamesProvider.get());
    RetrofitUrlManagerMembersInjector.setCommonParams(instance, commonParamsProvider.get());
    RetrofitUrlManagerMembersInjector.setKaolaProfile(instance, kaolaProfileProvider.get());
    return instance;
  }

  public static RetrofitUrlManagerFactory create(
      Provider<Map<String, String>> domainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider,
      Provider<AppProfile> kaolaProfileProvider) {
    return new RetrofitUrlManagerFactory(domainNamesProvider, commonParamsProvider, kaolaProfileProvider);
  }

  /**
   * Returns a manager whose injected fields are still null; it must be filled through the members
   * injector before processRequest or the put methods use those fields.
   */
  public static RetrofitUrlManager newInstance() {
    return new RetrofitUrlManager();
  }
}

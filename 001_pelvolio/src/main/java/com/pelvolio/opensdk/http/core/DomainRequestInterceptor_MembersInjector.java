/*
 * Dagger members injector that sets the three injected fields of an existing
 * DomainRequestInterceptor. injectMembers reads each provider once per call and hands the value to
 * a static setter. The setters assign the package-private fields directly, which they can do
 * because this class shares their package, and the factory's provideInstance calls the same
 * setters.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.MembersInjector;

import java.util.Map;

import javax.inject.Provider;

/**
 * {@link DomainRequestInterceptor}依赖注入
 */
public final class DomainRequestInterceptor_MembersInjector
    implements MembersInjector<DomainRequestInterceptor> {
  private final Provider<Map<String, String>> domainNamesProvider;

  private final Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider;

  private final Provider<KaolaProfile> kaolaProfileProvider;

  public DomainRequestInterceptor_MembersInjector(
      Provider<Map<String, String>> domainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider,
      Provider<KaolaProfile> kaolaProfileProvider) {
    this.domainNamesProvider = domainNamesProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.kaolaProfileProvider = kaolaProfileProvider;
  }

  public static MembersInjector<DomainRequestInterceptor> create(
      Provider<Map<String, String>> domainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider,
      Provider<KaolaProfile> kaolaProfileProvider) {
    return new DomainRequestInterceptor_MembersInjector(
        domainNamesProvider, commonParamsProvider, kaolaProfileProvider);
  }

  @Override
  public void injectMembers(DomainRequestInterceptor instance) {
    // Values set earlier are replaced; calling this again on the same instance swaps in whatever
    // the providers return now.
    setDomainNames(instance, domainNamesProvider.get());
    setCommonParams(instance, commonParamsProvider.get());
    setKaolaProfile(instance, kaolaProfileProvider.get());
  }

  public static void setDomainNames(DomainRequestInterceptor instance, Map<String, String> domainNames) {
    // The map is stored as given, so later changes to it, such as putDomain adding entries, are
    // seen by the instance.
    instance.domainNames = domainNames;
  }

  public static void setCommonParams(
      DomainRequestInterceptor instance, Map<String, Provider<Map<String, String>>> commonParams) {
    instance.commonParams = commonParams;
  }

  public static void setKaolaProfile(DomainRequestInterceptor instance, KaolaProfile kaolaProfile) {
    instance.kaolaProfile = kaolaProfile;
  }
}

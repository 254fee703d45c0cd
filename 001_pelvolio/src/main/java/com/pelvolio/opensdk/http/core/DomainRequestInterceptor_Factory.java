/*
 * Dagger factory that builds a DomainRequestInterceptor and fills its three injected fields from
 * the providers it holds. get delegates to provideInstance, which calls the no-argument
 * constructor first and then each setter on DomainRequestInterceptor_MembersInjector. Each call
 * therefore yields a new instance holding values fetched from the providers at that moment.
 */
package com.pelvolio.opensdk.http.core;

import com.pelvolio.opensdk.account.KaolaProfile;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * {@link DomainRequestInterceptor}依赖提供
 */
public final class DomainRequestInterceptor_Factory
    implements Factory<DomainRequestInterceptor> {
  private final Provider<Map<String, String>> domainNamesProvider;

  private final Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider;

  private final Provider<KaolaProfile> kaolaProfileProvider;

  public DomainRequestInterceptor_Factory(
      Provider<Map<String, String>> domainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider,
      Provider<KaolaProfile> kaolaProfileProvider) {
    this.domainNamesProvider = domainNamesProvider;
    this.commonParamsProvider = commonParamsProvider;
    this.kaolaProfileProvider = kaolaProfileProvider;
  }

  @Override
  public DomainRequestInterceptor get() {
    return provideInstance(domainNamesProvider, commonParamsProvider, kaolaProfileProvider);
  }

  public static DomainRequestInterceptor provideInstance(
      Provider<Map<String, String>> domainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> commonParamsProvider,
      Provider<KaolaProfile> kaolaProfileProvider) {
    // The constructor only creates the ParamProvider map; the injected fields stay null until the
    // three setters below run.
    DomainRequestInterceptor instance = new DomainRequestInterceptor();
    DomainRequestInterceptor_MembersInjector.setDomainNames(instance, domainNamesProvider.get());
    DomainRequestInterceptor_MembersInjector.setCommonParams(instance, commonParamsProvider.get());
    DomainRequestInterceptor_MembersInjector.setKaolaProfile(instance, kaolaProfileProvider.get());
    return instance;
  }

  /**
   * 创建一个 {@link DomainRequestInterceptor_Factory}实例
   * @param mDomainNamesProvider Provider<Map<String, String>>
   * @param mCommonParamsProvider Provider<Map<String, Provider<Map<String, String>>>>
   * @param mKaolaProfileProvider Provider<KaolaProfile>
   * @return {@link DomainRequestInterceptor_Factory}
   */
  public static DomainRequestInterceptor_Factory create(
      Provider<Map<String, String>> mDomainNamesProvider,
      Provider<Map<String, Provider<Map<String, String>>>> mCommonParamsProvider,
      Provider<KaolaProfile> mKaolaProfileProvider) {
    // The providers are only stored here; none is called until get runs.
    return new DomainRequestInterceptor_Factory(
        mDomainNamesProvider, mCommonParamsProvider, mKaolaProfileProvider);
  }

  /** 创建一个 {@link DomainRequestInterceptor}实例 */
  public static DomainRequestInterceptor newInstance() {
    // Returns an instance whose injected fields are still null, so they must be set before
    // rewriteRequest, which reads commonParams and domainNames.
    return new DomainRequestInterceptor();
  }
}

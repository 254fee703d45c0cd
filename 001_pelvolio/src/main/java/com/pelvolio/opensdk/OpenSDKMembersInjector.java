/*
 * Dagger member injector for OpenSDK that keeps one provider per injected field. On injectMembers
 * it asks each provider for a value and writes it into the matching field of the given instance:
 * app config first, then account config, then the token manager. The static inject methods each
 * write a single field directly, which requires OpenSDK's target fields to be non-private.
 */
package com.pelvolio.opensdk;

import com.pelvolio.opensdk.account.config.AccountConfig;
import com.pelvolio.opensdk.account.config.AppConfig;
import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenSDKMembersInjector implements MembersInjector<OpenSDK> {
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<AccountConfig> accountConfigProvider;
  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public OpenSDKMembersInjector(
      Provider<AppConfig> appConfigProvider,
      Provider<AccountConfig> accountConfigProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    this.appConfigProvider = appConfigProvider;
    this.accountConfigProvider = accountConfigProvider;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  public static MembersInjector<OpenSDK> create(
      Provider<AppConfig> appConfigProvider,
      Provider<AccountConfig> accountConfigProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new OpenSDKMembersInjector(
        appConfigProvider, accountConfigProvider, accessTokenManagerProvider);
  }

  /**
   * Each provider is asked once per call; whether it returns a new object or a shared one is up to
   * the provider.
   */
  @Override
  public void injectMembers(OpenSDK instance) {
    injectAppConfig(instance, appConfigProvider.get());
    injectAccountConfig(instance, accountConfigProvider.get());
    injectAccessTokenManager(instance, accessTokenManagerProvider.get());
  }

  public static void injectAppConfig(OpenSDK instance, AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAccountConfig(OpenSDK instance, AccountConfig accountConfig) {
    instance.accountConfig = accountConfig;
  }

  public static void injectAccessTokenManager(OpenSDK instance,
      AccessTokenManager accessTokenManager) {
    instance.accessTokenManager = accessTokenManager;
  }
}

/*
 * Fills SdkCore's three injected fields from Dagger providers: injectMembers pulls one value from
 * each provider and assigns it through the static inject methods, which write SdkCore's
 * package-private fields directly.
 */
package com.pelvolio.opensdk;

import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.ProfileInitializer;
import com.pelvolio.opensdk.account.token.AccessTokenManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SdkCoreMembersInjector implements MembersInjector<SdkCore> {
  private final Provider<KaolaProfileManager> profileManagerProvider;

  private final Provider<ProfileInitializer> profileInitializerProvider;

  private final Provider<AccessTokenManager> tokenManagerProvider;

  public SdkCoreMembersInjector(
      Provider<KaolaProfileManager> profileManagerProvider,
      Provider<ProfileInitializer> profileInitializerProvider,
      Provider<AccessTokenManager> tokenManagerProvider) {
    this.profileManagerProvider = profileManagerProvider;
    this.profileInitializerProvider = profileInitializerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  /**
   * Factory that takes the same three providers as the constructor and returns them wrapped as a
   * MembersInjector.
   */
  public static MembersInjector<SdkCore> create(
      Provider<KaolaProfileManager> profileManagerProvider,
      Provider<ProfileInitializer> profileInitializerProvider,
      Provider<AccessTokenManager> tokenManagerProvider) {
    return new SdkCoreMembersInjector(
        profileManagerProvider,
        profileInitializerProvider,
        tokenManagerProvider);
  }

  @Override
  public void injectMembers(SdkCore instance) {
    // Each provider's get is called once per injection, in the order profile manager, profile
    // initializer, token manager; whether get returns a new or shared object is up to the
    // provider.
    injectProfileManager(instance, profileManagerProvider.get());
    injectProfileInitializer(instance, profileInitializerProvider.get());
    injectTokenManager(instance, tokenManagerProvider.get());
  }

  /**
   * Static so that a field can be set without an injector instance; this works only because
   * SdkCore's fields are package-private and this class is in the same package.
   */
  public static void injectProfileManager(
      SdkCore instance, KaolaProfileManager profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectProfileInitializer(
      SdkCore instance, ProfileInitializer profileInitializer) {
    instance.profileInitializer = profileInitializer;
  }

  public static void injectTokenManager(
      SdkCore instance, AccessTokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }
}

/*
 * Dagger factory for KaolaProfileManager. create only wraps the two providers, and get or
 * provideInstance builds a new manager from the current values of the application and profile
 * providers. The factory keeps no instance itself, so each get returns a new object.
 */
package com.pelvolio.opensdk.account;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KaolaProfileManager_Factory implements Factory<KaolaProfileManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<KaolaProfile> profileProvider;

  public KaolaProfileManager_Factory(Provider<Application> applicationProvider,
      Provider<KaolaProfile> profileProvider) {
    this.applicationProvider = applicationProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public KaolaProfileManager get() {
    return provideInstance(applicationProvider, profileProvider);
  }

  public static KaolaProfileManager provideInstance(Provider<Application> applicationProvider,
      Provider<KaolaProfile> profileProvider) {
    return new KaolaProfileManager(applicationProvider.get(), profileProvider.get());
  }

  public static KaolaProfileManager_Factory create(Provider<Application> applicationProvider,
      Provider<KaolaProfile> profileProvider) {
    return new KaolaProfileManager_Factory(applicationProvider, profileProvider);
  }
}

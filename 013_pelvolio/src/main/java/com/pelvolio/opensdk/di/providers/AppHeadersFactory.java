package com.pelvolio.opensdk.di.providers;

import android.app.Application;

import com.pelvolio.opensdk.account.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class AppHeadersFactory implements Factory<Map<String, String>> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;


  private final Provider<Profile> profileProvider;

  public AppHeadersFactory(ApiModule module, Provider<Application> applicationProvider,
      Provider<Profile> profileProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public Map<String, String> get() {
    return proxyProvideContextHeaders(module, applicationProvider, profileProvider);
  }

  public static Map<String, String> proxyProvideContextHeaders(ApiModule instance, Provider<Application> applicationProvider, Provider<Profile> profileProvider) {
    return provideContextHeaders(instance, applicationProvider.get(), profileProvider.get());
  }

  public static AppHeadersFactory create(ApiModule module, Provider<Application> applicationProvider,
      Provider<Profile> profileProvider) {
    return new AppHeadersFactory(module, applicationProvider, profileProvider);
  }

  public static Map<String, String> provideContextHeaders(ApiModule instance, Application application1, Profile profile) {
    return Preconditions.checkNotNull(instance.provideContextHeaders(application1, profile), "Cannot return null from a non-@Nullable @Provides method");
  }
}

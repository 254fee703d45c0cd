package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.pelvolio.opensdk.http.core.NetworkService;

public final class ProvideCoreConfigFactory implements Factory<NetworkService.Listener> {
  private final AppModule2 module;

  public ProvideCoreConfigFactory(AppModule2 module) {
    this.module = module;
  }

  @Override
  public NetworkService.Listener get() {
    return provide(module);
  }

  public static NetworkService.Listener provide(AppModule2 module) {
    return proxyProvideCoreConfig(module);
  }

  public static ProvideCoreConfigFactory create(AppModule2 module) {
    return new ProvideCoreConfigFactory(module);
  }

  public static NetworkService.Listener proxyProvideCoreConfig(AppModule2 instance) {
    return Preconditions.checkNotNull(
        instance.provideCoreConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

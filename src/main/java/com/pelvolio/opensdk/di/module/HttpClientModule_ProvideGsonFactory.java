/*
 * Turns a provider of TypeAdapterFactory sets into a Gson by calling HttpClientModule.provideGson.
 * get resolves the set afresh on each call, and this class caches no result.
 */
package com.pelvolio.opensdk.di.module;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import java.util.Set;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * HttpClientModule中的方法的工厂实现
 */
public final class HttpClientModule_ProvideGsonFactory implements Factory<Gson> {
  private final Provider<Set<TypeAdapterFactory>> typeAdapterFactoriesProvider;

  public HttpClientModule_ProvideGsonFactory(Provider<Set<TypeAdapterFactory>> typeAdapterFactoriesProvider) {
    this.typeAdapterFactoriesProvider = typeAdapterFactoriesProvider;
  }

  @Override
  public Gson get() {
    return provideInstance(typeAdapterFactoriesProvider);
  }

  public static Gson provideInstance(Provider<Set<TypeAdapterFactory>> typeAdapterFactoriesProvider) {
    return proxyProvideGson(typeAdapterFactoriesProvider.get());
  }

  /**
   * Static creator used instead of the constructor; both only store the provider.
   */
  public static HttpClientModule_ProvideGsonFactory create(Provider<Set<TypeAdapterFactory>> typeAdapterFactoriesProvider) {
    return new HttpClientModule_ProvideGsonFactory(typeAdapterFactoriesProvider);
  }

  /**
   * A null from the module method makes checkNotNull throw NullPointerException with the given
   * message, instead of injecting null.
   */
  public static Gson proxyProvideGson(Set<TypeAdapterFactory> typeAdapterFactories) {
    return Preconditions.checkNotNull(HttpClientModule.provideGson(typeAdapterFactories), "Cannot return null from a non-@Nullable @Provides method");
  }
}

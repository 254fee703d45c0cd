/*
 * Builds a List of ErrorHandler from a Set of them that is supplied by a provider. It reads the
 * set and hands it to the module's provideErrorMappers. The module alone decides the list's order
 * and contents. The set is read only when get() runs, so the set is resolved on each call.
 */
package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import com.pelvolio.opensdk.http.error.ErrorHandler;

public final class ProvideErrorMappersFactory implements Factory<List<ErrorHandler>> {
  private final AppModule2 module;

  /**
   * This supplies the unordered collection that the module turns into the list.
   */
  private final Provider<Set<ErrorHandler>> errorMapperSetProvider;

  public ProvideErrorMappersFactory(
      AppModule2 module, Provider<Set<ErrorHandler>> errorMapperSetProvider) {
    this.module = module;
    this.errorMapperSetProvider = errorMapperSetProvider;
  }

  @Override
  public List<ErrorHandler> get() {
    return provideFromProvider(module, errorMapperSetProvider);
  }

  public static List<ErrorHandler> provideFromProvider(
      AppModule2 module, Provider<Set<ErrorHandler>> errorMapperSetProvider) {
    // The set is resolved first. An empty set is passed on unchanged, and the module decides what
    // to return for it.
    return proxyProvideErrorMappers(module, errorMapperSetProvider.get());
  }

  public static ProvideErrorMappersFactory create(
      AppModule2 module, Provider<Set<ErrorHandler>> errorMapperSetProvider) {
    return new ProvideErrorMappersFactory(module, errorMapperSetProvider);
  }

  public static List<ErrorHandler> proxyProvideErrorMappers(
      AppModule2 instance, Set<ErrorHandler> errorMapperSet) {
    // Only a null list is rejected, with a NullPointerException. An empty list passes.
    return Preconditions.checkNotNull(
        instance.provideErrorMappers(errorMapperSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns the multibound set of ErrorHandler instances into the list that
 * ApiModule.provideErrorHandlers returns. The set is pulled from its provider on every get and
 * handed to the module captured at construction. A null list from the module raises a
 * NullPointerException.
 */
package com.pelvolio.opensdk.di.network;

import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class ErrorListenersFactory implements Factory<List<ErrorHandler>> {
  private final ApiModule module;

  private final Provider<Set<ErrorHandler>> listenerSetProvider;

  public ErrorListenersFactory(ApiModule module,
      Provider<Set<ErrorHandler>> listenerSetProvider) {
    this.module = module;
    this.listenerSetProvider = listenerSetProvider;
  }

  @Override
  public List<ErrorHandler> get() {
    return provideInstance(module, listenerSetProvider);
  }

  public static List<ErrorHandler> provideInstance(ApiModule module,
      Provider<Set<ErrorHandler>> listenerSetProvider) {
    // Resolving the set here rather than in the constructor keeps construction free of lookups.
    // Each get sees the set as the provider supplies it at that moment.
    return proxyProvideErrorListeners(module, listenerSetProvider.get());
  }

  public static ErrorListenersFactory create(ApiModule module,
      Provider<Set<ErrorHandler>> listenerSetProvider) {
    return new ErrorListenersFactory(module, listenerSetProvider);
  }

  public static List<ErrorHandler> proxyProvideErrorListeners(ApiModule instance,
      Set<ErrorHandler> listenerSet) {
    return Preconditions.checkNotNull(instance.provideErrorHandlers(listenerSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}

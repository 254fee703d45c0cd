/*
 * Dagger Factory that turns the multibound Set of ErrorHandler into a List. get() pulls the
 * current set from the injected Provider and copies it. create() wraps a given set provider in a
 * new factory each time.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * Provider for Http Error Listener List
 */

public final class ErrorListenerListProvider implements Factory<List<ErrorHandler>> {
  /**
   * Queried on each get() rather than at construction, so the set is resolved only when a list is
   * requested.
   */
  private final Provider<Set<ErrorHandler>> listenerSetProvider;

  private ErrorListenerListProvider(Provider<Set<ErrorHandler>> listenerSetProvider) {
    this.listenerSetProvider = listenerSetProvider;
  }

  @Override
  public final List<ErrorHandler> get() {
    // Copying into a new ArrayList gives each caller its own mutable list in the set's iteration
    // order. An empty set yields an empty list, and checkNotNull cannot fire because the
    // constructor never returns null.
    Set<ErrorHandler> listenerSet = listenerSetProvider.get();
    return Preconditions.checkNotNull(
        new ArrayList<ErrorHandler>(listenerSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private static List<ErrorHandler> provideErrorListenerList(Provider<Set<ErrorHandler>> listenerSetProvider) {
    Set<ErrorHandler> listenerSet = listenerSetProvider.get();
    return Preconditions.checkNotNull(
        new ArrayList<ErrorHandler>(listenerSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ErrorListenerListProvider create(Provider<Set<ErrorHandler>> listenerSetProvider) {
    return new ErrorListenerListProvider(listenerSetProvider);
  }

  private static List<ErrorHandler> newErrorListenerList(Set<ErrorHandler> listenerSet) {
    return Preconditions.checkNotNull(
        new ArrayList<ErrorHandler>(listenerSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that turns the set of ErrorListeners into the list used by the API layer. get
 * resolves the set provider at call time and hands the set to
 * NetworkModule.provideErrorListenerList, which copies it into a new list; a null result throws.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.error.ErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class ErrorListenerListFactory implements Factory<List<ErrorListener>> {
  private final Provider<Set<ErrorListener>> listenerSetProvider;

  public ErrorListenerListFactory(Provider<Set<ErrorListener>> listenerSetProvider) {
    this.listenerSetProvider = listenerSetProvider;
  }

  @Override
  public List<ErrorListener> get() {
    // This factory caches nothing, so each get asks the provider again and builds a new list.
    return provideErrorListenerList(listenerSetProvider);
  }

  public static List<ErrorListener> provideErrorListenerList(
      Provider<Set<ErrorListener>> listenerSetProvider) {
    return provideErrorListenerListFromSet(listenerSetProvider.get());
  }

  public static ErrorListenerListFactory create(
      Provider<Set<ErrorListener>> listenerSetProvider) {
    return new ErrorListenerListFactory(listenerSetProvider);
  }

  public static List<ErrorListener> provideErrorListenerListFromSet(
      Set<ErrorListener> listenerSet) {
    return Preconditions.checkNotNull(NetworkModule.provideErrorListenerList(listenerSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger Factory that turns the injected set of ResponseErrorListener into a list by passing the
 * set to ErrorListModule.provideListenerList.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class ErrorListFactory implements Factory<List<ResponseErrorListener>> {
  private final Provider<Set<ResponseErrorListener>> setProvider;

  public ErrorListFactory(Provider<Set<ResponseErrorListener>> setProvider) {
    this.setProvider = setProvider;
  }

  @Override
  public List<ResponseErrorListener> get() {
    return provideList(setProvider);
  }

  public static List<ResponseErrorListener> provideList(Provider<Set<ResponseErrorListener>> setProvider) {
    // The set provider is queried on every get(), so nothing is cached here.
    return provideListFromSet(setProvider.get());
  }

  public static ErrorListFactory create(Provider<Set<ResponseErrorListener>> setProvider) {
    return new ErrorListFactory(setProvider);
  }

  public static List<ResponseErrorListener> provideListFromSet(Set<ResponseErrorListener> set) {
    // If the module returns null, checkNotNull throws NullPointerException with the message shown
    // instead of returning it.
    return Preconditions.checkNotNull(ErrorListModule.provideListenerList(set), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Turns the injected Set of ErrorHandler into a List. get() asks the set provider on every call
 * and copies the elements into a new ArrayList, so each caller receives its own list.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class ErrorListFactory implements Factory<List<ErrorHandler>> {
  private final ApiModule module;

  private final Provider<Set<ErrorHandler>> errorSetProvider;

  private ErrorListFactory(ApiModule module, Provider<Set<ErrorHandler>> errorSetProvider) {
    this.module = module;
    this.errorSetProvider = errorSetProvider;
  }

  @Override
  public List<ErrorHandler> get() {
    return provideErrorList(errorSetProvider.get());
  }

  private List<ErrorHandler> resolveErrorList() {
    return provideErrorList(errorSetProvider.get());
  }

  private static List<ErrorHandler> provideErrorList(Set<ErrorHandler> errorSet) {
    // Because of the copy, changes to the returned list do not reach the set. The list follows the
    // set's iteration order, and an empty set gives an empty list. A null set makes the ArrayList
    // constructor throw NullPointerException before checkNotNull runs. checkNotNull itself cannot
    // trip here, since new never yields null.
    return Preconditions.checkNotNull(
        new ArrayList<>(errorSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ErrorListFactory create(
      ApiModule module, javax.inject.Provider<Set<ErrorHandler>> errorSetProvider) {
    return new ErrorListFactory(module, errorSetProvider);
  }

  private static List<ErrorHandler> proxyProvideErrorList(Provider<Set<ErrorHandler>> errorSetProvider) {
    return provideErrorList(errorSetProvider.get());
  }
}

/*
 * Supplies the injected list of error listeners by pulling the listener set from its provider and
 * passing it to HttpConfigModule.provideErrorListeners. get delegates to the static
 * provideErrorList, which resolves the set at call time. checkErrorList rejects a null result with
 * Preconditions.checkNotNull, which throws NullPointerException carrying the given message.
 */
package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.http.error.ErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class ErrorListListFactory implements Factory<List<ErrorListener>> {
  private final HttpConfigModule module;

  private final Provider<Set<ErrorListener>> setProvider;

  public ErrorListListFactory(HttpConfigModule module, Provider<Set<ErrorListener>> setProvider) {
    this.module = module;
    this.setProvider = setProvider;
  }

  @Override
  public List<ErrorListener> get() {
    return provideErrorList(module, setProvider);
  }

  /**
   * The set is fetched from setProvider on every call, and the module copies it into a new
   * ArrayList, so each get returns a fresh list.
   */
  public static List<ErrorListener> provideErrorList(HttpConfigModule module,
      Provider<Set<ErrorListener>> setProvider) {
    return checkErrorList(module, setProvider.get());
  }

  public static ErrorListListFactory create(HttpConfigModule module,
      Provider<Set<ErrorListener>> setProvider) {
    return new ErrorListListFactory(module, setProvider);
  }

  public static List<ErrorListener> checkErrorList(HttpConfigModule instance,
      Set<ErrorListener> set) {
    return Preconditions.checkNotNull(instance.provideErrorListeners(set), "Cannot return null from a non-@Nullable @Provides method");
  }
}

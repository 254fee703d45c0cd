/*
 * Turns the injected Set of ErrorHandler entries into the List form. On each get it resolves the
 * set from its provider and passes it to AppModule.provideErrorHandlers. The result is checked to
 * be non-null before it is returned.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class ErrorHandlerListFactory implements Factory<List<ErrorHandler>> {
  private final Provider<Set<ErrorHandler>> listenerSetProvider;

  public ErrorHandlerListFactory(Provider<Set<ErrorHandler>> listenerSetProvider) {
    this.listenerSetProvider = listenerSetProvider;
  }

  @Override
  public List<ErrorHandler> get() {
    return provideInstance(listenerSetProvider);
  }

  public static List<ErrorHandler> provideInstance(Provider<Set<ErrorHandler>> listenerSetProvider) {
    // The factory does not hold the set; it resolves it on every call, so what each get sees
    // depends on what the provider returns at that time.
    return provideErrorHandlerList(listenerSetProvider.get());
  }

  public static ErrorHandlerListFactory create(Provider<Set<ErrorHandler>> listenerSetProvider) {
    return new ErrorHandlerListFactory(listenerSetProvider);
  }

  public static List<ErrorHandler> provideErrorHandlerList(Set<ErrorHandler> listenerSet) {
    // A null list from AppModule throws NullPointerException with this message.
    return Preconditions.checkNotNull(AppModule.provideErrorHandlers(listenerSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}

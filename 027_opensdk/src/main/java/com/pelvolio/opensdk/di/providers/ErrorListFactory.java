package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.http.error.HttpErrorListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class ErrorListFactory implements Factory<List<HttpErrorListener>> {
  private final Provider<Set<HttpErrorListener>> setProvider;

  public ErrorListFactory(Provider<Set<HttpErrorListener>> setProvider) {
    this.setProvider = setProvider;
  }

  @Override
  public List<HttpErrorListener> get() {
    return provideList(setProvider);
  }

  public static List<HttpErrorListener> provideList(Provider<Set<HttpErrorListener>> setProvider) {
    return provideListFromSet(setProvider.get());
  }

  public static ErrorListFactory create(Provider<Set<HttpErrorListener>> setProvider) {
    return new ErrorListFactory(setProvider);
  }

  public static List<HttpErrorListener> provideListFromSet(Set<HttpErrorListener> set) {
    return Preconditions.checkNotNull(ErrorListModule.provideListenerList(set), "Cannot return null from a non-@Nullable @Provides method");
  }
}

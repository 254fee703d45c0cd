/*
 * Dagger Factory for the empty parameter map. It has no dependencies, so one shared INSTANCE
 * serves every caller, yet each get() still returns a new map from
 * AuthParamsModule.provideEmptyParams.
 */
package com.pelvolio.opensdk.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

public final class EmptyParamsFactory implements Factory<HashMap<String, String>> {
  private static final EmptyParamsFactory INSTANCE = new EmptyParamsFactory();

  @Override
  public HashMap<String, String> get() {
    return provideParams();
  }

  public static HashMap<String, String> provideParams() {
    return provideCheckedParams();
  }

  public static EmptyParamsFactory create() {
    return INSTANCE;
  }

  public static HashMap<String, String> provideCheckedParams() {
    // A null result throws NullPointerException with the message given.
    return Preconditions.checkNotNull(AuthParamsModule.provideEmptyParams(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

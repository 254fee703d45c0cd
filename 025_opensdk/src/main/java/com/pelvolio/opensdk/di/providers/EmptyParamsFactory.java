/*
 * Supplies a new, empty HashMap on each get call through one shared factory instance returned by
 * create, so callers that fill their map never see each other's entries.
 */
package com.pelvolio.opensdk.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

public final class EmptyParamsFactory implements Factory<HashMap<String, String>> {
  private static final EmptyParamsFactory INSTANCE = new EmptyParamsFactory();

  @Override
  public HashMap<String, String> get() {
    return createMap();
  }

  public static EmptyParamsFactory create() {
    return INSTANCE;
  }

  private static HashMap<String, String> createMap() {
    return Preconditions.checkNotNull(new HashMap<String, String>(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the empty starting map that the parameter factories fill in, returning a brand-new
 * HashMap on every get().
 */
package com.pelvolio.opensdk.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

public final class BaseParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private BaseParamsFactory(ParamsModule module) {
    this.module = module;
  }

  @Override 
  public final HashMap<String, String> get() {
    // A fresh map per call means keys such as app_id or cmd written into one returned map never
    // appear in a map from another call.
    return newBaseParams();
  }

  private static HashMap<String, String> newBaseParams() {
    return Preconditions.checkNotNull(new HashMap<String, String>(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; no map is built until get() is called.
   */
  public static BaseParamsFactory create(ParamsModule module) {
    return new BaseParamsFactory(module);
  }

  private static HashMap<String, String> newQqLoginParams() {
    return Preconditions.checkNotNull(new HashMap<String, String>(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static HashMap<String, String> newQqBindParams() {
    return Preconditions.checkNotNull(new HashMap<String, String>(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

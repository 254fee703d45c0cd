/*
 * Supplies the path-mapping map by calling ApiParamsModule.providePathMappings and rejecting a
 * null result. It needs no providers because that method takes no arguments. Every get() calls the
 * module again, so each caller receives the map built by that call.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class PathMappingsFactory implements Factory<Map<String, String>> {
  private final ApiParamsModule module;

  public PathMappingsFactory(ApiParamsModule module) {
    this.module = module;
  }

  @Override
  public Map<String, String> get() {
    return providePathMappings(module);
  }

  public static Map<String, String> providePathMappings(ApiParamsModule module) {
    // Shared by get() and by callers that hold only the module.
    return providePathMappingsChecked(module);
  }

  public static PathMappingsFactory create(ApiParamsModule module) {
    return new PathMappingsFactory(module);
  }

  /**
   * Proxies {@link ApiParamsModule#providePathMappings()}, but checks the output is non-null and
   * will attempt to fail-fast otherwise.
   */
  public static Map<String, String> providePathMappingsChecked(ApiParamsModule module) {
    Map<String, String> map = module.providePathMappings();
    return Preconditions.checkNotNull(map, "Cannot return null from a non-@Nullable @Provides method");
  }
}

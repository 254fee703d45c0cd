/*
 * Dagger factory for the empty HashMap of QQMusicModule.provideNewHashMap; the factory itself is
 * one shared stateless instance, but each get calls the module method and so returns a new map.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

public final class QQMusicModule_ProvideNewHashMapFactory
    implements Factory<Map<String, String>> {

  private static final QQMusicModule_ProvideNewHashMapFactory INSTANCE =
      new QQMusicModule_ProvideNewHashMapFactory();

  @Override
  public Map<String, String> get() {
    return provideInstance();
  }

  public static Map<String, String> provideInstance() {
    return proxyProvideNewHashMap();
  }

  public static QQMusicModule_ProvideNewHashMapFactory create() {
    return INSTANCE;
  }

  public static Map<String, String> proxyProvideNewHashMap() {
    // A null map would throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        QQMusicModule.provideNewHashMap(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}

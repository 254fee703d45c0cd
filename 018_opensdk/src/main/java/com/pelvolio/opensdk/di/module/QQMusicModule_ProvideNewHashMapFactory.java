/*
 * Hands out the empty HashMap from QQMusicModule.provideNewHashMap; since that method creates a
 * new map and this factory stores nothing, each get() yields a distinct map.
 */
package com.pelvolio.opensdk.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

/**
 * QQMusicModule中的方法的工厂实现
 */
public final class QQMusicModule_ProvideNewHashMapFactory implements Factory<HashMap<String, String>> {
  private final QQMusicModule module;

  public QQMusicModule_ProvideNewHashMapFactory(QQMusicModule module) {
    this.module = module;
  }

  @Override
  public HashMap<String, String> get() {
    return provideInstance(module);
  }

  public static HashMap<String, String> provideInstance(QQMusicModule module) {
    return proxyProvideNewHashMap(module);
  }

  public static QQMusicModule_ProvideNewHashMapFactory create(QQMusicModule module) {
    return new QQMusicModule_ProvideNewHashMapFactory(module);
  }

  public static HashMap<String, String> proxyProvideNewHashMap(QQMusicModule instance) {
    // A non-null map passes through unchanged; a null would throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.provideNewHashMap(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

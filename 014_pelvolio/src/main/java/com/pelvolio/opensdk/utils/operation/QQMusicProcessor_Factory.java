/*
 * Dagger provider for QQMusicProcessor. create hands back one shared stateless factory, while get,
 * provideInstance and newQQMusicProcessor each build a new processor, so no processor is cached.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class QQMusicProcessor_Factory implements Factory<QQMusicProcessor> {
  private static final QQMusicProcessor_Factory INSTANCE = new QQMusicProcessor_Factory();

  @Override
  public QQMusicProcessor get() {
    return provideInstance();
  }

  public static QQMusicProcessor provideInstance() {
    return new QQMusicProcessor();
  }

  public static QQMusicProcessor_Factory create() {
    return INSTANCE;
  }

  public static QQMusicProcessor newQQMusicProcessor() {
    return new QQMusicProcessor();
  }
}

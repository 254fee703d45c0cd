/*
 * Supplies new QQMusicProfile objects that have no dependencies. create() always returns one
 * shared factory, while get() and newQQMusicProfile each build a fresh profile.
 */
package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

public final class QQMusicProfile_Factory implements Factory<QQMusicProfile> {
  private static final QQMusicProfile_Factory INSTANCE = new QQMusicProfile_Factory();

  @Override
  public QQMusicProfile get() {
    return provideInstance();
  }

  public static QQMusicProfile provideInstance() {
    return new QQMusicProfile();
  }

  public static QQMusicProfile_Factory create() {
    return INSTANCE;
  }

  public static QQMusicProfile newQQMusicProfile() {
    return new QQMusicProfile();
  }
}

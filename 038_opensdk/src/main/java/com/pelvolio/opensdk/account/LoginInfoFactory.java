/*
 * Supplies a new QQMusicProfile on every get, newInstance or createNew call. getInstance returns a
 * single shared factory that holds no state.
 */
package com.pelvolio.opensdk.account;

import dagger.internal.Factory;

public final class LoginInfoFactory implements Factory<QQMusicProfile> {
  private static final LoginInfoFactory INSTANCE = new LoginInfoFactory();

  @Override
  public QQMusicProfile get() {
    return newInstance();
  }

  public static QQMusicProfile newInstance() {
    return new QQMusicProfile();
  }

  public static LoginInfoFactory getInstance() {
    return INSTANCE;
  }

  public static QQMusicProfile createNew() {
    return new QQMusicProfile();
  }
}

/*
 * Supplies empty QQMusicAccessToken objects that have no dependencies. Because of this, one
 * factory instance serves every caller, while get() still builds a new token each time.
 */
package com.pelvolio.opensdk.account;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;

public final class QQMusicAccessToken_Factory implements Factory<QQMusicAccessToken> {
  /**
   * Holds no state, so create() can return this one object.
   */
  private static final QQMusicAccessToken_Factory INSTANCE = new QQMusicAccessToken_Factory();

  @Override
  public QQMusicAccessToken get() {
    return provideInstance();
  }

  public static QQMusicAccessToken provideInstance() {
    return new QQMusicAccessToken();
  }

  public static QQMusicAccessToken_Factory create() {
    return INSTANCE;
  }

  public static QQMusicAccessToken newQQMusicAccessToken() {
    return new QQMusicAccessToken();
  }
}

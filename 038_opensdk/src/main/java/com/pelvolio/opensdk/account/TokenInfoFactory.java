/*
 * Produces a fresh QQMusicAccessToken from the no-argument constructor on each get, newInstance or
 * createNew call. getInstance returns the single shared factory held in INSTANCE, which has no
 * fields of its own.
 */
package com.pelvolio.opensdk.account;

import com.pelvolio.opensdk.account.token.QQMusicAccessToken;

import dagger.internal.Factory;

public final class TokenInfoFactory implements Factory<QQMusicAccessToken> {
  private static final TokenInfoFactory INSTANCE = new TokenInfoFactory();

  @Override
  public QQMusicAccessToken get() {
    return newInstance();
  }

  public static QQMusicAccessToken newInstance() {
    return new QQMusicAccessToken();
  }

  public static TokenInfoFactory getInstance() {
    return INSTANCE;
  }

  public static QQMusicAccessToken createNew() {
    return new QQMusicAccessToken();
  }
}

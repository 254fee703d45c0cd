/*
 * Supplies AlbumMemberHandler objects through Dagger's Factory interface. create() always returns
 * the one shared factory, while get(), newInstance() and createInstance() each build a new
 * handler.
 */
package com.pelvolio.opensdk.utils.member;

import dagger.internal.Factory;

public final class AlbumMemberHandlerFactory implements Factory<AlbumMemberHandler> {
  private static final AlbumMemberHandlerFactory INSTANCE = new AlbumMemberHandlerFactory();

  @Override
  public AlbumMemberHandler get() {
    return newInstance();
  }

  public static AlbumMemberHandler newInstance() {
    return new AlbumMemberHandler();
  }

  public static AlbumMemberHandlerFactory create() {
    return INSTANCE;
  }

  public static AlbumMemberHandler createInstance() {
    return new AlbumMemberHandler();
  }
}

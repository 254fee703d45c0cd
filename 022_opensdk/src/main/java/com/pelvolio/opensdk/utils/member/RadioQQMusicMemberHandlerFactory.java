/*
 * Supplies RadioQQMusicMemberHandler objects through Dagger's Factory interface. create() always
 * returns the single static factory, while get(), newInstance() and createInstance() each
 * construct a separate new handler.
 */
package com.pelvolio.opensdk.utils.member;

import dagger.internal.Factory;

public final class RadioQQMusicMemberHandlerFactory implements Factory<RadioQQMusicMemberHandler> {
  private static final RadioQQMusicMemberHandlerFactory INSTANCE = new RadioQQMusicMemberHandlerFactory();

  @Override
  public RadioQQMusicMemberHandler get() {
    return newInstance();
  }

  public static RadioQQMusicMemberHandler newInstance() {
    return new RadioQQMusicMemberHandler();
  }

  public static RadioQQMusicMemberHandlerFactory create() {
    return INSTANCE;
  }

  public static RadioQQMusicMemberHandler createInstance() {
    return new RadioQQMusicMemberHandler();
  }
}

/*
 * Supplies RadioMemberHandler objects through Dagger's Factory interface. create() always returns
 * the one shared factory, while get(), newInstance() and createInstance() each build a new
 * handler.
 */
package com.pelvolio.opensdk.utils.member;

import dagger.internal.Factory;

public final class RadioMemberHandlerFactory implements Factory<RadioMemberHandler> {
  private static final RadioMemberHandlerFactory INSTANCE = new RadioMemberHandlerFactory();

  @Override
  public RadioMemberHandler get() {
    return newInstance();
  }

  public static RadioMemberHandler newInstance() {
    return new RadioMemberHandler();
  }

  public static RadioMemberHandlerFactory create() {
    return INSTANCE;
  }

  public static RadioMemberHandler createInstance() {
    return new RadioMemberHandler();
  }
}

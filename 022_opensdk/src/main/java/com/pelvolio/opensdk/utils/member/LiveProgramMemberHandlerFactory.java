/*
 * Supplies LiveProgramMemberHandler objects through Dagger's Factory interface. create() always
 * returns the single static factory, while get(), newInstance() and createInstance() each
 * construct a separate new handler.
 */
package com.pelvolio.opensdk.utils.member;

import dagger.internal.Factory;

public final class LiveProgramMemberHandlerFactory implements Factory<LiveProgramMemberHandler> {
  private static final LiveProgramMemberHandlerFactory INSTANCE = new LiveProgramMemberHandlerFactory();

  @Override
  public LiveProgramMemberHandler get() {
    return newInstance();
  }

  public static LiveProgramMemberHandler newInstance() {
    return new LiveProgramMemberHandler();
  }

  public static LiveProgramMemberHandlerFactory create() {
    return INSTANCE;
  }

  public static LiveProgramMemberHandler createInstance() {
    return new LiveProgramMemberHandler();
  }
}

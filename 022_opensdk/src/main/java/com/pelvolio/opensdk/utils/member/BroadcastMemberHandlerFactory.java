/*
 * Supplies BroadcastMemberHandler objects through Dagger's Factory interface. create() always
 * hands back the same static factory, while get(), newInstance() and createInstance() each
 * construct a new handler.
 */
package com.pelvolio.opensdk.utils.member;

import dagger.internal.Factory;

public final class BroadcastMemberHandlerFactory implements Factory<BroadcastMemberHandler> {
  private static final BroadcastMemberHandlerFactory INSTANCE = new BroadcastMemberHandlerFactory();

  @Override
  public BroadcastMemberHandler get() {
    return newInstance();
  }

  public static BroadcastMemberHandler newInstance() {
    return new BroadcastMemberHandler();
  }

  public static BroadcastMemberHandlerFactory create() {
    return INSTANCE;
  }

  public static BroadcastMemberHandler createInstance() {
    return new BroadcastMemberHandler();
  }
}

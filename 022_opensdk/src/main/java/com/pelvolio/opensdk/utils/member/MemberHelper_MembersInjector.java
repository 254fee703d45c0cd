/*
 * Sets MemberHelper's package-visible handlers field. injectMembers pulls the set from its
 * Provider on each call, while the static injectHandlers, which DaggerSdkComponent calls directly,
 * takes the set as an argument and assigns it without copying.
 */
package com.pelvolio.opensdk.utils.member;

import dagger.MembersInjector;

import java.util.Set;

import javax.inject.Provider;

public final class MemberHelper_MembersInjector implements MembersInjector<MemberHelper> {
  private final Provider<Set<MemberHandler>> handlersProvider;

  public MemberHelper_MembersInjector(Provider<Set<MemberHandler>> handlersProvider) {
    this.handlersProvider = handlersProvider;
  }

  public static MembersInjector<MemberHelper> create(Provider<Set<MemberHandler>> handlersProvider) {
    return new MemberHelper_MembersInjector(handlersProvider);
  }

  @Override
  public void injectMembers(MemberHelper instance) {
    injectHandlers(instance, handlersProvider.get());
  }

  public static void injectHandlers(MemberHelper instance, Set<MemberHandler> handlers) {
    instance.handlers = handlers;
  }
}

/*
 * Dagger module that gathers Operation bindings into one multibound set and hands that set to
 * consumers as a List.
 */
package com.pelvolio.opensdk.di.providers;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.pelvolio.opensdk.utils.operation.Operation;

/**
 * Module binding Operation instances into a set and providing them as a list
 */
@Module
public abstract class OperationModule {

  @Binds
  @IntoSet
  abstract Operation bindOperationOne();

  @Binds
  @IntoSet
  abstract Operation bindOperationTwo();

  @Binds
  @IntoSet
  abstract Operation bindOperationThree();

  @Binds
  @IntoSet
  abstract Operation bindOperationFour();

  @Binds
  @IntoSet
  abstract Operation bindOperationFive();

  @Binds
  @IntoSet
  abstract Operation bindOperationSix();

  /**
   * Copies the set into a new ArrayList, so equal operations appear only once and list order
   * follows the set's iteration order.
   */
  @Provides
  static List<Operation> provideOperationList(Set<Operation> operations) {
    return new ArrayList<>(operations);
  }
}

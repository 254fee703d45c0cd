/*
 * Turns the injected set of OperationProcessor instances into a list on each get call by copying
 * the set from its provider into a new ArrayList.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.utils.operation.OperationProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class OperationListFactory implements Factory<List<OperationProcessor>> {
  private final Provider<Set<OperationProcessor>> processorSetProvider;

  private OperationListFactory(Provider<Set<OperationProcessor>> processorSetProvider) {
    this.processorSetProvider = processorSetProvider;
  }

  @Override
  public List<OperationProcessor> get() {
    return toList(processorSetProvider.get());
  }

  public static OperationListFactory create(Provider<Set<OperationProcessor>> processorSetProvider) {
    return new OperationListFactory(processorSetProvider);
  }

  /**
   * List order follows the set's iteration order, which is not fixed for an unordered set. No
   * processor can appear twice because the source is a set, and an empty set yields an empty list.
   */
  private static List<OperationProcessor> toList(final Set<OperationProcessor> setOfOperation) {
    return Preconditions.checkNotNull(new ArrayList<>(setOfOperation), "Cannot return null from a non-@Nullable @Provides method");
  }
}

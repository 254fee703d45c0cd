/*
 * Supplies a List of IOperationProcessor by resolving the processor set from its provider and
 * handing it to OperationModule.provideOperationProcessorList. Each get resolves the set again,
 * and the result is checked to be non-null before it is returned.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.utils.operation.IOperationProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class OperationListFactory implements Factory<List<IOperationProcessor>> {
  /**
   * Holds only the provider, not the set, so processors are not cached between get calls.
   */
  private final Provider<Set<IOperationProcessor>> processorSetProvider;

  public OperationListFactory(Provider<Set<IOperationProcessor>> processorSetProvider) {
    this.processorSetProvider = processorSetProvider;
  }

  @Override
  public List<IOperationProcessor> get() {
    return provideInstance(processorSetProvider);
  }

  public static List<IOperationProcessor> provideInstance(Provider<Set<IOperationProcessor>> processorSetProvider) {
    return provideOperationList(processorSetProvider.get());
  }

  public static OperationListFactory create(
      Provider<Set<IOperationProcessor>> processorSetProvider) {
    return new OperationListFactory(processorSetProvider);
  }

  public static List<IOperationProcessor> provideOperationList(Set<IOperationProcessor> processorSet) {
    // A null list throws NullPointerException with this message.
    return Preconditions.checkNotNull(OperationModule.provideOperationProcessorList(processorSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}

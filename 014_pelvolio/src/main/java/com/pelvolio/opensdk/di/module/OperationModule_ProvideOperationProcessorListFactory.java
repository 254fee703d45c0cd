/*
 * Dagger factory for the processor List of OperationModule: each get fetches the multibound set of
 * IOperationProcessor from the stored provider and hands it to
 * OperationModule.provideOperationProcessorList, which copies it into a list.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.utils.operation.IOperationProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class OperationModule_ProvideOperationProcessorListFactory
    implements Factory<List<IOperationProcessor>> {
  /**
   * Supplier of the processor set; called again on every get.
   */
  private final Provider<Set<IOperationProcessor>> processorSetProvider;

  public OperationModule_ProvideOperationProcessorListFactory(
          Provider<Set<IOperationProcessor>> processorSetProvider) {
    this.processorSetProvider = processorSetProvider;
  }

  @Override
  public List<IOperationProcessor> get() {
    return provideInstance(processorSetProvider);
  }

  /** 进行实例的获取 */
  public static List<IOperationProcessor> provideInstance(
      Provider<Set<IOperationProcessor>> processorSetProvider) {
    return proxyProvideOperationProcessorList(processorSetProvider.get());
  }

  public static OperationModule_ProvideOperationProcessorListFactory create(
      Provider<Set<IOperationProcessor>> processorSetProvider) {
    return new OperationModule_ProvideOperationProcessorListFactory(processorSetProvider);
  }

  public static List<IOperationProcessor> proxyProvideOperationProcessorList(
      Set<IOperationProcessor> processorSet) {
    // The module method returns a new ArrayList, so with the code shown this check does not fire;
    // a null would throw NullPointerException.
    return Preconditions.checkNotNull(
        OperationModule.provideOperationProcessorList(processorSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

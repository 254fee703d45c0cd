/*
 * Dagger Factory for List<OperationProcessor>. Each get() resolves the multibound set from its
 * provider and hands it to OperationModule.provideProcessorList, which copies it into a list.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.utils.operation.OperationProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class ProcessorListFactory implements Factory<List<OperationProcessor>> {
  private final Provider<Set<OperationProcessor>> setProcessorProvider;

  public ProcessorListFactory(Provider<Set<OperationProcessor>> setProcessorProvider) {
    this.setProcessorProvider = setProcessorProvider;
  }

  @Override
  public List<OperationProcessor> get() {
    return provideProcessors(setProcessorProvider);
  }

  public static List<OperationProcessor> provideProcessors(
      Provider<Set<OperationProcessor>> setProcessorProvider) {
    // The set is fetched and a new list is built on every call, so callers never share one list
    // through this factory.
    return provideProcessorsFromSet(setProcessorProvider.get());
  }

  public static ProcessorListFactory create(
      Provider<Set<OperationProcessor>> setProcessorProvider) {
    return new ProcessorListFactory(setProcessorProvider);
  }

  public static List<OperationProcessor> provideProcessorsFromSet(
      Set<OperationProcessor> processorSet) {
    // A null list from the module throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(OperationModule.provideProcessorList(processorSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.utils.operation.OperationProcessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class OperationListFactory implements Factory<List<OperationProcessor>> {
  private final Provider<Set<OperationProcessor>> processorSetProvider;

  public OperationListFactory(Provider<Set<OperationProcessor>> processorSetProvider) {
    this.processorSetProvider = processorSetProvider;
  }

  @Override
  public List<OperationProcessor> get() {
    return provideInstance(processorSetProvider);
  }

  public static List<OperationProcessor> provideInstance(Provider<Set<OperationProcessor>> processorSetProvider) {
    return provideOperationList(processorSetProvider.get());
  }

  public static OperationListFactory create(
      Provider<Set<OperationProcessor>> processorSetProvider) {
    return new OperationListFactory(processorSetProvider);
  }

  public static List<OperationProcessor> provideOperationList(Set<OperationProcessor> processorSet) {
    return Preconditions.checkNotNull(OperationModule.provideOperations(processorSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}

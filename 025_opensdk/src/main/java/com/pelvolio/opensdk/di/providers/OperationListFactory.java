package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.utils.operation.Operation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

public final class OperationListFactory implements Factory<List<Operation>> {
  private final Provider<Set<Operation>> processorSetProvider;

  private OperationListFactory(Provider<Set<Operation>> processorSetProvider) {
    this.processorSetProvider = processorSetProvider;
  }

  @Override
  public List<Operation> get() {
    return toList(processorSetProvider.get());
  }

  public static OperationListFactory create(Provider<Set<Operation>> processorSetProvider) {
    return new OperationListFactory(processorSetProvider);
  }

  private static List<Operation> toList(final Set<Operation> setOfOperation) {
    return Preconditions.checkNotNull(new ArrayList<>(setOfOperation), "Cannot return null from a non-@Nullable @Provides method");
  }
}

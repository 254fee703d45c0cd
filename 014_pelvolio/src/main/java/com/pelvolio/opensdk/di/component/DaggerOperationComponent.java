/*
 * Creates OperationComponent instances through a Builder that holds no state. create() is
 * shorthand for builder().build(), and inject leaves the given OperationAssister unchanged.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.utils.operation.OperationAssister;

public final class DaggerOperationComponent implements OperationComponent {
  private DaggerOperationComponent(Builder builder) {

  }

  public static Builder builder() {
    return new Builder();
  }

  public static OperationComponent create() {
    return new Builder().build();
  }

  @Override
  public void inject(OperationAssister operationAssister) {
  }

  public static final class Builder {
    private Builder() {
    }

    public OperationComponent build() {
      return new DaggerOperationComponent(this);
    }
  }
}

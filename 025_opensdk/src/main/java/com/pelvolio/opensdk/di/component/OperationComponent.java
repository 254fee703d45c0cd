/*
 * Dagger component built from OperationModule; its inject method fills the injectable members of
 * an OperationAssister.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.di.providers.OperationModule;
import com.pelvolio.opensdk.utils.operation.OperationAssister;

import dagger.Component;

@Component(modules = OperationModule.class)
public interface OperationComponent {

  void inject(OperationAssister operationAssister);
}

/*
 * Dagger component whose bindings come only from OperationModule; it declares one no-argument
 * method.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.di.providers.OperationModule;

import dagger.Component;

@Component(modules = OperationModule.class)
public interface OperationComponent {

  void initialize();
}

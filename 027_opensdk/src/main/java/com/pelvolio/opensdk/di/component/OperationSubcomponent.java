/*
 * Dagger subcomponent that hands out a ProcessorComponent and a ProcessorFactoryComponent.
 */
package com.pelvolio.opensdk.di.component;

import dagger.Subcomponent;

@Subcomponent
public interface OperationSubcomponent {

    ProcessorComponent getProcessor();

    ProcessorFactoryComponent getProcessorFactory();

}

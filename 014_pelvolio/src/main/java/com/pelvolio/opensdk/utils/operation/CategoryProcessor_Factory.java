/*
 * Supplies CategoryProcessor through Dagger's Factory interface. create returns one shared
 * factory, and get, provideInstance and newCategoryProcessor each build a new CategoryProcessor,
 * which needs no dependencies.
 */
package com.pelvolio.opensdk.utils.operation;

import dagger.internal.Factory;

public final class CategoryProcessor_Factory implements Factory<CategoryProcessor> {
  private static final CategoryProcessor_Factory INSTANCE = new CategoryProcessor_Factory();

  @Override
  public CategoryProcessor get() {
    return provideInstance();
  }

  public static CategoryProcessor provideInstance() {
    return new CategoryProcessor();
  }

  public static CategoryProcessor_Factory create() {
    return INSTANCE;
  }

  public static CategoryProcessor newCategoryProcessor() {
    return new CategoryProcessor();
  }
}

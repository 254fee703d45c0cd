/*
 * Dagger factory that builds a new FormatPrinter on each get, while create always returns the one
 * shared factory instance.
 */
package com.pelvolio.opensdk.http.core;

import dagger.internal.Factory;

public final class FormatPrinter_Factory implements Factory<FormatPrinter> {
  private static final FormatPrinter_Factory INSTANCE = new FormatPrinter_Factory();

  @Override
  public FormatPrinter get() {
    return new FormatPrinter();
  }

  public static FormatPrinter_Factory create() {
    return INSTANCE;
  }
}

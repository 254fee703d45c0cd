/*
 * Declares a javax.inject qualifier, kept at runtime, that separates same-typed bindings marked
 * with it.
 */
package com.pelvolio.opensdk.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface QqOpenIdParams {
}

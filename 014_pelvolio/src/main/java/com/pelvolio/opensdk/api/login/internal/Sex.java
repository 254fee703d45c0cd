/*
 * Empty marker annotation, kept only in source and in generated docs.
 */
package com.pelvolio.opensdk.api.login.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface Sex {
}

package com.pelvolio.opensdk.api.login.internal;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marker annotation that is only kept in source.
 */

@Retention(RetentionPolicy.SOURCE)
@Documented
public @interface SourceOnlyMarker {
}

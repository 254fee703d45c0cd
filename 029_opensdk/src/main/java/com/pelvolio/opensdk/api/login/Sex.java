/*
 * Source-retained marker for register's sex argument that declares no values.
 */
package com.pelvolio.opensdk.api.login;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@Documented
@interface Sex {
}

package com.pelvolio.opensdk.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * http请求公共参数
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ParamQualifier {
}

package com.pelvolio.opensdk.di.qualifier;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * 标注 Handler 实现的拦截器
 */
@Qualifier
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface HandlerInterceptor {
}

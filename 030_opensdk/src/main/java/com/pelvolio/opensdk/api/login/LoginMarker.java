package com.pelvolio.opensdk.api.login;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 登录相关的标记注解
 */
@Retention(RetentionPolicy.SOURCE)
@Documented
@interface LoginMarker {
}

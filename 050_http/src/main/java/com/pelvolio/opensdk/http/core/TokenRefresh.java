/*
 * Retry handler for Single.retryWhen: code 40432 is mapped to the token refresh, and its success
 * resubscribes the source; code 40431 clears the stored token, and the error is re-emitted so the
 * source fails, as with any other error.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.Keep;

import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.http.error.ApiException;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

/**
 * AccessToken 获取重试
 */
public class TokenRefresh implements
        Function<Flowable<Throwable>, Publisher<?>> {

    @Override
    @Keep
    public Publisher<?> apply(Flowable<Throwable> throwableFlowable)
            throws Exception {
        // Each error is handled on its own, so a refresh failure ends retrying with that error.
        return throwableFlowable.flatMap((Function<Throwable, Publisher<?>>) throwable -> {
            if (throwable instanceof ApiException) {
                ApiException e = (ApiException) throwable;
                int errorCode = e.getCode();

                if (errorCode == 40432) {
                    /**< Token 过期, 控制重试 */
                    LoginRequest loginRequest = new LoginRequest();
                    return loginRequest.refreshToken().toFlowable();
                } else if (errorCode == 40431) {
                    /**< Token 失效, 退出登录 */
                    AccessTokenManager.getInstance().removeKaolaToken();
                }

            }
            return Flowable.error(throwable);
        });
    }
}

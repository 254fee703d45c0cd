package com.pelvolio.opensdk.account.token;

/**
 * token 变化的观察者
 */
public interface TokenObserver<T> {
    /**
     * token 变化, 清除时为 null
     */
    void onChange(T token);
}

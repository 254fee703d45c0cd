package com.pelvolio.opensdk.http.adapter;

/**
 * 以 Rx 方式交付的调用
 *
 * @param <T> 被适配的调用
 */
public class RxCallAdapter<T> implements CallAdapter<T> {

    /**
     * The wrapped call is set once in the constructor and never replaced.
     */
    private final T mCall;

    public RxCallAdapter(T call) {
        mCall = call;
    }
}

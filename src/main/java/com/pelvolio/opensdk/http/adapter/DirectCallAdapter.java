/*
 * Holds one call in a final field; it declares no other members.
 */
package com.pelvolio.opensdk.http.adapter;

/**
 * 直接交付的调用
 *
 * @param <T> 被适配的调用
 */
public class DirectCallAdapter<T> implements CallAdapter<T> {

    private final T mCall;

    public DirectCallAdapter(T call) {
        mCall = call;
    }
}

/*
 * Adapts RxJava Observer and SingleObserver callbacks to an HttpCallback, so repository calls
 * report one success value or one ApiException. Both observer classes keep the Disposable from
 * onSubscribe and pass it to the shared static helpers, which notify the callback, if one is set,
 * and then dispose the subscription.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.Keep;

import com.pelvolio.opensdk.http.error.ApiException;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class CustomSubscribe {


    public static class CustomObserver<T> implements Observer<T>{

        private final HttpCallback<T> mCallback;

        Disposable mDisposable;

        public CustomObserver(HttpCallback<T> callback) {
            mCallback = callback;
        }

        @Override
        @Keep
        public void onSubscribe(Disposable d) {
            mDisposable = d;
        }

        @Override
        public void onNext(T t) {
            // The subscription is disposed after the item is delivered, so a stream that emits
            // more than once is cancelled after its first value.
            success(t, mCallback, mDisposable);
        }

        @Override
        @Keep
        public void onError(Throwable t) {
            error(t, mCallback, mDisposable);
        }

        @Override
        @Keep
        public void onComplete() {
            dispose(mDisposable);
        }
    }


    /**
     * Also implements Disposable so a caller holding the observer can cancel the request;
     * isDisposed reports false until onSubscribe has supplied a subscription.
     */
    public static class CustomSingleObserver<T> implements SingleObserver<T>, Disposable {

        private final HttpCallback<T> mCallback;
        private Disposable mDisposable;

        public CustomSingleObserver(HttpCallback<T> callback) {
            mCallback = callback;
        }

        @Override
        public void dispose() {
            mDisposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            if (mDisposable == null || !mDisposable.isDisposed()) {
                return false;
            }
            return true;
        }

        @Override
        @Keep
        public void onSubscribe(Disposable d) {
            mDisposable = d;
        }

        @Override
        @Keep
        public void onSuccess(T o) {
            success(o, mCallback, mDisposable);
        }

        @Override
        @Keep
        public void onError(Throwable e) {
            error(e, mCallback, mDisposable);
        }
    }

    /**
     * A null callback is allowed: the result is dropped, but the subscription is still released.
     */
    private static <T> void success(T s, HttpCallback<T> callback, Disposable disposable){
        if ( callback != null ) {
            callback.onSuccess(s);
        }
        dispose(disposable);
    }

    private static <T> void error(Throwable e, HttpCallback<T> callback, Disposable disposable) {
        if ( callback != null ) {
            if ( e instanceof ApiException ) {
                callback.onError((ApiException) e);
            } else {
                // Any other throwable is wrapped keeping only its message; its type and stack
                // trace are not carried into the ApiException.
                callback.onError(new ApiException(e.getMessage()));
            }
        }
        dispose(disposable);
    }


    private static void dispose(Disposable disposable) {
        if ( disposable != null && !disposable.isDisposed() ) {
            disposable.dispose();
        }
    }
}

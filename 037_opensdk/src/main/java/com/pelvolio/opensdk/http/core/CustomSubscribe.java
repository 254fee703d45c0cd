/*
 * Adapts RxJava observers to HttpCallback: a success value or an error is passed to the callback,
 * and the subscription is then disposed. Errors that are not ApiException are wrapped in one built
 * from their message, so callbacks only receive ApiException.
 */
package com.pelvolio.opensdk.http.core;

import android.support.annotation.Keep;

import com.pelvolio.opensdk.http.error.ApiException;

import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public final class CustomSubscribe {
    /**
     * Used for Observable requests. Because each onNext disposes the subscription, further
     * emissions are stopped after the first value is delivered.
     */
    public static class CustomObserver<T> implements Observer<T> {
        private final HttpCallback<T> callback;
        Disposable disposable;

        public CustomObserver(HttpCallback<T> callback) {
            this.callback = callback;
        }

        @Keep
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
        }

        @Override
        public void onNext(T t) {
            notifySuccess(t, callback, disposable);
        }

        @Keep
        public void onError(Throwable e) {
            notifyError(e, callback, disposable);
        }

        @Keep
        public void onComplete() {

            // Completion without a value reaches no callback method; it only releases the
            // subscription.
            disposeQuietly(disposable);
        }
    }

    /**
     * Also implements Disposable, so a caller holding this observer can cancel the pending Single.
     */
    public static class CustomSingleObserver<T> implements SingleObserver<T>, Disposable {
        private final HttpCallback<T> callback;
        private Disposable disposable;

        public CustomSingleObserver(HttpCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void dispose() {
            disposable.dispose();
        }

        @Override
        public boolean isDisposed() {
            // Reports false until onSubscribe has stored a disposable.
            if (disposable == null || !disposable.isDisposed()) {
                return false;
            }
            return true;
        }

        @Keep
        @Override
        public void onSubscribe(Disposable disposable) {
            this.disposable = disposable;
        }

        @Keep
        @Override
        public void onSuccess(T t) {

            notifySuccess(t, callback, disposable);
        }

        @Keep
        @Override
        public void onError(Throwable e) {
            notifyError(e, callback, disposable);
        }
    }


    private static <T> void notifySuccess(T t, HttpCallback<T> callback, Disposable disposable) {
        // A null callback is allowed, as in silent or mapped executions. The value is then
        // dropped, but the subscription is still disposed.
        if (callback != null) {
            callback.onSuccess(t);
        }

        disposeQuietly(disposable);
    }

    private static <T> void notifyError(Throwable e, HttpCallback<T> callback, Disposable disposable) {
        if (callback != null) {
            if (e instanceof ApiException) {
                callback.onError((ApiException) e);
            } else {
                // Only the message is kept; the original exception type and cause are not passed
                // on.
                callback.onError(new ApiException(e.getMessage()));
            }
        }

        disposeQuietly(disposable);
    }

    private static void disposeQuietly(Disposable disposable) {
        // Skips a null handle (as before onSubscribe) and an already disposed one, so disposing
        // twice is harmless.
        if (!(disposable == null || disposable.isDisposed())) {
            disposable.dispose();
        }
    }
}

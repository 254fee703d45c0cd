/*
 * Turns a stream's failure into an ApiException, tells the registered listeners about it, and
 * re-emits it as the error of an Observable, Single or Flowable. The three nested functions differ
 * only in the reactive type they return, and each delegates to dispatchError. The listener list is
 * one static field, so constructing any of them replaces the list seen by every instance.
 */
package com.pelvolio.opensdk.http.error;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

/**
 * 错误分发
 */
public class ErrorFunc {


    /**
     * Shared by all three nested classes. When it is null or empty, no listener is told.
     */
    private static List<ErrorListener> errorListeners;//错误监听者

    public static class ObservableFunc<T> implements Function<Throwable, ObservableSource<? extends T>> {

        public ObservableFunc(List<ErrorListener> errorListenerList) {
            errorListeners = errorListenerList;
        }

        @Keep
        @Override
        public ObservableSource<? extends T> apply(Throwable throwable) {
            // Returns a source that fails at once with the converted exception, so subscribers see
            // the ApiException in place of the original throwable.
            return Observable.error(dispatchError(throwable));
        }
    }

    public static class SingleFunc<T> implements Function<Throwable, SingleSource<? extends T>> {

        public SingleFunc(List<ErrorListener> errorListenerList) {
            errorListeners = errorListenerList;
        }

        @Keep
        @Override
        public SingleSource<? extends T> apply(Throwable throwable) {
            return Single.error(dispatchError(throwable));
        }
    }

    public static class FlowableFunc<T> implements Function<Throwable, Publisher<? extends T>> {

        public FlowableFunc(List<ErrorListener> errorListenerList) {
            errorListeners = errorListenerList;
        }

        @Keep
        @Override
        public Publisher<? extends T> apply(Throwable throwable) {
            return Flowable.error(dispatchError(throwable));
        }
    }

    /**
     * Returns the converted exception whether or not any listeners ran.
     */
    @NonNull
    private static ApiException dispatchError(Throwable throwable) {
        Log.e("ErrorFunc", "apply: throwable=" + throwable);
        ApiException apiException = ErrorConverter.convert(throwable);
        // An exception already marked as shown skips every listener but is still passed
        // downstream.
        if (!apiException.isHaveShow()) {
            if (errorListeners != null && errorListeners.size() > 0) {
                int errorListenerSize = errorListeners.size();
                // Listeners run in list order on the calling thread.
                for (int i = 0; i < errorListenerSize; i++) {
                    ErrorListener errorListener = errorListeners.get(i);
                    errorListener.handleError(apiException);
                }
            }
        }
        return apiException;
    }
}

/*
 * Converts any upstream Throwable into an ApiException through HandleResponseError and re-emits it
 * as an error signal, so it fits onErrorResumeNext for Observable, Single or Flowable chains. All
 * three nested function classes share one static listener list. Each constructor overwrites that
 * list, so every instance uses the list passed to whichever function was constructed last.
 * handleError builds the exception, gives it to each listener in list order unless the exception
 * reports it has already been shown, and then returns it for the error stream.
 */
package com.pelvolio.opensdk.http.error;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import org.reactivestreams.Publisher;

/**
 * 错误处理函数<br>
 * <p>
 */
public class ErrorFunc {
    /**
     * Static and shared by every function instance; null or empty means the exception is built and
     * returned without notifying anyone.
     */
    private static List<ResponseErrorListener> mErrorListenerList;

    @NonNull
    private static ApiException handleError(Throwable throwable) {
        ApiException apiException = HandleResponseError.handleError(throwable);
        // Listeners are skipped when isHaveShow is true, so an error is not surfaced to them a
        // second time.
        if(!apiException.isHaveShow() && mErrorListenerList != null && mErrorListenerList.size() > 0) {
            int size = mErrorListenerList.size();
            for (int i = 0; i < size; i++) {
                mErrorListenerList.get(i).handleError(apiException);
            }
        }
        return apiException;
    }

    public static class ObservableFunc<T> implements Function<Throwable, ObservableSource<? extends T>> {

        public ObservableFunc(List<ResponseErrorListener> errorListenerList) {
            mErrorListenerList = errorListenerList;
        }

        @Keep
        @Override
        public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
            // The stream terminates with the converted ApiException instead of the original
            // throwable; the same pattern follows for Single and Flowable.
            return Observable.error(handleError(throwable));
        }
    }

    public static class SingleFunc<T> implements Function<Throwable, SingleSource<? extends T>> {

        public SingleFunc(List<ResponseErrorListener> errorListenerList) {
            mErrorListenerList = errorListenerList;
        }

        @Keep
        @Override
        public SingleSource<? extends T> apply(Throwable throwable) throws Exception {
            return Single.error(handleError(throwable));
        }
    }

    public static class FlowableFunc<T> implements Function<Throwable, Publisher<? extends T>> {

        public FlowableFunc(List<ResponseErrorListener> errorListenerList) {
            mErrorListenerList = errorListenerList;
        }

        @Keep
        @Override
        public Publisher<? extends T> apply(Throwable throwable) throws Exception {
            return Flowable.error(handleError(throwable));
        }
    }
}

/*
 * Turns any stream error into an ApiException, notifies registered error listeners, and re-emits
 * it as the error of a Flowable, Single or Observable, matching the function shape RxJava's
 * onErrorResumeNext takes. The three Func classes differ only in stream type. All of them delegate
 * to handleError, which maps the throwable through HandleResponseError.
 */
package com.pelvolio.opensdk.http.error;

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
 * The type Error func.
 */
public class ErrorFunc {
    /**
     * Shared by all Func instances: each constructor overwrites it, so every instance notifies the
     * list passed to the most recently constructed one.
     */
    private static List<ResponseErrorListener> mErrorListenerList;

    public static class FlowableFunc<T> implements Function<Throwable, Publisher<? extends T>> {

        public FlowableFunc(List<ResponseErrorListener> errorListenerList) {
            mErrorListenerList = errorListenerList;
        }

        @Override
        public Publisher<? extends T> apply(@NonNull Throwable throwable) throws Exception {
            return Flowable.error(handleError(throwable));
        }


    }

    public static class SingleFunc<T> implements Function<Throwable, SingleSource<? extends T>> {
        public SingleFunc(List<ResponseErrorListener> errorListenerList) {
            mErrorListenerList = errorListenerList;
        }

        @Override
        public SingleSource<? extends T> apply(@NonNull Throwable throwable) throws Exception {
            return Single.error(handleError(throwable));
        }
    }
    public static class ObservableFunc<T> implements Function<Throwable, ObservableSource<? extends T>> {

        public ObservableFunc(List<ResponseErrorListener> errorListenerList) {
            mErrorListenerList = errorListenerList;
        }

        @Override
        public ObservableSource<? extends T> apply(@NonNull Throwable throwable) throws Exception {
            return Observable.error(handleError(throwable));
        }
    }

    @NonNull
    private static ApiException handleError(@NonNull Throwable throwable) {
        Log.e("ErrorFunc", "apply: throwable=" + throwable);
        ApiException apiException = HandleResponseError.handleError(throwable);
        // Listeners run in list order on the thread that delivered the error, and only when the
        // exception is not already marked shown; a null or empty list skips notification.
        if (!apiException.isHaveShow() && mErrorListenerList != null
                && mErrorListenerList.size() > 0) {
            int size = mErrorListenerList.size();
            for (int i = 0; i < size; i++) {
                mErrorListenerList.get(i).handleError(apiException);
            }
        }


        return apiException;
    }
}

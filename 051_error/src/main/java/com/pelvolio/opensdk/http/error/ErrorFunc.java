/*
 * Turns any error from an RxJava stream into an ApiException and re-emits it as an error of the
 * matching stream type, so each nested func can serve as an onErrorResumeNext function. All three
 * funcs share one static listener list that every constructor overwrites, so the most recently
 * built func decides which listeners all of them notify.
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

public class ErrorFunc {

    /**
     * Shared by all funcs; each constructor replaces the list.
     */
    private static List<ErrorListener> errorListeners;

    public static class ObservableFunc<T> implements Function<Throwable,
            ObservableSource<? extends T>> {

        public ObservableFunc(List<ErrorListener> errorListenerList) {
            // Replaces the list for funcs created earlier too; passing null turns off notification
            // for all of them.
            errorListeners = errorListenerList;
        }

        @Override
        @Keep
        public ObservableSource<? extends T> apply(@NonNull Throwable throwable) throws Exception {
            // Never resumes with data; downstream onError receives the converted ApiException
            // instead of the original throwable.
            return Observable.error(toApiException(throwable));
        }

    }

    /**
     * @param <T>
     */
    public static class FlowableFunc<T> implements Function<Throwable,
            Publisher<? extends T>> {

        public FlowableFunc(List<ErrorListener> errorListenerList) {
            errorListeners = errorListenerList;
        }

        @Override
        @Keep
        public Publisher<? extends T> apply(@NonNull Throwable throwable) throws Exception {
            return Flowable.error(toApiException(throwable));
        }

    }

    /**
     * @param <T>
     */
    public static class SingleFunc<T> implements Function<Throwable,
            SingleSource<? extends T>> {

        public SingleFunc(List<ErrorListener> errorListenerList) {
            errorListeners = errorListenerList;
        }

        @Override
        @Keep
        public SingleSource<? extends T> apply(@NonNull Throwable throwable) throws Exception {
            return Single.error(toApiException(throwable));
        }

    }

    /**
     * Converts the throwable and notifies the listeners unless it was already shown.
     */
    @NonNull
    private static ApiException toApiException(Throwable throwable) {
        Log.e("ErrorFunc", "apply: throwable=" + throwable);
        ApiException doctorApiException = ApiExceptionConverter.convert(throwable);
        // A null or empty list skips notification, and an exception already flagged as shown is
        // not reported again.
        if (!doctorApiException.isHaveShow() && errorListeners != null &&
                errorListeners.size() > 0) {
            int size = errorListeners.size();
            // Listeners run in list order; an exception thrown by one skips the rest and
            // propagates out of apply.
            for (int i = 0; i < size; i++) {
                errorListeners.get(i).handleError(doctorApiException);
            }
        }
        return doctorApiException;
    }
}

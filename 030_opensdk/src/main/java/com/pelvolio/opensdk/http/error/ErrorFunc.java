/*
 * Supplies RxJava error-resume functions for Flowable, Single and Observable. Each replaces any
 * upstream error with an ApiException built by ErrorConverter and re-emits it as an error. Before
 * re-emitting, each registered ErrorHandler is called in list order, unless the exception reports
 * it was already shown. The handler list is one static field shared by all three function types.
 * Every constructor overwrites it, so the most recently constructed function decides the handlers
 * used by every instance.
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
 * 错误处理，下面这三个类 分别对应{@link io.reactivex.Observable}、{@link io.reactivex.Flowable}、{@link io.reactivex.Single}
 * 注明，当有多个listener时，按照注册顺序，依次处理
 */
public class ErrorFunc {
    private static List<ErrorHandler> errorListeners;

    public static class FlowableFunc<T> implements Function<Throwable, Publisher<? extends T>> {

        public FlowableFunc(List<ErrorHandler> errorListenerList) {
            errorListeners = errorListenerList;
        }

        @Override
        @Keep
        public Publisher<? extends T> apply(Throwable throwable) throws Exception {
            // The stream still ends with an error; only its type changes, so subscribers see
            // ApiException instead of the original throwable.
            return Flowable.error(toApiException(throwable));
        }
    }

    public static class SingleFunc<T> implements Function<Throwable, SingleSource<? extends T>> {

        public SingleFunc(List<ErrorHandler> errorListenerList) {
            errorListeners = errorListenerList;
        }

        @Override
        @Keep
        public SingleSource<? extends T> apply(Throwable throwable) throws Exception {
            return Single.error(toApiException(throwable));
        }
    }

    public static class ObservableFunc<T> implements Function<Throwable, ObservableSource<? extends T>> {

        public ObservableFunc(List<ErrorHandler> errorListenerList) {
            errorListeners = errorListenerList;
        }

        @Override
        @Keep
        public ObservableSource<? extends T> apply(Throwable throwable) throws Exception {
            return Observable.error(toApiException(throwable));
        }
    }

    @NonNull
    private static ApiException toApiException(Throwable e) {
        ApiException apiException = ErrorConverter.toApiException(e);
        // With a null or empty handler list no handler runs, but the exception is still returned
        // and emitted.
        if (!apiException.isHaveShow() && errorListeners != null && errorListeners.size() > 0) {
            // Size is read once before the loop, so a handler that adds to the list during this
            // pass does not extend it.
            int length = errorListeners.size();
            for (int i = 0; i < length; i++) {
                ErrorHandler errorHandler = errorListeners.get(i);
                errorHandler.handleError(apiException);
            }
        }
        return apiException;
    }
}

/*
 * Provides three RxJava error-resume functions, one each for Flowable, Single and Observable. Each
 * one maps the failing throwable to an ApiException through dispatchError and re-emits it as an
 * error source of the matching stream type. The constructors write the handler list into one
 * static field shared by all instances. So whichever function was constructed last decides which
 * handlers run for every function. dispatchError logs the error, converts it, and passes it to
 * each handler unless the exception reports isHaveShow().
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
 * 分发错误
 *
 */
public final class ErrorDispatcher {

    /**
     * The type Flowable error function.
     *
     * @param <T> the type parameter
     */
    public static final class FlowableErrorFunc<T> implements Function<Throwable, Publisher<? extends T>> {
        private FlowableErrorFunc(List<ErrorHandler> errorHandlers) {
            handlers = errorHandlers;
        }

        /**
         * The error passed downstream is the converted ApiException, not the raw throwable.
         */
        private static Publisher toErrorPublisher(Throwable throwable) {
            return Flowable.error(dispatchError(throwable));
        }

        /**
         * This has the shape of a resume function such as Flowable.onErrorResumeNext takes: a
         * throwable in, a failing publisher out.
         */
        @Override
        public final Publisher apply(Throwable throwable) {
            return toErrorPublisher(throwable);
        }
    }

    /**
     * The type Single error func.
     *
     * @param <T> the type parameter
     */
    public static final class SingleErrorFunc<T> implements Function<Throwable, SingleSource<? extends T>> {

        /**
         * Replaces the shared static handler list, so every existing error function now uses this
         * list too.
         */
        public SingleErrorFunc(List<ErrorHandler> errorHandlers) {
            handlers = errorHandlers;
        }

        private static SingleSource toErrorSingle(Throwable throwable) {
            return Single.error(dispatchError(throwable));
        }

        @Override
        public final SingleSource<? extends T> apply(Throwable throwable) {
            return toErrorSingle(throwable);
        }
    }

    /**
     * The type Observable error func.
     *
     * @param <T> the type parameter
     */
    public static final class ObservableErrorFunc<T> implements Function<Throwable, ObservableSource<? extends T>> {
        /**
         * Like the other constructors, this overwrites the static list used by every dispatcher
         * function.
         */
        public ObservableErrorFunc(List<ErrorHandler> errorHandlers) {
            handlers = errorHandlers;
        }

        private static ObservableSource toErrorObservable(Throwable throwable) {
            return Observable.error(dispatchError(throwable));
        }

        @Override
        public final ObservableSource apply(Throwable throwable) {
            return toErrorObservable(throwable);
        }
    }
    /**
     * Static and shared by all three function types; it stays null until one of them is
     * constructed.
     */
    private static List<ErrorHandler> handlers;

    @NonNull
    private static ApiException dispatchError(Throwable t) {
        // Every error is logged once under this tag, before conversion and whether or not any
        // handler runs.
        Log.e("ErrorFunc", "apply: throwable=" + t);
        ApiException e = ApiExceptionMapper.convert(t);
        // No handler runs when the exception reports isHaveShow() true, or when the list is null
        // or empty. Otherwise handlers are called in list order with the same exception object.
        if (!e.isHaveShow() && handlers != null && handlers.size() > 0) {
            for (int i = 0, size = handlers.size(); i < size; i++) {
                handlers.get(i).handleError(e);
            }
        }
        // The same instance the handlers saw becomes the error emitted downstream.
        return e;
    }

}

/*
 * Replaces an Observable's error with the converted ApiException, so downstream onError receives
 * that exception after the error handlers have run.
 */
package com.pelvolio.opensdk.http.error;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class ObservableErrorFunction<E> extends ErrorFunction<ObservableSource<? extends E>> {

    public ObservableErrorFunction(List<ErrorHandler> errorHandlers) {
        super(errorHandlers);
    }

    @Override
    public ObservableSource<? extends E> apply(Throwable throwable) throws Exception {
        return Observable.error(convertError(throwable));
    }
}

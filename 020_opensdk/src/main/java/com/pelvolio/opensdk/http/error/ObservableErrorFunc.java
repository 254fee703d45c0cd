/*
 * Error function for Observable chains: after the listeners run, the ApiException is returned as
 * an Observable that fails at once, so the error keeps flowing downstream.
 */
package com.pelvolio.opensdk.http.error;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

public class ObservableErrorFunc<E> extends BaseErrorFunc {

    public ObservableErrorFunc(List errorListenerList) {
        super(errorListenerList);
    }

    ObservableSource<? extends E> errorObservable(ApiException apiException) {
        return Observable.error(apiException);
    }

    @Override
    Object toErrorResult(ApiException apiException) {
        return errorObservable(apiException);
    }
}

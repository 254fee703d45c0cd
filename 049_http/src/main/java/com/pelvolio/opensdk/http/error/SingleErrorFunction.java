/*
 * Single counterpart of ObservableErrorFunction: the upstream error is converted, passed to the
 * handlers, and re-emitted as Single.error.
 */
package com.pelvolio.opensdk.http.error;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public final class SingleErrorFunction<E> extends ErrorFunction<SingleSource<? extends E>> {

    public SingleErrorFunction(List<ErrorHandler> errorHandlers) {
        super(errorHandlers);
    }

    @Override
    public SingleSource<? extends E> apply(Throwable throwable) throws Exception {
        return Single.error(convertError(throwable));
    }
}

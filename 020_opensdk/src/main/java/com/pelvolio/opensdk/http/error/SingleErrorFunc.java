/*
 * Single counterpart of the Observable variant: after the listeners run, the ApiException is
 * returned as a Single that errors immediately, so the failure continues downstream.
 */
package com.pelvolio.opensdk.http.error;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public final class SingleErrorFunc<E> extends BaseErrorFunc {
    public SingleErrorFunc(List errorListenerList) {
        super(errorListenerList);
    }

    SingleSource<? extends E> errorSingle(ApiException apiException) {
        return Single.error(apiException);
    }

    @Override
    Object toErrorResult(ApiException apiException) {
        return errorSingle(apiException);
    }
}

/*
 * Base RxJava error function that turns any Throwable into an ApiException and passes it to each
 * registered ErrorListener, unless the exception is already marked as shown. It then hands the
 * exception to the subclass's toErrorResult, which builds the value the stream receives. Listeners
 * run synchronously, in list order, before that value is returned.
 */
package com.pelvolio.opensdk.http.error;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

import java.util.List;

public abstract class BaseErrorFunc<T> implements Function<Throwable, T> {

    /**
     * May be null or empty; either case skips notification.
     */
    private List<ErrorListener> errorListeners;

    public BaseErrorFunc(List<ErrorListener> errorListenerList) {
        errorListeners = errorListenerList;
    }

    @NonNull
    private ApiException dispatchError(Throwable throwable) {
        ApiException apiException = new ErrorConverter().convert(throwable);
        if (!apiException.isHaveShow() && errorListeners != null && errorListeners.size() > 0) {
            int size = errorListeners.size();
            for (int i = 0; i < size; i++) {
                //开发者监听http请求错误
                errorListeners.get(i).handleError(apiException);
            }
        }
        return apiException;
    }

    @Keep
    @Override
    public T apply(Throwable throwable) throws Exception {
        //在读异常时，先通知全局监听者统一处理
        return toErrorResult(dispatchError(throwable));
    }

    /**
     * Subclasses wrap the exception in their own error source type.
     */
    abstract T toErrorResult(ApiException apiException);
}

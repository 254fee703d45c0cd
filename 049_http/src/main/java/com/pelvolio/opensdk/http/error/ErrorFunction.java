/*
 * Base for the onErrorResumeNext functions. Subclasses wrap the ApiException from convertError in
 * an error stream of their own type.
 */
package com.pelvolio.opensdk.http.error;

import android.support.annotation.NonNull;

import io.reactivex.functions.Function;

import java.util.List;

public abstract class ErrorFunction<T> implements Function<Throwable, T> {

    private List<ErrorHandler> errorHandlers;

    public ErrorFunction(List<ErrorHandler> errorHandlers) {
        this.errorHandlers = errorHandlers;
    }

    /**
     * 将异常转化成自定义异常，同时交给全局处理器
     */
    @NonNull
    protected ApiException convertError(Throwable throwable) {
        ApiException exception = new ErrorConverter().convert(throwable);
        // Handlers run in list order, and only when the exception is not already marked as shown.
        // A null or empty list skips them; the exception is returned either way.
        if (!exception.isHaveShow() && errorHandlers != null && errorHandlers.size() > 0) {
            for (int i = 0, len = errorHandlers.size(); i < len; i++) {
                ErrorHandler handler = errorHandlers.get(i);
                handler.handleError(exception);
            }
        }
        return exception;
    }

}

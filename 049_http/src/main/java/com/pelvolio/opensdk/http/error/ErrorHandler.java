/*
 * Receives each converted ApiException; EMPTY ignores it.
 */
package com.pelvolio.opensdk.http.error;

public interface ErrorHandler {

    ErrorHandler EMPTY = exception -> {
    };

    void handleError(ApiException exception);
}

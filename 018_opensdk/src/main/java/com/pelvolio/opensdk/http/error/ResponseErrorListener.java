/*
 * Callback for ApiExceptions raised by ErrorFunc; EMPTY ignores them.
 */
package com.pelvolio.opensdk.http.error;

public interface ResponseErrorListener {

    void handleError(ApiException exception);

    ResponseErrorListener EMPTY = e -> {
    };
}

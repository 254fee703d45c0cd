/*
 * Contract for the log sink that Logging delegates to. It has level methods that take a message
 * with zero or more format arguments, plus an object overload, JSON and XML formatting helpers,
 * and a raw println with an explicit priority and tag.
 */
package com.pelvolio.opensdk.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/*参数
Object... args 参数，可以是0~n个
*/
public interface Printer {

    /**
     * Returns a Printer so a tag can be set and a level call chained on the result.
     */
    Printer tag(@Nullable String tag);

    void d(@NonNull String message, @Nullable Object... args);

    void d(@Nullable Object object);

    void e(@NonNull String message, @Nullable Object... args);

    void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args);

    void w(@NonNull String message, @Nullable Object... args);

    void i(@NonNull String message, @Nullable Object... args);

    void v(@NonNull String message, @Nullable Object... args);

    void wtf(@NonNull String message, @Nullable Object... args);

    void json(@Nullable String json);

    void xml(@Nullable String xml);

    /**
     * The lowest-level entry point; Logging.log routes here with the priority and tag unchanged.
     */
    void println(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable);
}

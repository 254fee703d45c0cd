/*
 * Static logging facade that forwards each call to a replaceable Printer, which defaults to
 * DefaultPrinter. Output happens only while the debug flag is on. The flag starts false, so
 * nothing prints until isDebug(true) is called. The printer and the flag are static, so one call
 * changes output for every caller in the process. The request level is also held here, but this
 * class only ever reads it, so it stays NONE.
 */
package com.pelvolio.opensdk.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelvolio.opensdk.http.core.RequestInterceptor;

public final class Logging {

    /**
     * Swapped by printer(Printer); every later call on this class goes to the new instance.
     */
    @NonNull
    private static Printer printer = new DefaultPrinter();
    /**
     * Defaults to off, so each level method below is a no-op until enabled.
     */
    private static boolean isDebug = false;
    /**
     * Only a getter exists in this class, so callers such as the request interceptor see NONE
     * unless it is changed elsewhere.
     */
    private static RequestInterceptor.Level mRequestLevel = RequestInterceptor.Level.NONE;

    private Logging() {
        // no instance
    }

    public static void printer(@NonNull Printer printer) {
        Logging.printer = printer;
    }

    /**
     * Unlike the other methods this does not check isDebug, so calls chained on the returned
     * Printer print even when debugging is off.
     */
    public static Printer tag(@Nullable String tag) {
        return printer.tag(tag);
    }

    public static void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        if (isDebug) {
            printer.println(priority, tag, message, throwable);
        }
    }

    public static void log(int priority, @Nullable String tag, @Nullable String message) {
        if (isDebug) {
            // Delegates to the four-argument overload with a null throwable; that overload repeats
            // the debug check.
            log(priority, tag, message, null);
        }
    }

    public static void d(@NonNull String message, @Nullable Object... args) {
        if (isDebug) {
            printer.d(message, args);
        }
    }

    public static void d(@Nullable Object object) {
        if (isDebug) {
            printer.d(object);
        }
    }

    public static void e(@NonNull String message, @Nullable Object... args) {
        if (isDebug) {
            printer.e(message, args);
        }
    }

    /**
     * The throwable comes first so it can be told apart from the varargs of e(String, Object...).
     */
    public static void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
        if (isDebug) {
            printer.e(throwable, message, args);
        }
    }

    public static void i(@NonNull String message, @Nullable Object... args) {
        if (isDebug) {
            printer.i(message, args);
        }
    }

    public static void v(@NonNull String message, @Nullable Object... args) {
        if (isDebug) {
            printer.v(message, args);
        }
    }

    public static void w(@NonNull String message, @Nullable Object... args) {
        if (isDebug) {
            printer.w(message, args);
        }
    }

    public static void wtf(@NonNull String message, @Nullable Object... args) {
        if (isDebug) {
            printer.wtf(message, args);
        }
    }

    /**
     * Formats the json content and print it
     *
     * @param json the json content
     */
    public static void json(@Nullable String json) {
        if (isDebug) {
            printer.json(json);
        }
    }

    /**
     * Formats the xml content and print it
     *
     * @param xml the xml content
     */
    public static void xml(@Nullable String xml) {
        if (isDebug) {
            printer.xml(xml);
        }
    }

    /**
     * Turns all output on or off at once for every caller.
     */
    public static void isDebug(boolean isDebug) {
        Logging.isDebug = isDebug;
    }

    public static RequestInterceptor.Level getRequestLevel() {
        return mRequestLevel;
    }
}

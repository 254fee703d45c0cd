/*
 * Static logging facade that forwards each call to one replaceable Printer, which starts as a
 * DefaultPrinter. Every output method first checks a shared enabled flag that starts false, so
 * nothing reaches the printer until setEnabled(true) is called. The flag and the printer are
 * process-wide statics shared by all callers.
 */
package com.pelvolio.opensdk.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 日志工具类
 */
public final class Logger {
    @NonNull
    private static Printer logger = new DefaultPrinter();

    private static boolean enabled = false;

    private Logger() {

    }

    /**
     * Replaces the printer for all later calls, whether logging is enabled or not.
     */
    public static void setLogger(@NonNull Printer val) {
        logger = val;
    }

    /**
     * Not gated by the enabled flag: the returned Printer comes straight from logger.tag and is
     * outside this class's enabled check.
     */
    public static Printer getLogger(@Nullable String tag) {
        return logger.tag(tag);
    }

    public static void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
        if (enabled) {
            logger.println(priority, tag, message, t);
        }
    }

    public static void log(int priority, @Nullable String tag, @Nullable String message) {
        if (enabled) {
            // Checks the flag twice, once here and again in the four-argument overload, which it
            // calls with a null throwable.
            log(priority, tag, message, null);
        }
    }

    public static void verbose(@NonNull String message, @Nullable Object... args) {
        if (enabled) {
            logger.v(message, args);
        }
    }

    public static void print(@Nullable Object object) {
        if (enabled) {
            logger.d(object);
        }
    }

    public static void debug(@NonNull String message, @Nullable Object... args) {
        if (enabled) {
            logger.d(message, args);
        }
    }

    public static void error(@Nullable Throwable t, @NonNull String message, @Nullable Object... args) {
        if (enabled) {
            logger.e(t, message, args);
        }
    }

    public static void info(@NonNull String message, @Nullable Object... args) {
        if (enabled) {
            logger.i(message, args);
        }
    }

    public static void warn(@NonNull String message, @Nullable Object... args) {
        if (enabled) {
            logger.w(message, args);
        }
    }

    /**
     * Sent to the printer's wtf level.
     */
    public static void fatal(@NonNull String message, @Nullable Object... args) {
        if (enabled) {
            logger.wtf(message, args);
        }
    }

    /**
     * Uses the same printer level as verbose.
     */
    public static void trace(@NonNull String message, @Nullable Object... args) {
        if (enabled) {
            logger.v(message, args);
        }
    }

    public static void json(@Nullable String json) {
        if (enabled) {
            logger.json(json);
        }
    }

    public static void xml(@Nullable String xml) {
        if (enabled) {
            logger.xml(xml);
        }
    }

    public static void setEnabled(boolean val) {
        enabled = val;
    }
}

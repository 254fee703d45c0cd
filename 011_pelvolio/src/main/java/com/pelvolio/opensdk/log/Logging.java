/*
 * A static logging facade that forwards calls to one replaceable Printer and drops them unless
 * setDebug has switched debug output on. The printer, the debug flag and the request level are
 * process-wide static state shared by every caller. TagLogger wraps the tagged form for callers
 * that pass a tag on each call. The request level is only stored here for other code to read, and
 * no logging method consults it.
 */
package com.pelvolio.opensdk.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 日志工具
 */

public final class Logging {

  /**
   * Starts as a DefaultPrinter; printer(...) swaps it for all later calls from every caller.
   */
  @NonNull private static Printer printer = new DefaultPrinter();
  /**
   * False by default, so every gated method below stays silent until setDebug(true) is called.
   */
  private static boolean isDebug = false;

  private static LogLevel.RequestLevel mRequestLevel = LogLevel.RequestLevel.NONE;

  private Logging() {

  }

  public static void printer(@NonNull Printer printer) {
    Logging.printer = printer;

  }

  /**
   * This method does not check isDebug and returns whatever printer.tag gives. TagLogger calls
   * therefore reach the printer even when debug is off, unless the printer filters them itself.
   */
  public static Printer tag(@Nullable String tag) {
    return printer.tag(tag);
  }

  public static void log(int priority, @Nullable String tag, @Nullable String message,
      @Nullable Throwable throwable) {
    if (isDebug) {
      printer.println(priority, tag, message, throwable);
    }
  }

  /**
   * Hands a null throwable to the four-argument overload, which checks isDebug again.
   */
  public static void log(int priority, @Nullable String tag, @Nullable String message) {
    if (isDebug) {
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

  public static void e(@Nullable Throwable throwable, @NonNull String message,
      @Nullable Object... args) {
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

  public static void json(@Nullable String json) {
    if (isDebug) {
      printer.json(json);
    }
  }

  public static void xml(@Nullable String xml) {
    if (isDebug) {
      printer.xml(xml);
    }
  }

  /**
   * Each helper builds a tagged printer through tag(), so the isDebug gate in this class does not
   * apply to them. The exception is log2, which goes through Logging.log and is gated.
   */
  public static class TagLogger {

    public static void verbose(String tag, String message) {
      tag(tag).v(message);
    }

    public static void verbose(String tag, String message, Throwable t) {
      tag(tag).v(message, t);
    }

    public static void debug(String tag, String message) {
      tag(tag).d(message);
    }

    public static void debug(String tag, String message, Throwable t) {
      tag(tag).d(message, t);
    }

    public static void info(String tag, String message) {
      tag(tag).i(message);
    }

    public static void info(String tag, String message, Throwable t) {
      tag(tag).i(message, t);
    }

    public static void warn(String tag, String message) {
      tag(tag).w(message);
    }

    public static void warn(String tag, String message, Throwable t) {
      tag(tag).w(message, t);
    }

    /**
     * Sends the throwable with an empty message.
     */
    public static void warn(String tag, Throwable t) {
      tag(tag).w("", t);
    }

    public static void error(String tag, String message) {
      tag(tag).e(message);
    }

    public static void error(String tag, String message, Throwable t) {
      tag(tag).e(message, t);
    }

    public static void logError(String tag, String message) {
      error(tag, message);
    }

    /**
     * Behaves like the three-argument form with an empty message and ends up in error(tag, "", t).
     */
    public static void logError(String tag, Throwable t) {
      logError(tag, "", t);
    }

    public static void logError(String tag, String message, Throwable t) {
      error(tag, message, t);
    }

    public static void log2(int priority, String tag, String msg) {
      Logging.log(priority, tag, msg);
    }
  }

  public static void setDebug(boolean debug) {
    Logging.isDebug = debug;
  }

  public static boolean isDebug() {
    return isDebug;
  }

  public static LogLevel.RequestLevel getRequestLevel() {
    return mRequestLevel;
  }

  /**
   * Only stores the level; within this class it is read back only by getRequestLevel.
   */
  public static void setRequestLevel(LogLevel.RequestLevel requestLevel) {
    Logging.mRequestLevel = requestLevel;
  }
}

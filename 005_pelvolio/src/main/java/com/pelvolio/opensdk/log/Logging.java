package com.pelvolio.opensdk.log;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Static logging facade over a replaceable Printer. Every call is dropped unless debug mode has
 * been switched on.
 */
public final class Logging {

	@NonNull
	private static Printer printer = new DefaultPrinter();

	/**
	 * Off by default, so nothing prints until setDebug(true) is called.
	 */
	private static boolean isDebug = false;
	private static LogLevel.RequestLevel mRequestLevel = LogLevel.RequestLevel.NONE;

	private Logging() {
	}

	// region Debugging

	public static void printer(@NonNull Printer printer) {
		// Affects every later call, including calls made through the nested Log class.
		Logging.printer = printer;
	}

	/**
	 * Not gated by isDebug. The returned Printer writes regardless of debug mode.
	 */
	public static Printer tag(@Nullable String tag) {
		return printer.tag(tag);
	}

	// endregion

	// region Basic Log Functions

	/**
	 * General lob method to print log.
	 *
	 * @param priority The priority/type of this log message
	 * @param tag      Used to identify the source of a log message.  It usually identifies
	 *                 the class or activity where the log call occurs.
	 * @param msg      The message you would like logged. It will be converted to a string by
	 *                 {@link Printer#println(int, String, String, Throwable)}.
	 * @param tr       An exception to log
	 */
	public static void log(int priority, @Nullable String tag, @Nullable String msg, @Nullable Throwable tr) {
		if (isDebug()) {
			printer.println(priority, tag, msg, tr);
		}
	}

	/**
	 * General lob method to print log.
	 *
	 * @param priority The priority/type of this log message
	 * @param tag      Used to identify the source of a log message.  It usually identifies
	 *                 the class or activity where the log call occurs.
	 * @param msg      The message you would like logged. It will be converted to a string by
	 *                 {@link Printer#println(int, String, String, Throwable)}.
	 */
	public static void log(int priority, @Nullable String tag, @Nullable String msg) {
		if (isDebug()) {
			log(priority, tag, msg, null);
		}
	}

	/**
	 * @param message The message you would like logged.
	 * @param args    Arguments referenced by format specifiers in the format string.
	 */
	public static void d(@NonNull final String message, @Nullable Object... args) {
		if (isDebug()) {
			printer.d(message, args);
		}
	}

	public static void d(@Nullable Object object) {
		if (isDebug()) {
			printer.d(object);
		}
	}

	public static void e(@NonNull final String message, @Nullable Object... args) {
		if (isDebug()) {
			printer.e(message, args);
		}
	}

	public static void e(@Nullable Throwable throwable, @NonNull String message, @Nullable Object... args) {
		if (isDebug()) {
			printer.e(throwable, message, args);
		}
	}

	public static void i(@NonNull final String message, @Nullable Object... args) {
		if (isDebug()) {
			printer.i(message, args);
		}
	}

	public static void v(@NonNull final String message, @Nullable Object... args) {
		if (isDebug()) {
			printer.v(message, args);
		}
	}

	public static void w(@NonNull final String message, @Nullable Object... args) {
		if (isDebug()) {
			printer.w(message, args);
		}
	}

	/**
	 * Tip: Log message with "What a Terrible Failure"
	 *
	 * @param message The message you would like logged.
	 * @param args    Arguments referenced by format specifiers in the format string.
	 */
	public static void wtf(@NonNull final String message, @Nullable Object... args) {
		if (isDebug()) {
			printer.wtf(message, args);
		}
	}

	public static void d(final String tag, final String message) {
		if (isDebug()) {
			// Numeric priorities follow android.util.Log: 2 VERBOSE, 3 DEBUG, 4 INFO, 5 WARN, 6
			// ERROR, 7 ASSERT.
			log(3, tag, message);
		}
	}

	public static void e(final String tag, final String message) {
		if (isDebug()) {
			log(6, tag, message);
		}
	}

	public static void i(final String tag, final String message) {
		if (isDebug()) {
			log(4, tag, message);
		}
	}

	public static void v(final String tag, final String message) {
		if (isDebug()) {
			log(2, tag, message);
		}
	}

	public static void w(final String tag, final String message) {
		if (isDebug()) {
			log(5, tag, message);
		}
	}

	public static  void wtf(final String tag, final String message) {
		if (isDebug()) {
			log(7, tag, message);
		}
	}

	/**
	 * Formats the json content and print it
	 *
	 * @param json the json content
	 */
	public static void json(@Nullable String json) {
		if (isDebug()) {
			printer.json(json);
		}
	}

	/**
	 * Formats the xml content and print it
	 *
	 * @param xml the xml content
	 */
	public static void xml(@Nullable String xml) {
		if (isDebug()) {
			printer.xml(xml);
		}
	}

	public static void setDebug(boolean debug) {
		isDebug = debug;
	}

	public static boolean isDebug() {
		return isDebug;
	}

	/**
	 * This class only stores the request level and never reads it.
	 */
	public static LogLevel.RequestLevel getRequestLevel() {
		return mRequestLevel;
	}

	public static void setRequestLevel(LogLevel.RequestLevel requestLevel) {
		mRequestLevel = requestLevel;
	}


	/**
	 * Has the same method signatures as android.util.Log, so calls written for that class compile
	 * against this one. Every method goes through Logging and stays silent when debug is off.
	 */
	public static class Log{
		public static void v(String tag, String msg) {
			Logging.v(tag,msg);
		}
		public static void v(String tag, String msg, Throwable tr) {
			Logging.log(2,tag,msg,tr);
		}

		public static void d(String tag, String msg) {
			Logging.d(tag,msg);
		}

		public static void d(String tag, String msg, Throwable tr) {
			Logging.log(3,tag,msg,tr);
		}

		public static void i(String tag, String msg) {
			Logging.i(tag,msg);
		}

		public static void i(String tag, String msg, Throwable tr) {
			Logging.log(4,tag,msg,tr);
		}

		public static void w(String tag, String msg) {
			Logging.w(tag,msg);
		}

		public static void w(String tag, String msg, Throwable tr) {
			Logging.log(5,tag,msg,tr);
		}

		public static void w(String tag, Throwable tr) {
			// Throwable-only overloads log an empty message along with the throwable.
			Logging.log(5,tag,"",tr);
		}

		public static void e(String tag, String msg) {
			Logging.e(tag,msg);
		}

		public static void e(String tag, String msg, Throwable tr) {
			Logging.log(6,tag,msg,tr);
		}

		public static void wtf(String tag, String msg) {
			Logging.wtf(tag,msg);
		}

		public static void wtf(String tag, Throwable tr) {
			wtf(tag, "", tr);
		}

		public static void wtf(String tag, String msg, Throwable tr){
			Logging.log(7,tag,msg,tr);
		}

		public static void println(int priority, String tag, String msg){
			Logging.log(priority,tag,msg);
		}

	}


}

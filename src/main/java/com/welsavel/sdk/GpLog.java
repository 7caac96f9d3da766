/*
 * Writes to Logcat through static helpers, most of which check one process-wide flag, and through
 * instances that add their own enabled flag and a numeric id. Every path ends in printChunked,
 * which splits long text into pieces and substitutes a default tag or message for empty ones. The
 * callingMethods variants build a fresh stack trace and print the calling frames at error level.
 */
package com.welsavel.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lightweight utility class used to print log messages to the Logcat output.
 */
public class GpLog {
	/**
	 * Prefix for each message written by log(); for example, id 7 and "ready" give "[7] ready".
	 */
	private final int logId;
	/**
	 * Largest piece printChunked passes to a single Log.println call; a 9000-character message is
	 * printed as 4000, 4000 and 1000 characters.
	 */
	public final static int MAX_LINE_LENGTH = 4000;

	public void log(final String message) {
		// Printed only when both this instance's flag and the global flag are true; the instance
		// flag starts false, so setEnabled(true) must be called first.
		printLogIfEnabled(Log.DEBUG, "gp-SDK", String.format(Locale.US, "[%d] %s", logId, message), enabled);
	}

	private boolean enabled;

	private static final AtomicBoolean globalLoggingEnabled = new AtomicBoolean(true);

	private static void printLog(final int logLevel, final String tag, final String message) {
		printLogIfEnabled(logLevel, tag, message, globalLoggingEnabled.get());
	}

	public static void callingMethods() {
		if (!globalLoggingEnabled.get()) {
			return;
		}

		// A fresh exception's trace has this method at index 0, so indexes 1 to 3 print the caller
		// and up to two frames above it, stopping early on a shallow stack.
		final StackTraceElement[] trace = new Exception().getStackTrace();
		final StringBuilder sb = new StringBuilder();
		final Formatter f = new Formatter(sb, Locale.US);

		for (int i = 1; i < 4; i++) {
			if (trace.length < i + 1)
				break;
			final StackTraceElement element = trace[i];
			f.format("%s.%s:%d\n", element.getClassName(), element.getMethodName(), element.getLineNumber());
		}

		// A null tag makes printChunked fall back to "gp-SDK".
		printChunked(Log.ERROR, null, sb.toString());
	}

	@SuppressWarnings("unused")
	public static void d(final String tag, final String message) {
		printLog(Log.DEBUG, tag, message);
	}

	@SuppressWarnings("unused")
	public static void dev(final String format, final Object... args) {
		if (!globalLoggingEnabled.get()) {
			return;
		}
		final StringBuilder builder = new StringBuilder();
		final Formatter formatter = new Formatter(builder, Locale.US);
		formatter.format(format, args);
		printChunked(Log.ERROR, null, builder.toString());
	}

	@SuppressWarnings("unused")
	public static void e(final String tag, final String message) {
		printLog(Log.ERROR, tag, message);
	}
	

	/**
	 * isEnabled is the caller's own gate; the global flag is checked as well, so turning it off
	 * also silences instance logging.
	 */
	private static void printLogIfEnabled(final int logLevel, final String tag, final String message, final boolean isEnabled) {
		if (!isEnabled || !globalLoggingEnabled.get()) {
			return;
		}

		printChunked(logLevel, tag, message);
	}
	
	public static void d(String tag, String format, Object... objs) {
		printFormattedLog(Log.DEBUG, tag, format, objs);
	}
	
	public static void e(String tag, String format, Object... objs) {
		printFormattedLog(Log.ERROR, tag, format, objs);
	}
	
	@SuppressWarnings("resource")
	private static void printFormattedLog(int logLevel, String tagIn, String format, Object... objs) {
		final StringBuilder builder = new StringBuilder();
		new Formatter(builder, Locale.US).format(format, objs);
		printChunked(logLevel, tagIn, builder.toString());
	}
	
	public static void dev(String format) {
		printLog(Log.ERROR, null, format);
	}

	public static void callingMethods(final String message) {
		if (!globalLoggingEnabled.get()) {
			return;
		}

		final StackTraceElement[] trace = new Exception().getStackTrace();
		final StringBuilder sb = new StringBuilder();
		final Formatter f = new Formatter(sb, Locale.US);

		f.format("%s\n", message);
		// Indexes 1 to 5 give up to five caller frames after the message line.
		for (int i = 1; i < 6; i++) {
			if (trace.length < i + 1)
				break;
			final StackTraceElement element = trace[i];
			f.format("%s.%s:%d\n", element.getClassName(), element.getMethodName(), element.getLineNumber());
		}

		printChunked(Log.ERROR, null, sb.toString());
	}

	/**
	 * Prints the first MAX_LINE_LENGTH characters, then recurses on the remainder with the already
	 * defaulted tag. A null or empty message prints an empty string.
	 */
	private static void printChunked(final int logLevel, final String tag, final String message) {
		final String messageString = checkString(message, "");
		final String tagString = checkString(tag, "gp-SDK");
		
		if (messageString.length() > MAX_LINE_LENGTH) {
			Log.println(logLevel, tagString, messageString.substring(0, MAX_LINE_LENGTH));
			printChunked(logLevel, tagString, messageString.substring(MAX_LINE_LENGTH));
		}
		else {
			Log.println(logLevel, tagString, messageString);
		}
	}
	
	public static String checkString(final String string, final String defaultValue) {
		// TextUtils.isEmpty treats both null and "" as empty.
		if (TextUtils.isEmpty(string)) {
			return defaultValue;
		}

		return string;
	}

	public static void i(final String tag, final String message) {
		printLog(Log.INFO, tag, message);
	}

	public static boolean isGlobalLoggingEnabled() {
		return globalLoggingEnabled.get();
	}

	public static void logStackTrace(Throwable e) {
		// A null throwable is ignored; otherwise its full stack trace goes out at error level
		// under the default tag.
		if(e == null) return;
		
		e(null, Log.getStackTraceString(e));
	}

	public static void setGlobalLoggingIsEnabled(final boolean isEnabled) {
		globalLoggingEnabled.set(isEnabled);
	}

	@SuppressWarnings("unused")
	public static void v(final String tag, final String message) {
		printLog(Log.VERBOSE, tag, message);
	}

	@SuppressWarnings("unused")
	public static void w(final String tag, final String message) {
		printLog(Log.WARN, tag, message);
	}

	public static void wtf(final String tag, final String message) {
		printLog(Log.ASSERT, tag, message);
	}

	public GpLog(final int logId) {
		super();
		this.logId = logId;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
	}
}

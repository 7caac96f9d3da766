package com.welsavel.sdk;

import android.util.Log;

import java.util.Arrays;

/**
 * The default implementation of {@link SdkLogger}. Messages with a priority
 * below the configured log level are suppressed, and nothing is logged while
 * global logging in {@link GpLog} is disabled.
 */
@Deprecated
public class SdkDefaultLogger implements SdkLogger {
    private int logLevel;

    @SuppressWarnings("unused")
    public SdkDefaultLogger() {
        this(Log.ERROR);
    }

    public SdkDefaultLogger(int level) {
        super();
        this.logLevel = level;
    }

    @Override
    public void v(String tag, String msg) {
    }

    @Override
    public void v(String tag, String msg, Throwable exception) {
        if (isLoggable(tag, Log.VERBOSE))
            logMessage(Log.VERBOSE, false, tag, msg, exception);
    }

    @Override
    public void v(String tag, String msg, Object... args) {
        if (isLoggable(tag, Log.VERBOSE))
            logMessage(Log.VERBOSE, false, tag, msg, args);
    }

    @Override
    public void d(String tag, String msg) {
        if (isLoggable(tag, Log.DEBUG))
            logMessage(Log.DEBUG, false, tag, msg);
    }

    @Override
    public void d(String tag, String msg, Throwable exception) {
        if (isLoggable(tag, Log.DEBUG))
            logMessage(Log.DEBUG, false, tag, msg, exception);
    }

    @Override
    public void d(String tag, String msg, Object... args) {
        if (isLoggable(tag, Log.DEBUG))
            logMessage(Log.DEBUG, false, tag, msg, args);
    }

    @Override
    public void debugEntire(String tag, String msg, Object... args) {
        if (isLoggable(tag, Log.DEBUG))
            logMessage(Log.DEBUG, true, tag, msg, args);
    }

    @Override
    public void i(String tag, String msg) {
        if (isLoggable(tag, Log.INFO))
            logMessage(Log.INFO, false, tag, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable exception) {
        if (isLoggable(tag, Log.INFO))
            logMessage(Log.INFO, false, tag, msg, exception);
    }

    @Override
    public void i(String tag, String msg, Object... args) {
        if (isLoggable(tag, Log.INFO))
            logMessage(Log.INFO, false, tag, msg, args);
    }

    @Override
    public void w(String tag, String msg) {
        if (isLoggable(tag, Log.WARN))
            logMessage(Log.WARN, false, tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable exception) {
        if (isLoggable(tag, Log.WARN))
            logMessage(Log.WARN, false, tag, msg, exception);
    }

    @Override
    public void w(String tag, String msg, Object... args) {
        if (isLoggable(tag, Log.WARN))
            logMessage(Log.WARN, false, tag, msg, args);
    }

    @Override
    public void e(String tag, String msg) {
        if (isLoggable(tag, Log.ERROR))
            logMessage(Log.ERROR, false, tag, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable exception) {
        if (isLoggable(tag, Log.ERROR))
            logMessage(Log.ERROR, false, tag, msg, exception);
    }

    @Override
    public void e(String tag, String msg, Object... args) {
        if (isLoggable(tag, Log.ERROR))
            logMessage(Log.ERROR, false, tag, msg, args);
    }

    @Override
    public void wtf(String tag, String msg) {
        if (isLoggable(tag, 8))
            logMessageFull(8, false, true, tag, msg);
    }

    @Override
    public void wtf(String tag, String msg, Throwable exception) {
        if (isLoggable(tag, 8))
            logMessageFull(8, false, true, tag, msg, exception);
    }

    @Override
    public void wtf(String tag, String msg, Object... args) {
        if (isLoggable(tag, 8))
            logMessageFull(8, false, true, tag, msg, args);
    }

    @Override
    public void log(int priority, String tag, String msg) {
        log(priority, tag, msg, false);
    }

    @Override
    public void log(int priority, String tag, String msg, boolean override) {
        if (override || isLoggable(tag, priority))
            logMessage(priority, false, tag, msg);
    }

    @Override
    public int getLogLevel() {
        return logLevel;
    }

    @Override
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    @Override
    public boolean isLoggable(String tag, int level) {
        return logLevel <= level;
    }

    /**
     * Writes a log message to the log if global logging is enabled.
     *
     * If the last argument in {@code varargs} is a {@link Throwable exception},
     * then the {@link Log#getStackTraceString(Throwable) stack trace} for that
     * exception will be appended to the message.
     *
     * @param level Log level for the attempted log message.
     * @param doChulnked Whether messages over 4K should be chunked when logged.
     * @param tag Tag for the logger.
     * @param msg Message to log, with optional "{}" in it to substitute the arguments.
     * @param varargs Values for "{}" substitutions, optionally followed by an exception.
     */
    private static void logMessage(int level, boolean doChulnked, String tag, String msg, Object... varargs) {
        logMessageFull(level, doChulnked, false, tag, msg, varargs);
    }

    private static void logMessageFull(int level, boolean doChunked, boolean wtf, String tag, String msg, Object... varargs) {
        if(!GpLog.isGlobalLoggingEnabled()) {
            return;
        }
        String message;

        if (varargs != null && varargs.length > 0 && varargs[varargs.length - 1] instanceof Throwable) {
            Object[] newVarargs = Arrays.copyOf(varargs, varargs.length - 1);
            Throwable exception = (Throwable)varargs[varargs.length - 1];
            message = formatMessage(msg, newVarargs) + "\n" + Log.getStackTraceString(exception);
        } else {
            message = formatMessage(msg, varargs);
        }

        if (!doChunked || message.length() <= ENTRY_MAX_LEN) {
            if(wtf) {
                Log.wtf(tag, message);
            } else {
                Log.println(level, tag, message);
            }
            return;
        }

        int chunks = message.length() / ENTRY_MAX_LEN;
        if (message.length() % ENTRY_MAX_LEN > 0) {
            chunks += 1;
        }

        for (int i = 0; i < chunks; i++) {
            int max = (i+1) * ENTRY_MAX_LEN;
            if (max >= message.length()) {
                max = message.length();
            }

            if(wtf) {
                Log.wtf(tag, "Log message chunk " + (i+1) + " of " + chunks + ":\n" + message.substring(i * ENTRY_MAX_LEN, max));
            } else {
                Log.println(level, tag, "Log message chunk " + (i+1) + " of " + chunks + ":\n" + message.substring(i * ENTRY_MAX_LEN, max));
            }
        }
    }

    /**
     * Formats a string by inserting each object in order instead of "{}"
     * substitution tokens.  If the formatting fails for some reason, the plain
     * {@code msg} is concatenated with the stringified varargs, and that's
     * returned.
     * @param msg String to format, with optional "{}" in it to substitute the arguments.
     * @param varargs Values for "{}" substitutions.
     * @return Formatted string.
     */
    private static String formatMessage(String msg, Object... varargs) {
        try {
            return String.format(msg.replaceAll("\\{\\}", "%s"), varargs);
        } catch(Exception e) {
            return msg + Arrays.toString(varargs);
        }
    }
}

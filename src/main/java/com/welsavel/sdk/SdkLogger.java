package com.welsavel.sdk;

/**
 * Basic logger interface for gp-SDK.
 *
 * Messages may contain "{}" tokens that are replaced by the optional
 * arguments. A Throwable passed as the last argument is not used for
 * substitution; its stack trace is appended to the message instead.
 */
@SuppressWarnings("JavaDoc")
@Deprecated
public interface SdkLogger {
    int ENTRY_MAX_LEN = 4000;

    void v(String tag, String msg);

    void v(String tag, String msg, Throwable tr);

    /**
     * Logs at the verbose level.
     */
    void v(String tag, String msg, Object... objs);

    /**
     * Logs a message at the given priority.
     *
     * @param priority Logcat priority
     * @param tag Initiating class tag
     * @param msg Message being logged.
     */
    void log(int priority, String tag, String msg);

    /**
     * Logs a message at the given priority.
     *
     * @param priority Logcat priority
     * @param tag Initiating class tag
     * @param msg Message being logged.
     * @param override Whether the message is logged regardless of the log level.
     */
    void log(int priority, String tag, String msg, boolean override);

    /**
     * @return The minimum priority of logs being produced.
     */
    int getLogLevel();

    /**
     * Logs at the debug level, splitting messages longer than
     * {@link #ENTRY_MAX_LEN} into numbered chunks.
     *
     * @param tag Initiating class tag
     * @param message Debug message being logged.
     * @param objs Values used in the log's string substitution.
     */
    void debugEntire(String tag, String message, Object... objs);

    /**
     * Returns whether a message with the given priority will be logged.
     * @param tag Initiating class tag
     * @param priority Priority of the message
     */
    boolean isLoggable(String tag, int priority);

    /**
     * Sets the minimum priority of logs being produced.
     */
    void setLogLevel(int priority);

    void d(String tag, String msg);

    void d(String tag, String msg, Throwable tr);

    /**
     * Logs at the debug level.
     *
     * @param tag Initiating class tag
     * @param message Debug message being logged.
     * @param objs Values used in the log's string substitution.
     */
    void d(String tag, String message, Object... objs);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable tr);

    /**
     * Logs at the error level.
     *
     * @param tag Initiating class tag
     * @param msg Message being logged.
     * @param throwable Values used in the log's string substitution.
     */
    void e(String tag, String msg, Object... throwable);

    void i(String tag, String msg);

    void i(String tag, String msg, Throwable varargs);

    /**
     * Logs at the info level.
     *
     * @param tag Initiating class tag
     * @param msg Message being logged.
     * @param objs Values used in the log's string substitution.
     */
    void i(String tag, String msg, Object... objs);

    void w(String tag, String msg);

    void w(String tag, String msg, Throwable varargs);

    /**
     * Logs at the warning level.
     *
     * @param tag Initiating class tag
     * @param msg Message being logged.
     * @param throwable Values used in the log's string substitution.
     */
    void w(String tag, String msg, Object... throwable);

    void wtf(String tag, String msg);

    void wtf(String tag, String msg, Throwable varargs);

    /**
     * Indicates a failed assertion that should never occur under normal operation.
     *
     * @param tag Initiating class tag
     * @param msg Message being logged.
     * @param throwable Values used in the log's string substitution.
     */
    void wtf(String tag, String msg, Object... throwable);
}

/*
 * SdkLogger that discards every message: each logging method is empty, isLoggable always returns
 * false and setLogLevel stores nothing. Because no level is kept, getLogLevel always reports
 * Log.ASSERT. Swapping this in for another logger therefore silences all output, including calls
 * made through log with override set to true. Chunking, formatting and Throwable handling never
 * run, so no message text or stack trace is built.
 */
package com.welsavel.sdk;

import android.util.Log;

public class SdkSilentLogger implements SdkLogger {

    @Override
    public void v(String tag, String msg) {

    }

    @Override
    public void v(String tag, String msg, Throwable tr) {

    }

    @Override
    public void v(String tag, String msg, Object... objs) {

    }

    @Override
    public void d(String tag, String msg) {

    }

    @Override
    public void d(String tag, String msg, Throwable tr) {

    }

    @Override
    public void d(String tag, String msg, Object... objs) {

    }

    @Override
    public void i(String tag, String msg) {

    }

    @Override
    public void i(String tag, String msg, Throwable varargs) {

    }

    @Override
    public void i(String tag, String msg, Object... objs) {

    }

    @Override
    public void w(String tag, String msg) {

    }

    @Override
    public void w(String tag, String msg, Throwable varargs) {

    }

    @Override
    public void w(String tag, String msg, Object... varargs) {

    }

    @Override
    public void e(String tag, String msg) {

    }

    @Override
    public void e(String tag, String msg, Throwable tr) {

    }

    @Override
    public void e(String tag, String msg, Object... varargs) {

    }

    @Override
    public void wtf(String tag, String msg) {

    }

    @Override
    public void wtf(String tag, String msg, Throwable varargs) {

    }

    @Override
    public void wtf(String tag, String msg, Object... objs) {

    }

    @Override
    public void log(int priority, String tag, String msg) {

    }

    @Override
    public void log(int priority, String tag, String msg, boolean override) {

    }

    @Override
    public void debugEntire(String tag, String message, Object... objs) {

    }

    @Override
    public boolean isLoggable(String tag, int priority) {
        // Returning false for every tag and priority lets code that checks isLoggable first skip
        // building its message.
        return false;
    }

    /**
     * Ignored, so lowering the level cannot turn output back on.
     */
    @Override
    public void setLogLevel(int priority) {

    }

    @Override
    public int getLogLevel() {
        // Log.ASSERT is the highest standard Logcat priority; because setLogLevel stores nothing,
        // this value never changes.
        return Log.ASSERT;
    }


}

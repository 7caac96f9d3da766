/*
 * Funnels every public method into write, which picks the tag, formats the message and appends any
 * throwable's stack trace before printing. Each entry point fixes a priority. d, debug, log, Log
 * and logMessage print at DEBUG, and info at INFO. warn and warnThrowable print at WARN. e, error,
 * logException and logThrowable print at ERROR.
 */
package logging

import android.util.Log

/**
 * The app's one logger, writing to the device log. Messages may carry %s-style arguments, which
 * are formatted in only when there are any. tag(name) sets the tag of the next call on the same
 * thread; otherwise the tag is "App".
 */
object Logger {
    private const val DEFAULT_TAG = "App"
    /**
     * A ThreadLocal keeps one thread's pending tag from reaching logs written on other threads.
     */
    private val nextTag = ThreadLocal<String?>()

    @JvmStatic
    fun tag(tag: String): Logger {
        nextTag.set(tag)
        // Returning the object lets Java callers chain Logger.tag("X").info(...) in one
        // expression.
        return this
    }

    private fun write(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        val tag = nextTag.get() ?: DEFAULT_TAG
        // Cleared right after it is read, so only one call uses the tag and the following call
        // falls back to "App".
        nextTag.remove()
        // With no args the message is printed as is, so "100%" prints literally instead of failing
        // in String.format. debug("%d items", 3) gives "3 items".
        var text = if (message != null && args.isNotEmpty()) String.format(message, *args) else message.orEmpty()
        if (t != null) {
            // The stack trace goes on its own line after the text, or stands alone when there is
            // no text.
            text = if (text.isEmpty()) Log.getStackTraceString(t) else text + "\n" + Log.getStackTraceString(t)
        }
        Log.println(priority, tag, text)
    }

    @JvmStatic
    fun d(t: Throwable) = write(Log.DEBUG, t, null, emptyArray())

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = write(Log.DEBUG, null, message, args)

    @JvmStatic
    fun debug(t: Throwable) = write(Log.DEBUG, t, null, emptyArray())

    @JvmStatic
    fun log(message: String, vararg args: Any?) = write(Log.DEBUG, null, message, args)

    @JvmStatic
    fun Log(message: String, vararg args: Any?) = write(Log.DEBUG, null, message, args)

    @JvmStatic
    fun logMessage(message: String) = write(Log.DEBUG, null, message, emptyArray())

    @JvmStatic
    fun info(message: String, vararg args: Any?) = write(Log.INFO, null, message, args)

    @JvmStatic
    fun warn(message: String, vararg args: Any?) = write(Log.WARN, null, message, args)

    @JvmStatic
    fun warnThrowable(t: Throwable, message: String, vararg args: Any?) = write(Log.WARN, t, message, args)

    @JvmStatic
    fun e(message: String) = write(Log.ERROR, null, message, emptyArray())

    @JvmStatic
    fun e(t: Throwable) = write(Log.ERROR, t, null, emptyArray())

    @JvmStatic
    fun e(t: Throwable, message: String) = write(Log.ERROR, t, message, emptyArray())

    @JvmStatic
    fun error(message: String, vararg args: Any?) = write(Log.ERROR, null, message, args)

    @JvmStatic
    fun error(t: Throwable) = write(Log.ERROR, t, null, emptyArray())

    @JvmStatic
    fun error(t: Throwable, message: String, vararg args: Any?) = write(Log.ERROR, t, message, args)

    @JvmStatic
    fun logException(t: Throwable) = write(Log.ERROR, t, null, emptyArray())

    @JvmStatic
    fun logThrowable(t: Throwable) = write(Log.ERROR, t, null, emptyArray())
}

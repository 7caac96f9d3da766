/*
 * Routes main-dispatcher work through a value kept in a ConcurrentSlot, which starts out holding
 * the fallback dispatcher. Dispatch, yield and dispatch-needed checks read the slot and forward to
 * the value as a CoroutineDispatcher. Delay and timeout calls go to that value when it implements
 * Delay, and otherwise to DefaultDelay. Each slot read also looks for a recorded writer trace. If
 * one exists, the read stores an IllegalStateException that names the slot and carries that trace
 * as its cause.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package app.mainthread

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

internal class MainDispatcher(
    private val fallbackDispatcher: CoroutineDispatcher,
) : MainCoroutineDispatcher(), Delay {
    /**
     * Starts out holding fallbackDispatcher; the label becomes part of the concurrent-use error
     * message.
     */
    private var mainDelegate = ConcurrentSlot(fallbackDispatcher, "Dispatchers.Main")

    /**
     * Resolved again on every access, so delay calls follow whatever the slot holds now; a value
     * that is not a Delay falls back to DefaultDelay.
     */
    private val delayDelegate: Delay
        get() = mainDelegate.read() as? Delay ?: DefaultDelay

    /**
     * Uses the delegate's own immediate dispatcher when it is a MainCoroutineDispatcher and this
     * wrapper otherwise, so the result is never null.
     */
    override val immediate: MainCoroutineDispatcher
        get() = (mainDelegate.read() as? MainCoroutineDispatcher)?.immediate ?: this
    
    /**
     * The cast throws ClassCastException if the slot holds anything other than a
     * CoroutineDispatcher.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        (mainDelegate.read() as CoroutineDispatcher).dispatch(context, block)
    }

    override fun dispatchYield(context: CoroutineContext, block: Runnable) {
        (mainDelegate.read() as CoroutineDispatcher).dispatchYield(context, block)
    }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return (mainDelegate.read() as CoroutineDispatcher).isDispatchNeeded(context)
    }

    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        delayDelegate.invokeOnTimeout(timeMillis, block, context)

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        delayDelegate.scheduleResumeAfterDelay(timeMillis, continuation)
    }

    companion object

    /**
     * An atomic slot to detect concurrent usage.
     */
    private class ConcurrentSlot(
        value: Any?,
        private val name: String,
    ) {
        @Volatile
        private var _value: Any? = value

        @Volatile
        private var readers = 0

        @Volatile
        private var writer: Any? = null

        @Volatile
        private var reader: Any? = null

        /**
         * Records a fresh Throwable as the reader's location and raises readers around the value
         * read, so the count is above zero only while a read is in progress. A writer trace found
         * meanwhile becomes an error kept in exceptionWhenReading rather than thrown.
         */
        fun read(): Any? {
            readerUpdater.set(this, Throwable("reader location"))
            readersUpdater.incrementAndGet(this)
            (writerUpdater.get(this) as Throwable?)?.let { exceptionUpdater.set(this, concurrentUseError(it)) }
            // read the value
            val result = valueUpdater.get(this)
            readersUpdater.decrementAndGet(this)
            return result
        }

        companion object {
            /**
             * Field updaters find their fields by name through reflection, so each name must match
             * a volatile field of ConcurrentSlot; a mismatch fails when the companion is
             * initialized.
             */
            @JvmStatic
            private val readerUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ConcurrentSlot::class.java,
                Any::class.java,
                ConcurrentSlot::reader.name
            )

            @JvmStatic
            private val readersUpdater = AtomicIntegerFieldUpdater.newUpdater(
                ConcurrentSlot::class.java,
                ConcurrentSlot::readers.name
            )

            @JvmStatic
            private val writerUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ConcurrentSlot::class.java,
                Any::class.java,
                ConcurrentSlot::writer.name
            )

            @JvmStatic
            private val exceptionUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ConcurrentSlot::class.java,
                Any::class.java,
                ConcurrentSlot::exceptionWhenReading.name
            )

            @JvmStatic
            private val valueUpdater = AtomicReferenceFieldUpdater.newUpdater(
                ConcurrentSlot::class.java,
                Any::class.java,
                ConcurrentSlot::_value.name
            )
        }

        /**
         * Holds the most recent error that read built after it found a writer trace.
         */
        @Volatile
        private var exceptionWhenReading: Any? = null

        private fun concurrentUseError(other: Throwable) =
            IllegalStateException("$name is used concurrently with setting it", other)
    }
}

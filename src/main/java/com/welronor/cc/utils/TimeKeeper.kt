package com.welronor.cc.utils

import java.util.Timer
import java.util.TimerTask

/**
 * One-shot timer that calls onExpired on the Timer's own thread after delayMillis.
 */
class TimeKeeper(private val delayMillis: Int, private val callback: TimeKeeperInterface) {
    private var timer: Timer? = null

    fun start() {
        // Calling start again restarts the countdown, since any pending timer is cancelled first.
        cancelTimer()

        val newTimer = Timer()
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                // Cleared before onExpired, so isRunning is false inside the callback and the
                // callback may call start again.
                timer = null
                // This is TimerTask.cancel, not the Timer's.
                cancel() // Cancel current task to prevent any more runs
                newTimer.cancel() // Stop this Timer's thread, which is never reused
                callback.onExpired()
            }
        }, delayMillis.toLong())
        timer = newTimer
    }

    fun cancelTimer() {
        timer?.let {
            it.cancel()
            it.purge() // Purge all cancelled tasks
            timer = null
        }
    }

    fun isRunning(): Boolean {
        return timer != null
    }

    fun interface TimeKeeperInterface {
        fun onExpired()
    }
}

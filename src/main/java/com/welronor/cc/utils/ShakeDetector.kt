/*
 * Counts shakes from sensor readings and reports the running count to a listener. Each reading
 * becomes a g-force magnitude, and readings above the threshold count as a shake unless they come
 * within 500 ms of the last counted one. The count starts over after more than 3 seconds with no
 * counted shake.
 */
package com.welronor.cc.utils

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {
    private var listener: ShakeListener? = null
    private var shakeCount: Int = 0
    private var lastShakeTime: Long = 0

    fun setListener(listener: ShakeListener) {
        this.listener = listener
    }

    interface ShakeListener {
        fun onShake(count: Int)
    }


    override fun onSensorChanged(event: SensorEvent) {
        if (listener != null) {
            // The first three values are taken as x, y and z acceleration in m/s², and dividing by
            // standard gravity turns them into g.
            var x = event.values[0]
            var y = event.values[1]
            var z = event.values[2]

            // convert the acceleration to units of g
            val gX = x / SensorManager.GRAVITY_EARTH
            val gY = y / SensorManager.GRAVITY_EARTH
            val gZ = z / SensorManager.GRAVITY_EARTH

            // gForce will be close to 1 when there is no movement.
            val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)

            // Example: values of (30, 10, 10) give about 3.38 g and count as a shake, while a
            // phone at rest gives about 1 g.
            if (gForce > GFORCE_THRESHOLD) {
                val now = System.currentTimeMillis()

                // ignore shake events too close to each other (500ms)
                if (lastShakeTime + DELAY_BETWEEN_SHAKES_MILLISECONDS > now) {
                    return
                }

                // reset the shake count after 3 seconds of no shakes
                if (lastShakeTime + DELAY_BETWEEN_SHAKES_MILLISECONDS * 6 < now) {
                    // lastShakeTime starts at 0, so the first shake also takes this branch and is
                    // reported as count 1.
                    shakeCount = 0
                }

                lastShakeTime = now
                shakeCount++

                listener!!.onShake(shakeCount)
            }
        }
    }


    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    companion object {
        const val MAX_SHAKES = 8
        private const val GFORCE_THRESHOLD: Float = 3.3f
        private const val DELAY_BETWEEN_SHAKES_MILLISECONDS: Long = 500
    }
}

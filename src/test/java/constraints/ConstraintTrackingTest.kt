/*
 * Checks isBatteryNotLow and isStorageNotLow, which read the current system state from sticky
 * broadcasts, return it, and also complete the given SettableFuture with the same value. The
 * battery helper sends a discharging ACTION_BATTERY_CHANGED with the level out of a scale of 100.
 */
package constraints

import android.content.Intent
import android.os.BatteryManager
import androidx.work.impl.utils.futures.SettableFuture
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConstraintTrackingTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun battery(level: Int) = context.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
            .putExtra(BatteryManager.EXTRA_LEVEL, level)
            .putExtra(BatteryManager.EXTRA_SCALE, 100)
    )

    @Test
    fun batteryCheckSetsTheFutureToTheSystemState() {
        battery(80)
        val ok = SettableFuture.create<Boolean>()
        assertEquals(true, isBatteryNotLow(ok, context))
        assertEquals(true, ok.get())

        // The newer sticky broadcast replaces the one at 80. At 5 of 100 while discharging, the
        // battery counts as low.
        battery(5)
        val low = SettableFuture.create<Boolean>()
        assertEquals(false, isBatteryNotLow(low, context))
        assertEquals(false, low.get())
    }

    @Test
    fun storageCheckSeesTheLowStorageBroadcast() {
        // Because the broadcast is sticky, the check still sees it when it registers afterwards.
        // The action is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(Intent(Intent.ACTION_DEVICE_STORAGE_LOW))
        val future = SettableFuture.create<Boolean>()
        assertEquals(false, isStorageNotLow(future, context))
        assertEquals(false, future.get())
    }
}

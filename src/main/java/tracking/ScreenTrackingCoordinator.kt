package tracking

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Hands each shown screen to the tracker: the lifecycle callbacks call it for every screen, and a
 * screen calls it itself when its tag depends on what it shows.
 */
class ScreenTrackingCoordinator(private val tracker: ScreenTracker) {

    fun trackScreen(activity: Activity, vararg extras: String) = tracker.trackActivity(activity, *extras)

    fun trackScreen(fragment: Fragment, vararg extras: String) = tracker.trackFragment(fragment, *extras)
}

package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Screen tracking callbacks: registered on the application for activities and on each host's
 * fragment manager for fragments; every screen that comes to the front is tracked once per resume.
 */
class ActivityTracker(private val coordinator: ScreenTrackingCoordinator) :
    FragmentManager.FragmentLifecycleCallbacks(), Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        coordinator.trackScreen(activity)
    }

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        coordinator.trackScreen(f)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}

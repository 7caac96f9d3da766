package tracking

import android.app.Activity
import androidx.fragment.app.Fragment

/** Reports a screen, with optional extras that narrow its tag (e.g. "enrolled", "no_statements"). */
interface ScreenTracker {
    fun trackActivity(activity: Activity, vararg extras: String)

    fun trackFragment(fragment: Fragment, vararg extras: String)
}

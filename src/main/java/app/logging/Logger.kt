package app.logging

import android.util.Log

/**
 * The app's debug log for its helpers.
 */
object Logger {
    private const val TAG = "App"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }
}

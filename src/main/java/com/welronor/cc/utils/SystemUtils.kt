package com.welronor.cc.utils

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.fragment.app.FragmentActivity
import app.tags.TagManager
import app.tags.TagGroup
import com.welronor.cc.persistence.Datastore
import com.welronor.synchronysdk.analytics.AnalyticLogger

object SystemUtils {
    /**
     * Hide any on screen keyboard if present
     * @param activity The Activity that has the on screen keyboard
     */
    @JvmStatic
    fun hideKeyboard(activity: FragmentActivity?) {
        if (activity != null) {
            var view: View? = activity.currentFocus
            if (null == view) {
                // A new View is not attached to a window, so its window token is null.
                view = View(activity)
            }
            // to hide the keyboard, we need the window token from a
            // View that is on the screen
            hideSoftInput(activity, view)
        }
    }

    @JvmStatic
    fun hideSoftInput(context: Context, view: View) {
        // Backticks are needed because in is a Kotlin keyword.
        val `in` = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        `in`.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Check if the application can use biometrics
     * @param context Context
     * @return true if biometrics are available and enabled
     */
    @JvmStatic
    fun canUseBiometrics(context: Context, engagementManager: TagManager, datastore: Datastore): Boolean {
        val isAvailable = canAuthenticateBiometrics(context, engagementManager) == BIOMETRIC_SUCCESS

        // Even with working hardware, a recorded keystore crash turns biometrics off.
        return isAvailable && !datastore.keystoreCrash
    }

    /**
     * Check if there is an active network connection
     * @param context Context
     * @return true if there was an active network connection
     */
    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val active = connManager.activeNetworkInfo
        // No active network gives null, which counts as not connected.
        return active?.isConnected ?: false
    }

    /**
     * Check if strong biometrics are enabled on the phone
     * @param context Context
     * @return the biometric status code for strong biometrics
     */
    @JvmStatic
    fun canAuthenticateBiometrics(context: Context, engagementManager: TagManager): Int {
        val biometricManager = BiometricManager.from(context)
        // Only strong biometrics are checked; a device with weak biometrics only gets an error
        // status here.
        val status = biometricManager.canAuthenticate(BIOMETRIC_STRONG)
        when (status) {
            BIOMETRIC_SUCCESS -> {
                when { // Check if the device can support facial recognition biometrics
                    // The face check only picks the breadcrumb text and never changes the returned
                    // status.
                    context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE) -> {
                        AnalyticLogger.leaveBreadcrumb("V: SystemUtils::canAuthenticateBiometrics - Face authentication is supported and available for Strong biometrics")
                    }
                    else -> {
                        AnalyticLogger.leaveBreadcrumb("V: SystemUtils::canAuthenticateBiometrics - Strong biometrics are available, but it's likely fingerprint, not face.")
                    }
                }
            }
            else -> {
                when (status) {
                    // Known error codes only leave a breadcrumb. Any other non-success code
                    // removes the biometrics engagement tags.
                    BIOMETRIC_ERROR_NO_HARDWARE,
                    BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
                    BIOMETRIC_ERROR_NONE_ENROLLED,
                    BIOMETRIC_STATUS_UNKNOWN,
                    BIOMETRIC_ERROR_UNSUPPORTED,
                    BIOMETRIC_ERROR_HW_UNAVAILABLE -> AnalyticLogger.leaveBreadcrumb("V: SystemUtils::canAuthenticateBiometrics - Strong biometrics error ${describeBiometricStatus(status)}")
                    else -> engagementManager.removeTags(TagGroup.BIOMETRICS.associatedTags)
                }
            }
        }
        // The status is returned unchanged whichever branch ran.
        return status
    }

    @JvmStatic
    fun describeBiometricStatus(status: Int): String {
        // Codes not listed give an empty string.
        return when(status){
            BIOMETRIC_SUCCESS -> "BIOMETRIC_SUCCESS"
            BIOMETRIC_ERROR_NO_HARDWARE -> "BIOMETRIC_ERROR_NO_HARDWARE"
            BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> "BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED"
            BIOMETRIC_ERROR_NONE_ENROLLED -> "BIOMETRIC_ERROR_NONE_ENROLLED"
            BIOMETRIC_STATUS_UNKNOWN -> "BIOMETRIC_STATUS_UNKNOWN"
            BIOMETRIC_ERROR_UNSUPPORTED -> "BIOMETRIC_ERROR_UNSUPPORTED"
            BIOMETRIC_ERROR_HW_UNAVAILABLE -> "BIOMETRIC_ERROR_HW_UNAVAILABLE"
            else -> ""
        }
    }
}

fun FragmentActivity.hideKeyboard() = SystemUtils.hideKeyboard(this)

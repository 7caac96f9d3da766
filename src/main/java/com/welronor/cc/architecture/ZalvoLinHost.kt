/*
 * Declares the services and navigation a host must expose, and HostDefaults holds shared
 * implementations that take the host as a parameter. logout goes through host.clearData, so an
 * implementation's own clearData is used. It then signs out of syf, stops the timeout manager and
 * restarts at the start-up screen. Looking up the account can itself trigger logout when the
 * session reports eligibility but holds no account.
 */
package com.welronor.cc.architecture

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.zalvolin.account.ZalvoLinAccount
import timeout.TimeoutManager
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.R
import com.welronor.cc.core.data.FeedbackTracker
import com.welronor.cc.newstartup.StartUpActivity
import com.welronor.cc.utils.DialogHelper
import com.welronor.cc.utils.NotificationHelper
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger

interface ZalvoLinHost {

    val session: AccountHistoryState

    val appContext: Context

    val syf: Syf

    val alertDialogManager: DialogHelper

    val inAppFeedbackRepository: FeedbackTracker

    val pushManager: NotificationHelper

    val timeoutManager: TimeoutManager

    fun clearData()

    fun logout()

    fun goToFragment(
        fragment: Fragment,
        shouldAddToBackStack: Boolean = true,
        fragmentTag: String = ""
    )

    object HostDefaults {

        fun getZalvoLinAccount(host: ZalvoLinHost): ZalvoLinAccount? {
            return when (host.session.getZalvoLinAccount()) {
                null -> {
                    // A missing account is only acted on for an eligible session; otherwise null
                    // is returned with no side effect.
                    if (host.session.isEligible()) {
                        // If eligible and no ZalvoLinAccount, logout.
                        AnalyticLogger.leaveBreadcrumb("${host::class.simpleName}::getZalvoLinAccount forced a logout due to null account.")
                        host.logout()
                    }
                    null
                }
                else -> {
                    // Reads the session a second time instead of reusing the value that was
                    // checked.
                    host.session.getZalvoLinAccount()
                }
            }
        }

        fun clearData(host: ZalvoLinHost) {
            AnalyticLogger.leaveBreadcrumb("V: ${host::class.simpleName}::clearData")

            // The steps run in this order: dialog, session data, feedback prompts, SDK data, then
            // notifications.
            host.alertDialogManager.dismissDialog()

            host.session.clearData2()

            // When the user sessions is killed, make sure to reset in-app feedback prompts.
            host.inAppFeedbackRepository.onScreenLeft()

            //clear sdk data
            host.syf.clearData()

            host.pushManager.cancelAll()
        }

        // Replaces whatever is in content_view. When appContext is not an AppCompatActivity, the
        // safe-call chain yields null and nothing is committed.
        fun goToFragment(
            host: ZalvoLinHost,
            fragment: Fragment,
            shouldAddToBackStack: Boolean,
            fragmentTag: String
        ) {
            (host.appContext as? AppCompatActivity)
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.replace(R.id.content_view, fragment)
                ?.apply {
                    // The back stack entry is named by fragmentTag, which defaults to an empty
                    // string.
                    if (shouldAddToBackStack) {
                        addToBackStack(fragmentTag)
                    }
                }?.commit()
        }

        fun logout(host: ZalvoLinHost) {
            AnalyticLogger.leaveBreadcrumb("ZalvoLin Logout")

            host.clearData()
            host.syf.logout()
            host.timeoutManager.stop()

            val context = host.appContext
            // The timed-out flag is read after stop(), and if createRestartIntent returns null, no
            // activity is started.
            val intent = StartUpActivity.createRestartIntent(context)
                ?.putExtra(
                    "SESSION_TIME_OUT",
                    host.timeoutManager.isTimedOut()
                )

            intent?.let(context::startActivity)
        }
    }
}

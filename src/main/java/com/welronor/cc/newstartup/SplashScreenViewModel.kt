/*
 * Keeps the splash screen's view-side state and work. fetchDynamicUrls collects the repository's
 * dynamic URL flow in viewModelScope. Successes are written into the shared session, and errors
 * only leave a breadcrumb and a log. The fragment reads isOsVersionUnsupported to choose update
 * dialogs. It also reads the proceed flag to decide whether to request the notification
 * permission.
 */
package com.welronor.cc.newstartup

import com.welronor.onering.owcs.DynamicUrlResponse
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.core.data.FlowRepository
import com.welronor.synchronysdk.analytics.AnalyticLogger
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import state.AccountState

class SplashScreenViewModel @Inject constructor(
    private val owcsRepository: FlowRepository,
    private val session: AccountHistoryState
) : ViewModel() {

    /**
     * Starts true so the first view creation requests the permission.
     */
    private var proceedEnabled = true

    fun fetchDynamicUrls() {
        // Each call launches its own collector; all of them end when the view model is cleared.
        viewModelScope.launch {
            owcsRepository.observeDynamicUrls().collect { result: AccountState ->
                if (result is AccountState.OperationSuccess) {
                    AnalyticLogger.leaveBreadcrumb("V: SplashScreenViewModel - getDynamicUrls Success")
                    // The cast throws if a success result carries anything other than an
                    // DynamicUrlResponse.
                    session.accountSummary = result.value as DynamicUrlResponse
                } else if (result is AccountState.Error) {
                    val message = result.error.message
                    AnalyticLogger.leaveBreadcrumb("V: SplashScreenViewModel - getDynamicUrls Failed $message")
                    Logger.debug("onOWCSDynamicUrlFailure. %s", message)
                }
            }
        }
    }

    /**
     * Examples: "33" on SDK 31 gives true; " 26 " trims to 26; "13.0" fails to parse and is
     * logged, giving false; null or blank gives false without a log.
     */
    fun isOsVersionUnsupported(version: String?): Boolean {
        val parsedVersion = version?.trim()?.toIntOrNull()
        return if (parsedVersion == null) {
            if (!version.isNullOrBlank()) {
                Logger.error("Invalid minimum OS version format: %s", version)
            }
            false
        } else {
            Build.VERSION.SDK_INT < parsedVersion
        }
    }

    fun setProceedEnabled(enabled: Boolean) {
        this.proceedEnabled = enabled
    }

    fun isProceedEnabled(): Boolean {
        return proceedEnabled
    }
}

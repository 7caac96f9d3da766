/*
 * Handles the outcomes of a login web flow: cancellation, web view errors and success. Each
 * outcome leaves an AnalyticLogger breadcrumb and sends LoginEvent actions to the given
 * LoginViewModel. The cancel and error paths first call cancelExpeditedRegistration. That method
 * clears fingerprint and expedited-user flags in Datastore only when the user is registered but
 * not yet universal, and fingerprint is on without universal biometrics. On success, the SyfToken
 * is copied into the Syf SDK, the AccountHistoryState session and Datastore before any view-model
 * event is sent.
 */
package com.welronor.newlogin

import android.content.Intent
import android.net.Uri
import com.newrelic.agent.android.NewRelic
import com.welronor.cc.AccountHistoryState
import com.welronor.cc.persistence.Datastore
import com.welronor.cc.utils.DynamicUrlManager
import com.welronor.onering.auth.SyfToken
import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.login.AccessToken

import javax.inject.Inject
import javax.inject.Named

class LoginComposeCoordinator @Inject constructor(
    private val session: AccountHistoryState,
    private val dataStore: Datastore,
    private val dynamicUrlManager: DynamicUrlManager,
    @param:Named("syf") private val syf: Syf,
) {

    /**
     * Builds an ACTION_VIEW intent whose data is the registration URL from DynamicUrlManager;
     * starting it is left to the caller.
     */
    fun buildViewIntent(): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(dynamicUrlManager.getRegistrationUrl())
        }
    }

    /**
     * Expedited registration is undone first, then the web view is hidden, then the cancel
     * breadcrumb is logged.
     */
    internal fun onLoginCancelled(
        loginViewModel: LoginViewModel,
    ) {
        cancelExpeditedRegistration()
        loginViewModel.sendAction(
            LoginEvent.ShowUsiWebView(isShow = false),
        )
        AnalyticLogger.leaveBreadcrumb(
            key = "USI_LOGIN_CANCELLED",
            logData = mapOf("USI_LOGIN_CANCELLED" to true),
        )
    }

    fun onContinueSelected() {
        AnalyticLogger.leaveBreadcrumb("USI_LOGIN_ON_CONTINUE_SELECTED")
    }

    /**
     * Follows the same order as cancellation, but shows the error dialog and puts the raw error
     * message into the breadcrumb.
     */
    internal fun onWebViewError(
        errorMessage: String,
        loginViewModel: LoginViewModel,
    ) {
        cancelExpeditedRegistration()
        loginViewModel.sendAction(LoginEvent.DisplayUsiErrorDialog)
        AnalyticLogger.leaveBreadcrumb(
            key = "USI_WEBVIEW_ERROR",
            logData = mapOf("USI_WEBVIEW_ERROR" to errorMessage),
        )
    }

    internal fun onLoginSuccess(
        syfToken: SyfToken,
        loginViewModel: LoginViewModel,
        isFromVerify: Boolean,
        uniqueId: String?,
    ) {
        // The token is wrapped as a Bearer AccessToken, with both trailing arguments null, and
        // handed to the Syf instance.
        syf.setAccessToken(
            AccessToken(
                "Bearer",
                syfToken.accessToken,
                null,
                null,
            ),
        )

        session.accessToken = syfToken.accessToken
        session.statementSort = syfToken.idToken
        session.sortKey = syfToken.uniqueId
        session.sortOrder = syfToken.uniqueIdType
        session.filterText = uniqueId
        NewRelic.setAttribute(
            "correlationId",
            session.pushManager,
        )

        // The biometric JWT is stored only when the token carries one; otherwise any stored value
        // is left untouched.
        syfToken.biometricJWT?.let { dataStore.setUSIBiometricsToken(it) }

        // Only the first success of a non-universal user resets the fingerprint-screen count to 0
        // and the cancel-biometric flag to false. Later logins skip this block, so those values
        // persist.
        if (!dataStore.getIsUniversalUser()) {
            dataStore.setIsUniversalUser(true)
            dataStore.persistFingerprintScreenShown(0)
            dataStore.persistUserCancelBiometricDialog(false)
        }

        // A null unique id becomes an empty username.
        loginViewModel.sendAction(
            LoginEvent.SetLegacySdkUsername(
                username = syfToken.uniqueId.orEmpty(),
            ),
        )
        loginViewModel.sendAction(
            LoginEvent.ShowUsiWebView(isShow = false),
        )

        // Only the verify path shows a progress dialog and requests the account summary; other
        // callers just close the web view.
        if (isFromVerify) {
            loginViewModel.sendAction(LoginEvent.ShowProgressDialog)
            loginViewModel.sendAction(
                LoginEvent.GetAccountSummary(),
            )
        }

        AnalyticLogger.leaveBreadcrumb(
            key = "USI_LOGIN_SUCCESS",
            logData = mapOf("USI_LOGIN_SUCCESS" to true),
        )
    }

    /**
     * Example: a user who is registered and not universal, with fingerprint on and universal
     * biometrics off, has both flags cleared. An already universal user changes nothing.
     */
    fun cancelExpeditedRegistration() {
        if (isExpeditedRegistrationPending && isFingerprintOnlyEnabled) {
            dataStore.persistFingerprintEnabled(false)
            dataStore.setIsUniversalExpeditedUser(false)
            AnalyticLogger.leaveBreadcrumb(
                "V: LoginComposeCoordinator::cancelExpeditedRegistration",
            )
        }
    }

    /**
     * Pending means a legacy registration exists but universal login has not yet succeeded.
     */
    private val isExpeditedRegistrationPending: Boolean
        get() = !dataStore.getIsUniversalUser() && dataStore.isRegistered

    /**
     * True when fingerprint is enabled but universal biometrics are not.
     */
    private val isFingerprintOnlyEnabled: Boolean
        get() = dataStore.fingerprintEnabled && !dataStore.getUniversalBiometricsEnabled()
}

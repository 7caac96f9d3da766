/*
 * Wraps the SDK's callback-based OTP login in a cold Flow. Each collection of observeCredentials
 * runs the block again, so each collection starts a new login on the shared syf. Blank input is
 * checked first. Otherwise a Callbacks object is given to the SDK, and each of its methods wraps
 * its arguments in the matching LoginState2 and pushes it into the flow's channel. The flow stays
 * open after a result, so one login can deliver more than one state. Only the blank-input path
 * closes the flow from this side.
 */
package com.welronor.newlogin

import com.welronor.synchronysdk.Syf
import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.mfamethods.MFAMethodResponse
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import retrofit2.Response

/**
 * Signs in with username and password through the SDK's OTP login. Each SDK callback arrives on
 * the credentials flow of loginAction as one LoginState2.
 */
class LoginRepository(private val syf: Syf) {

    /**
     * One instance per repository; as an inner class, LoginAction reaches the repository's syf.
     */
    val loginAction = LoginAction()

    inner class LoginAction {

        /**
         * Blank input is reported without a call. Otherwise the login is sent (authenticate and
         * authorize, keeping the access token) and every outcome is emitted until the collector
         * stops.
         */
        fun observeCredentials(username: String, userPass: String): Flow<LoginState2> = callbackFlow {
            // Both fields are tested together first, so two blank fields give the combined state,
            // not the username-only one. Blank includes whitespace: username "  " with password
            // "x" gives InvalidUsernameError.
            val invalid = when {
                username.isBlank() && userPass.isBlank() -> LoginState2.InvalidUsernameAndUserpass
                username.isBlank() -> LoginState2.InvalidUsernameError
                userPass.isBlank() -> LoginState2.InvalidUserpassError
                else -> null
            }
            if (invalid != null) {
                // The single state fits in the channel's buffer. Closing right after still lets
                // the collector receive it before the flow completes.
                trySend(invalid)
                close()
            } else {
                // trySend does not suspend, so the SDK's callback thread never waits on the
                // collector. A result that arrives after the channel is closed or the collector
                // has stopped is dropped without an error.
                syf.otpLogin(Callbacks(username, userPass) { trySend(it) }, username, userPass, false, true)
            }
            // A callbackFlow block must end in awaitClose or the flow fails with an
            // IllegalStateException. The block suspends here until the channel closes, or until
            // the collector is cancelled, so callbacks can keep arriving. On the blank-input path
            // the channel is already closed, so this returns at once.
            awaitClose()
        }
    }

    /**
     * Adapts OTPLoginCallbacks to the flow by forwarding each callback's arguments unchanged into
     * one LoginState2 through send. The credentials are held only so that onOTPOAuthSuccess can
     * pass them on.
     */
    private class Callbacks(
        private val username: String,
        private val userPass: String,
        private val send: (LoginState2) -> Unit
    ) : OTPLoginCallbacks {
        override fun deviceBlockedFailure(trackingId: String, businessErrorCode: String) =
            send(LoginState2.DeviceBlockedFailure(trackingId, businessErrorCode))

        override fun accountLockedFailure(trackingId: String, businessErrorCode: String) =
            send(LoginState2.AccountLockedFailure(trackingId, businessErrorCode))

        override fun wrongCredentialsFailureOneAttemptRemaining(trackingId: String, businessErrorCode: String) =
            send(LoginState2.WrongCredentialsFailureOneAttemptRemaining(trackingId, businessErrorCode))

        override fun wrongCredentialsFailure(trackingId: String, businessErrorCode: String) =
            send(LoginState2.WrongCredentialsFailure(trackingId, businessErrorCode))

        /**
         * This callback has no data, so the single shared state object is sent.
         */
        override fun onAuthenticateSuccessful() = send(LoginState2.OnAuthenticateSuccessful)

        /**
         * The MFA response and phone list are passed on as given; an empty phone list still yields
         * OnOTPRequired from this method.
         */
        override fun onOTPRequired(
            mfaMethodsResponse: Response<List<MFAMethodResponse>>,
            phoneNumbers: ArrayList<String>
        ) = send(LoginState2.OnOTPRequired(mfaMethodsResponse, phoneNumbers))

        override fun onOTPSoftenerRequired(softenerResponse: Response<List<MFAMethodResponse>>) =
            send(LoginState2.OnOTPSoftenerRequired(softenerResponse))

        override fun onOTPLoginFailure(trackingId: String) = send(LoginState2.OnOTPLoginFailure(trackingId))

        override fun cannotFindMFAMethods(trackingId: String, businessErrorCode: String) =
            send(LoginState2.CannotFindMFAMethods(trackingId, businessErrorCode))

        override fun noPhoneNumbers(trackingId: String) = send(LoginState2.NoPhoneNumbers(trackingId))

        override fun onMFAFailure(trackingId: String) = send(LoginState2.OnMFAFailure(trackingId))

        override fun onOTPOAuthMFARequired(trackingId: String) = send(LoginState2.OnOTPOAuthMFARequired(trackingId))

        /**
         * The only state that carries the username and password given to observeCredentials, so a
         * collector can continue with them.
         */
        override fun onOTPOAuthSuccess() = send(LoginState2.OnOTPOAuthSuccess(username, userPass))

        override fun onOTPOAuthUnauthorizedUser(trackingId: String) =
            send(LoginState2.OnOTPOAuthUnauthorizedUser(trackingId))

        override fun onOTPOAuthFailure(trackingId: String) = send(LoginState2.OnOTPOAuthFailure(trackingId))

        /**
         * A null response sends nothing, so the collector receives no multi-account result for
         * that call.
         */
        override fun onMultiAcctsSuccess(multiAcctsResponse: MultiAcctsResponse?) {
            multiAcctsResponse?.let { send(LoginState2.OnMultiAcctsSuccess(it)) }
        }

        /**
         * As with success, a null error response is swallowed and nothing reaches the flow.
         */
        override fun onMultiAcctsFailure(multiAcctsErrorResponse: MultiAcctsErrorResponse?) {
            multiAcctsErrorResponse?.let { send(LoginState2.OnMultiAcctsFailure(it)) }
        }

        override fun onOTPInvalidAuthorizationMethod(trackingId: String, businessErrorCode: String) =
            send(LoginState2.OnOTPInvalidAuthorizationMethod(trackingId, businessErrorCode))

        override fun onOTPAuthorizationFailure(trackingId: String) =
            send(LoginState2.OnOTPAuthorizationFailure(trackingId))
    }
}

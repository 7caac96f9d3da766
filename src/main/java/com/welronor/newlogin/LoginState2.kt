package com.welronor.newlogin

import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import retrofit2.Response

/**
 * State sealed class for login
 */
sealed class LoginState2 {

    /**
     * Success state emitted when user login is authenticated.
     */
    data object OnAuthenticateSuccessful : LoginState2()

    /**
     * Failure state emitted when MFA authentication fails
     */
    data class OnMFAFailure(val trackingId: String) : LoginState2()

    /**
     * if there are no MFA methods that can be used to authenticate
     */
    data class CannotFindMFAMethods(
        private val trackingId: String,
        private val businessErrorCode: String
    ) : LoginState2()

    /**
     * error thrown if the phone number selection has no phone numbers available
     */
    data class NoPhoneNumbers(val trackingId: String) : LoginState2()

    /**
     * error thrown if incorrect credentials are entered
     */
    data class WrongCredentialsFailure(
        val trackingId: String,
        val businessErrorCode: String
    ) : LoginState2()

    /**
     * error thrown if invalid authorization method is supplied
     */
    data class OnOTPInvalidAuthorizationMethod(
        private val trackingId: String,
        private val businessErrorCode: String
    ) : LoginState2()

    /**
     * error thrown if OTP authorization fails
     */
    data class OnOTPAuthorizationFailure(private val trackingId: String) : LoginState2()

    /**
     * error thrown if OTP OAuth fails
     */
    data class OnOTPOAuthFailure(private val trackingId: String) : LoginState2()


    /**
     * MFA is required for OTP OAuth.
     */
    data class OnOTPOAuthMFARequired(private val trackingId: String) : LoginState2()

    /**
     * success state emitted when OTP OAuth succeeds, carrying the user's credentials
     */
    data class OnOTPOAuthSuccess(
        val username: String,
        val userPass: String
    ) : LoginState2()

    /**
     * error thrown if the user is unauthorized after OTP OAuth
     */
    data class OnOTPOAuthUnauthorizedUser(private val trackingId: String) : LoginState2()

    /**
     * state emitted when OTP is required, with the response and the user's phone numbers
     */
    data class OnOTPRequired(
        val response: Response<*>,
        val phoneNumbers: ArrayList<*>
    ) : LoginState2()

    /**
     * error thrown if OTP login fails
     */
    data class OnOTPLoginFailure(val trackingId: String) : LoginState2()

    /**
     * state emitted when the OTP softener flow is required
     */
    data class OnOTPSoftenerRequired(val response: Response<*>) : LoginState2()

    /**
     * error thrown if the device is blocked
     */
    data class DeviceBlockedFailure(
        val trackingId: String,
        val businessErrorCode: String
    ) : LoginState2()

    /**
     * error thrown if the account is locked
     */
    data class AccountLockedFailure(
        val trackingId: String,
        val businessErrorCode: String
    ) : LoginState2()

    /**
     * error thrown if both username and userPass are invalid
     */
    data object InvalidUsernameAndUserpass : LoginState2()

    /**
     * error thrown if wrong credentials are entered with one attempt remaining
     */
    data class WrongCredentialsFailureOneAttemptRemaining(
        val trackingId: String,
        val businessErrorCode: String
    ) : LoginState2()

    /**
     * error thrown if incorrect userId is entered
     */
    data object InvalidUsernameError : LoginState2()

    /**
     * error thrown if incorrect userPass is entered
     */
    data object InvalidUserpassError : LoginState2()

     /**
     * success state emitted when the multi accounts call succeeds
     */
    data class OnMultiAcctsSuccess(val multiAcctsResponse: MultiAcctsResponse) : LoginState2()

    /**
     * error state emitted when multi accounts call fails.
     */
    data class OnMultiAcctsFailure(val multiAcctsErrorResponse: MultiAcctsErrorResponse) : LoginState2()

}

/*
 * Defines the closed set of results the login flow's steps can produce, so a `when` over
 * `LoginResult` can be exhaustive without an else branch. Outcomes with no data are singleton
 * objects. The others are data classes holding what the receiver needs, such as toast text,
 * account ids, OTP responses, multi-account responses or a tracking id and business error code.
 */
package com.welronor.newlogin

import com.welronor.synchronysdk.multiaccount.MultiAcctsErrorResponse
import com.welronor.synchronysdk.multiaccount.MultiAcctsResponse
import retrofit2.Response

/**
 * Outcomes of the login flow's steps, each carrying the data needed to react to it.
 */
internal sealed class LoginResult {
    /**
     * As a data object it is a single instance with a generated toString, so it can be compared
     * with == or matched with `is`.
     */
    data object NoOp : LoginResult()

    data class HandleTempToastCallbacks(val toastMsg: String) : LoginResult()

    data object GetRewardsBalanceSuccess : LoginResult()
    data object GetRewardsBalanceFailed : LoginResult()

    data class GetAccountSummarySuccess(val accountId: String, val accountIdType: String) : LoginResult()
    data object GetAccountSummaryFailed : LoginResult()

    data class GetAccountAndGetCustomerSuccess(val cardActivationRequired: Boolean, val successLoginAttempt: Boolean) : LoginResult()
    data object GetAccountAndGetCustomerFailed : LoginResult()
    data object GetAccountAndGetCustomerClientFailure : LoginResult()

    /**
     * The response is typed `Any`, so a receiver must check or cast its type before reading it.
     */
    data class RegisterPushAlertsSuccess(val response: Any) : LoginResult()
    data class RegisterPushAlertsFailure(val exception: Throwable) : LoginResult()

    data object InvalidUserCredentials : LoginResult()
    data object AccountAlreadyAdded : LoginResult()
    data object ShowVerifyAccountError : LoginResult()
    data object ShowUSIWebViewError : LoginResult()
    data class ShowVerifyAccountSheet(val show: Boolean) : LoginResult()
    data class ShowUSIWebView(val show: Boolean) : LoginResult()
    data object DisplayUSIErrorDialog : LoginResult()
    data object IncorrectUserpassResult : LoginResult()
    data object IncorrectUsernameResult : LoginResult()
    data object IncorrectUsernameAndUserpass : LoginResult()
    /**
     * The flag defaults to false, so `LowConfidenceAccount()` means verification has not been
     * attempted.
     */
    data class LowConfidenceAccount(val hasAttemptedAccountVerification: Boolean = false) : LoginResult()
    data class OnOTPOAuthSuccess(val username: String, val userPass: String) : LoginResult()
    /**
     * Both fields are star-projected, so the body and element types are unknown here and must be
     * checked on use.
     */
    data class OnOTPRequired(val response: Response<*>, val phoneNumbers: List<*>) : LoginResult()
    data class OnOTPSoftenerRequired(val response: Response<*>) : LoginResult()

    data class OnMultiAcctsSuccess(val multiAcctsResponse: MultiAcctsResponse) : LoginResult()
    data class OnMultiAcctsFailure(val multiAcctsErrorResponse: MultiAcctsErrorResponse) : LoginResult()

    /**
     * These four share the same fields but are distinct types, so a `when` can separate them
     * without inspecting the error code.
     */
    data class AccountLockedFailure(val trackingId: String, val businessErrorCode: String) : LoginResult()
    data class DeviceBlockedFailure(val trackingId: String, val businessErrorCode: String) : LoginResult()
    data class WrongCredentialsFailure(val trackingId: String, val businessErrorCode: String) : LoginResult()
    data class WrongCredentialsFailureOneAttemptRemaining(val trackingId: String, val businessErrorCode: String) : LoginResult()
    /**
     * Both fields are nullable with defaults, so this can be built with no tracking data, unlike
     * `NoPhoneNumbers`, which requires a trackingId.
     */
    data class OnOTPDefaultError(val trackingId: String? = null, val businessErrorCode: String? = null) : LoginResult()
    data class NoPhoneNumbers(val trackingId: String) : LoginResult()
}

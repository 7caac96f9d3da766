package com.welronor.newlogin

/**
 * Actions sent through LoginViewModel.sendAction. Being sealed, a when over them can cover every
 * case without an else branch.
 */
sealed class EnrollmentRequest {
    data object ShowProgressDialog : EnrollmentRequest()
    data object HideProgressDialog : EnrollmentRequest()
    data object DisplayUSIErrorDialog : EnrollmentRequest()
    data class ShowUSIWebView(val show: Boolean) : EnrollmentRequest()
    data class ShowVerifyAccountSheet(val show: Boolean) : EnrollmentRequest()
    data class SetLegacySDKUsername(val username: String) : EnrollmentRequest()
    data class RegisterPushAlerts(val deviceId: String) : EnrollmentRequest()
    /**
     * Defaults to false. onLoginSuccess sends it without an argument even on the verify path.
     */
    data class GetAccountSummary(val isFromVerify: Boolean = false) : EnrollmentRequest()
    data object OnAccountAlreadyAdded : EnrollmentRequest()
    data class FetchRewardsBalance(
        val accountId: String,
        val accountIdType: String,
    ) : EnrollmentRequest()
    data class GetAccountAndGetCustomer(
        val accountId: String,
        val accountIdType: String,
    ) : EnrollmentRequest()
    data class CallOTPLogin(
        val username: String,
        val userPass: String,
    ) : EnrollmentRequest()
}

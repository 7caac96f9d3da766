package com.welronor.newlogin

/**
 * Actions sent through LoginViewModel.sendAction. Being sealed, a when over them can cover every
 * case without an else branch.
 */
sealed class LoginEvent {
    data object ShowProgressDialog : LoginEvent()
    data object HideProgressDialog : LoginEvent()
    data object DisplayUsiErrorDialog : LoginEvent()
    data class ShowUsiWebView(val isShow: Boolean) : LoginEvent()
    data class ShowVerifyAccountSheet(val isShow: Boolean) : LoginEvent()
    data class SetLegacySdkUsername(val username: String) : LoginEvent()
    data class RegisterPushAlerts(val deviceId: String) : LoginEvent()
    /**
     * Defaults to false. onLoginSuccess sends it without an argument even on the verify path.
     */
    data class GetAccountSummary(val isFromVerify: Boolean = false) : LoginEvent()
    data object OnAccountAlreadyAdded : LoginEvent()
    data class FetchRewardsBalance(
        val accountId: String,
        val accountIdType: String,
    ) : LoginEvent()
    data class GetAccountAndGetCustomer(
        val accountId: String,
        val accountIdType: String,
    ) : LoginEvent()
    data class CallOtpLogin(
        val username: String,
        val userPass: String,
    ) : LoginEvent()
}

package com.welronor.newlogin

/**
 * Tracks the state of the login process including:
 * - Input field values (username/pass)
 * - Login result and error tracking (success, card activation, error counts)
 * - Visibility flags for conditional UI (USI WebView, verify sheet, servicing error)
 *
 * @property username User's current username input
 * @property currentPass User's current password input
 * @property lastUsedUserName Previously used username
 * @property lastUsedPass Previously used password
 * @property cardActivationRequired Whether the card needs activation
 * @property successfulLoginAttempt Whether the login succeeded
 * @property loginAttemptErrorCount Login attempt error count, if known
 * @property loginErrorCount Login error count
 * @property shouldShowUSIWebView Whether the Universal Sign-In WebView should be displayed
 * @property shouldShowVerifyAccountSheet Whether the account verification sheet should be displayed
 * @property shouldShowAccountServicingError Whether an account servicing error sheet should be displayed
 */
data class LoginState(
    val username: String = "",
    val currentPass: String = "",
    val lastUsedUserName: String? = null,
    val lastUsedPass: String? = null,
    val cardActivationRequired: Boolean? = null,
    val successfulLoginAttempt: Boolean? = null,
    val loginAttemptErrorCount: Int? = null,
    val loginErrorCount: Int = 0,
    val shouldShowUSIWebView: Boolean = false,
    val shouldShowVerifyAccountSheet: Boolean = false,
    val shouldShowAccountServicingError: Boolean = false,
)

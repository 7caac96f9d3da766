/*
 * Login outcome: an error with nullable details, or a token paired with a nullable string.
 */
package com.welronor.onering.webview.ui

import com.welronor.onering.auth.SyfToken

sealed class LoginResult {
    data class Error(val errorData: WebViewErrorData?): LoginResult()
    data class LoginSuccess(val data: Pair<SyfToken, String?>) : LoginResult()
}

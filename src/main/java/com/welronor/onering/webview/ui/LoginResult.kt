package com.welronor.onering.webview.ui

import logindata.IndexPair

sealed class LoginResult {
    /**
     * Error details are nullable, so a failure may carry none.
     */
    data class Error(val errorData: WebViewErrorData?): LoginResult()
    data class LoginSuccess(val data: IndexPair) : LoginResult()
}

/*
 * Screen state: idle, loading, failed with a throwable, or succeeded with nullable, covariantly
 * typed data.
 */
package com.welronor.onering.webview.ui

sealed class UiResult {
    data class Error(val throwable: Throwable = Exception("")) : UiResult()
    object UiResultLoading : UiResult()
    object UiResultIdle : UiResult()
    data class Success<out T>(val data: T?) : UiResult()
}

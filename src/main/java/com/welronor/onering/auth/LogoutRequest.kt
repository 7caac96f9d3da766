/*
 * Optional redirect for LogoutService; null means no query parameter.
 */
package com.welronor.onering.auth

data class LogoutRequest(
    val postLogoutRedirectUri: String? = null,
)

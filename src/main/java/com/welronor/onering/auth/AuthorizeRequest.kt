/*
 * Carries the authorization code and PKCE values that TokenExchanger posts for tokens.
 */
package com.welronor.onering.auth

data class AuthorizeRequest(
	val code: String,
	val clientId: String,
	val redirectUri: String,
	val codeVerifier: String,
)

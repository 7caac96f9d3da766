/*
 * Copies token response fields into SyfToken; persistentLoginId becomes biometricJWT.
 */
package com.welronor.onering.auth

internal fun SyfTokenResponseBody.toSession() = SyfToken(
	accessToken = accessToken,
	idToken = idToken,
	sessionId = sessionId,
	biometricJWT = persistentLoginId,
	linkId = linkId,
)

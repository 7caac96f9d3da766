/*
 * POSTs to the persistent-login enrollment endpoint with a new request id and three headers: the
 * app id, the session id from the given request, and the access token. It then decodes the
 * response as PersistentLoginResponseBody and returns only its persistentLoginId.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.setRequestId
import com.welronor.onering.core.networking.credit.RequestIds
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod

internal object PersistentLoginFetcher {

	suspend fun fetchPersistentLoginId(
		client: AbstractCreditClient,
		sessionId: AlertSettingsRequest,
	): String = client.client.request(
		urlString = "v1/universal-identity/persistent-login-enrollment"
	) {
		setRequestId(RequestIds.generateRandomId())

		headers {
			setPersistentLoginHeaders(client, sessionId)
		}

		method = HttpMethod.Post
	}.body<PersistentLoginResponseBody>().persistentLoginId

	private fun HeadersBuilder.setPersistentLoginHeaders(client: AbstractCreditClient, sessionId: AlertSettingsRequest) {
		append("X-SYF-Client-Id", client.settings.appId)
		append("X-SYF-SessionId", sessionId.sessionId)
		// The access token is sent raw, without the Bearer prefix used in LogoutService and
		// PreAuthLinkFetcher.
		append("authorization", client.token.accessToken)
	}

}

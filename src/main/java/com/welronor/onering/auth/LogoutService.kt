/*
 * Sends a GET to the OAuth2 logout endpoint with a new request id and the client's access token as
 * a bearer header. If a post-logout redirect is given, it is added as a query parameter. The
 * response is not read.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.AbstractClosableCreditClient
import com.welronor.onering.core.networking.credit.setRequestId
import com.welronor.onering.core.networking.credit.RequestIds
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.headers

internal object LogoutService {

	suspend fun logout(
		client: AbstractClosableCreditClient,
		request: LogoutRequest,
	) {
		client.client.request(
			HttpRequestBuilder().apply {
				url("v3/oauth2/logout")
				setRequestId(RequestIds.generateRandomId())
				applyAuthHeaders(client)
				// A null redirect skips the parameter entirely, so no empty value is sent.
				if (request.postLogoutRedirectUri != null) {
					// This block edits the URL already set above, so the parameter is added to
					// that path and does not replace it.
					url {
						parameters.append("post_logout_redirect_uri", request.postLogoutRedirectUri)
					}
				}
				method = HttpMethod.Get
			}
		)
	}

	private fun HttpRequestBuilder.applyAuthHeaders(client: AbstractClosableCreditClient) {
		// The built header set is not used; bearerAuth writes to the request builder itself.
		headers {
			bearerAuth(client.token.accessToken)
		}
	}

}

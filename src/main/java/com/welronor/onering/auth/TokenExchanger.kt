/*
 * Trades an authorization code for tokens. The code, client id, redirect URI and PKCE verifier go
 * as form parameters to the token endpoint through client.sendRequest. The decoded body is mapped
 * to a SyfToken, and the token's unique id fields are then filled from the ID token's claims.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.BaseCreditClient
import com.welronor.onering.core.networking.credit.setRequestId
import com.welronor.onering.core.networking.credit.RequestIds
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.headers
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.Parameters
import io.ktor.http.contentType
import jwt.Jwt

internal object TokenExchanger {

	suspend fun exchange(client: BaseCreditClient, flow: AuthorizeRequest): SyfToken {
		val response: HttpResponse = client.sendRequest(
			url = "/v3/oauth2/token",
			formParameters = Parameters.build {
				append("client_id", flow.clientId)
				append("grant_type", "authorization_code")
				append("code", flow.code)
				append("redirect_uri", flow.redirectUri)
				append("code_verifier", flow.codeVerifier)
			},
		) {
			setUpTokenRequest(flow)
		}

		val responseBody: SyfTokenResponseBody = response.body()
		val session = responseBody.toSession()

		// If no claims come back from the ID token, uniqueId and uniqueIdType keep whatever
		// toSession left.
		Jwt.getClaims(responseBody.idToken)?.let {
			session.uniqueId = it["sub"]
			session.uniqueIdType = it["identity_type"]
		}

		return session
	}

	/**
	 * Runs inside sendRequest's builder block, so these settings sit alongside the form
	 * parameters.
	 */
	private fun HttpRequestBuilder.setUpTokenRequest(flow: AuthorizeRequest) {
		contentType(ContentType.Application.FormUrlEncoded)

		setRequestId(RequestIds.generateRandomId())

		headers {
			append("X-SYF-Client-Id", flow.clientId)
		}
	}

}

/*
 * Fetches a pre-authenticated link. It POSTs a JSON body holding the flow's string value and
 * trigger reason, and authenticates with the caller's legacy token instead of the client's own
 * token. The response is decoded as PreAuthenticatedLinkResponse.
 */
package com.welronor.onering.auth

import com.welronor.onering.core.networking.credit.BaseCreditClient
import com.welronor.onering.core.networking.credit.setRequestId
import com.welronor.onering.core.networking.credit.RequestIds
import io.ktor.client.call.body
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

internal object PreAuthLinkFetcher {

	/**
	 * The untyped body() call below takes its target type from this declared return type.
	 */
	suspend fun fetchPreAuthLink(
		client: BaseCreditClient,
		flow: GetPreAuthenticatedLinkRequest,
	): PreAuthenticatedLinkResponse = client.client.request(
		urlString = "v1/universal-identity/pal"
	) {
		contentType(ContentType.Application.Json)

		setRequestId(RequestIds.generateRandomId())

		headers {
			setAuthenticationHeader(flow)
		}

		setBody(
			PreAuthenticatedLinkRequestBody(
				flowId = flow.flowId.value,
				triggerReason = flow.triggerReason,
			)
		)

		method = HttpMethod.Post
	}.body()

	private fun HeadersBuilder.setAuthenticationHeader(flow: GetPreAuthenticatedLinkRequest) {
		append(HttpHeaders.Authorization, "Bearer ${flow.legacyToken}")
	}

}

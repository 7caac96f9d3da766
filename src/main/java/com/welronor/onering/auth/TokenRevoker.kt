/*
 * Revokes an OAuth 2.0 token through the HTTP client held by an AbstractClosableCreditClient.
 * revoke builds a POST to a relative revoke path and authenticates with HTTP Basic from the app id
 * in the client's settings. It sends the token and its type hint as a URL-encoded form, then maps
 * the deserialized RevokeResponseBody to the public RevokeResponse.
 */
package com.welronor.onering.auth

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.forms.FormDataContent
import io.ktor.client.request.headers
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.Parameters
import io.ktor.util.encodeBase64
import com.welronor.onering.core.networking.credit.AbstractClosableCreditClient

object TokenRevoker {

    suspend fun revoke(client: AbstractClosableCreditClient, request: RevokeRequest): RevokeResponse {
        val httpClient = client.client

        val requestBuilder = HttpRequestBuilder()

        requestBuilder.url("v3/oauth2/revoke")

        // Appending a colon gives the Basic user:password form with no password after it, and trim
        // drops whitespace around the id.
        val finalClientId = "${client.settings.appId.trim()}:"
        val encodedCredentials = finalClientId.encodeBase64()

        requestBuilder.headers {
            append("Accept", "application/x-www-form-urlencoded")
            append(HttpHeaders.Authorization, "Basic $encodedCredentials")
        }

        val formParameters = Parameters.build {
            append("token", request.token)
            append("token_type_hint", request.tokenTypeHint.value)
        }
        requestBuilder.setBody(FormDataContent(formParameters))
        requestBuilder.method = HttpMethod.Post
        val httpStatement = HttpStatement(requestBuilder, httpClient)
        // Executing the statement sends the request; body then deserializes the reply, so a reply
        // that does not match RevokeResponseBody makes this call throw.
        val response = httpStatement.execute()
        val responseBody = response.call.body<RevokeResponseBody>()

        return responseBody.toRevokeResponse()
    }
}

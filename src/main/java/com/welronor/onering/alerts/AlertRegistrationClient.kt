/*
 * Registers a mobile account identifier for alerts by POSTing a signed JSON array to a path built
 * from the request's client type, platform and service ids. registerAccountIdentifier splits the
 * caller's request into two body objects, turns each into a JsonElement, joins them into a
 * two-element array and signs that exact string in a header. The reply is read as a list of
 * response bodies, and the first one is copied into the caller-facing AlertRegistrationResponse. A
 * single Json instance is shared and built on first use.
 */
package com.welronor.onering.alerts

import com.welronor.onering.core.networking.credit.BaseCreditClient
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object AlertRegistrationClient {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build only one Json.
     */
    private val jsonLazy = lazy { createJson() }

    private val json: Json get() = jsonLazy.value

    private fun createJson() = Json {
        // With encodeDefaults on, properties left at their null defaults are still written, so
        // every key appears in the body even when the request leaves it unset.
        encodeDefaults = true
    }

    /**
     * Wire shape of one reply element; every field is nullable, so missing keys decode to null
     * rather than failing.
     */
    @Serializable
    data class AlertRegistrationResponseBody(
        val message: Message?,
        val state: State?,
        @SerialName("transaction_id") val transactionId: String? = null) {
            @Serializable
            data class Message(
                val id: String? = null,
                val type: String? = null,
                val action: String? = null,
                val code: String? = null,
                val message: String? = null,
                val debug: Debug? = null
            ) {
                @Serializable
                data class Debug(
                    val message: Unit? = null,
                )
            }
            @Serializable
            data class State(
                val message: Unit? = null
            )
    }

    /**
     * Copies field by field into the public response type; a null message, debug or state stays
     * null instead of becoming an empty object.
     */
    private fun AlertRegistrationResponseBody.toAlertRegistration(): AlertRegistrationResponse {
        return AlertRegistrationResponse(
            message = message?.let {
                AlertRegistrationResponse.Message(
                    id = it.id,
                    type = it.type,
                    action = it.action,
                    code = it.code,
                    message = it.message,
                    debug = it.debug?.let { m ->
                        AlertRegistrationResponse.Message.Debug(
                            message = m.message
                        )
                    }
                )
            },
            state = state?.let {
                AlertRegistrationResponse.State(
                    message = it.message
                )
            },
            transactionId = transactionId)
    }

    /**
     * The two subclasses become the two objects of the request array, and their SerialName values
     * set the exact keys sent.
     */
    @Serializable
    sealed class AlertRegistrationRequestBody() {
        @Serializable
        data class AlertRegistrationRequestBodyFirst(
            @SerialName("clienttype_id") val clientTypeId: Int? = null,
            @SerialName("device_id") val deviceId: String? = null,
            @SerialName("release_id") val releaseId: String? = null,
            @SerialName("platform_id") val platformId: Int? = null) : AlertRegistrationRequestBody()

        @Serializable
        data class AlertRegistrationRequestBodySecond(
            @SerialName("push_token") val pushToken: String? = null,
            @SerialName("account_tracking_id") val accountTrackingId: String? = null,
            @SerialName("push_token_type") val pushTokenType: String? = null,
            @SerialName("cipher.guid") val guid: String? = null,
            @SerialName("request_type") val requestType: String? = null): AlertRegistrationRequestBody()
    }

    suspend fun registerAccountIdentifier(client: BaseCreditClient, request: AlertRegistrationRequest): AlertRegistrationResponse {
        // String.format renders a null id as the text "null", so with platformId null the path
        // reads mobile/<clientTypeId>/null/<serviceId>/….
        val path = String.format(
            "mobile/%s/%s/%s/mobile_account_identifier_registration",
            request.clientTypeId,
            request.platformId,
            request.serviceId)
        val response: HttpResponse = client.client.request {
            url(path)
            contentType(ContentType.Application.Json)
            val first = AlertRegistrationRequestBody.AlertRegistrationRequestBodyFirst(
                clientTypeId = request.clientTypeId,
                deviceId = request.deviceId,
                releaseId = request.releaseId,
                platformId = request.platformId
            )
            val second = AlertRegistrationRequestBody.AlertRegistrationRequestBodySecond(
                pushToken = request.pushToken,
                accountTrackingId = request.accountTrackingId,
                pushTokenType = request.pushTokenType,
                guid = request.guid,
                requestType = request.requestType
            )
            // Each object goes through a JsonElement so withoutTypeKey can reshape it before the
            // final string is built.
            val firstElement = json.parseToJsonElement(json.encodeToString(first))
            val secondElement = json.parseToJsonElement(json.encodeToString(second))
            // The array order is fixed: device and release fields first, push-token fields second.
            val body = json.encodeToString(listOf(
                firstElement.withoutTypeKey(),
                secondElement.withoutTypeKey(),
            ))
            // The signature covers the exact body string that is sent.
            headers.append("X-GPS-Signature", sign(
                data = body,
                clientKey = request.clientKey + "signature-key-suffix"))
            // The body is set only after the header is added, and both use the same string, so the
            // signed text matches the sent text.
            setBody(body)
            method = HttpMethod.Post
        }
        // The reply must be a JSON array of response bodies; any other shape makes decoding fail.
        val r: List<AlertRegistrationResponseBody> = response.body()
        // Only the first element is used; an empty array makes first() throw
        // NoSuchElementException.
        return r.first().toAlertRegistration()
    }
}

/*
 * Sends a user's alert preference changes as a JSON POST, turning the public ModifyAlerts model
 * into the wire request body. Each preference's enrolled flag is nested under delivery.push, and
 * its attributes are sent only when there are any. The response is not read, so the call returns
 * once the request completes.
 */
package com.welronor.onering.alerts

import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * API layer to call Modify Alert preferences api
 */
internal object AlertPreferencesApi {

    /**
     * encodeDefaults = false leaves out of the encoded JSON any property whose value equals its
     * declared default.
     */
    private val json = Json {
        encodeDefaults = false
    }

    suspend fun setPreferences(client: AbstractCreditClient, request: ModifyAlerts) {
        val credit = client.client

        credit.post("v1/alerts/preferences") {
            contentType(ContentType.Application.Json)
            // A fresh random request id is set on every call.
            setRequestId(RequestIds.generateRandomId())

            val requestBody = ModifyAlertsRequestBody(
                accountId = request.accountId.value,
                accountIdType = request.accountIdType.value,
                preferences = request.preferences.map { pref ->
                    ModifyAlertsRequestBody.Preference(
                        id = pref.id,
                        delivery = ModifyAlertsRequestBody.Delivery(
                            push = ModifyAlertsRequestBody.Push(
                                enrolled = pref.enrolled
                            )
                        ),
                        attributes = if (pref.attributes.isNotEmpty()) {
                            pref.attributes.toLinkedMap()
                        } else {
                            // An empty attribute list is sent as null rather than as an empty map.
                            null
                        }
                    )
                }
            )

            setBody(json.encodeToString(requestBody))
        }
    }
}

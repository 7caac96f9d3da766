/*
 * Fetches statement disclosure content with one Ktor GET and decodes the body as
 * OWCSStatementDisclosureResponse. Failures are thrown to the caller rather than caught here.
 */
package com.welronor.onering.owcs

import com.welronor.onering.core.networking.credit.BaseCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.http.takeFrom

object OwcsStatementDisclosureApi {
    suspend fun fetchStatementDisclosure(
        client: BaseCreditClient,
        request: GetOWCSStatementDisclosureData
    ): OWCSStatementDisclosureResponse {
        return client.client.get("v1/utility/content/keyvalues/") {
            // Each call gets a newly generated request id.
            setRequestId(RequestIds.generateRandomId())
            url {
                // This path, ending in the key-value id, replaces the one passed to get.
                takeFrom("/v1/utility/content/keyvalues/${request.owcsKeyValueId}")
                parameter("contentOrigin", request.contentOrigin)
            }
            // Session, client and sensor header values come straight from the request.
            headers {
                append("X-SYF-Session-Id", request.syfSessionId)
                append("X-SYF-Client-Id", request.clientId)
                append("X-acf-sensor-data", request.bmpSensorData)
            }
        }.body<OWCSStatementDisclosureResponse>()
    }
}

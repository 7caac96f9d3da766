/*
 * Fetches the digital card's help-text popup content from a key/value content endpoint and decodes
 * it into DigitalCardHelpTextResponse. The single suspend function uses the HTTP client inside
 * BaseCreditClient to send one GET request. The request has a fresh request id, the key id in the
 * path, contentOrigin as a query parameter and three headers taken from
 * GetOWCSDigitalCardHelpTextData.
 */
package com.welronor.onering.owcs

import com.welronor.onering.core.networking.credit.BaseCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setRequestId
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.encodedPath

internal object DigitalCardHelpTextFetcher {

    suspend fun fetchDigitalCardHelpText(
        client: BaseCreditClient,
        digitalCardHelpTextData: GetOWCSDigitalCardHelpTextData,
    ): DigitalCardHelpTextResponse {
        val httpClient = client.client
        val response = httpClient.get {
            url("v1/utility/content/keyvalues/")
            setRequestId(RequestIds.generateRandomId())
            url {
                encodedPath = "v1/utility/content/keyvalues/${digitalCardHelpTextData.owcsKeyValueId}"
                parameter("contentOrigin", digitalCardHelpTextData.contentOrigin)
            }
            headers {
                append("X-SYF-Session-Id", digitalCardHelpTextData.syfSessionId)
                append("X-SYF-Client-Id", digitalCardHelpTextData.clientId)
                append("X-acf-sensor-data", digitalCardHelpTextData.bmpSensorData)
            }
        }
        // body() takes its target type from the declared return type, DigitalCardHelpTextResponse.
        return response.body()
    }
}

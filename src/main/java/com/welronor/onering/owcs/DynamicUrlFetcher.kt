/*
 * Fetches a dynamic URL entry from the same key/value content endpoint and decodes it into
 * DynamicUrlResponse. It builds the request in the same way as DigitalCardHelpTextFetcher, but
 * takes its values from GetDynamicUrlData. So a change to the path, the query or the headers
 * usually has to be made in both fetchers.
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

internal object DynamicUrlFetcher {

    suspend fun fetchDynamicUrl(
        client: BaseCreditClient,
        dynamicUrlData: GetDynamicUrlData,
    ): DynamicUrlResponse {
        val httpClient = client.client
        val response = httpClient.get {
            url("v1/utility/content/keyvalues/")
            setRequestId(RequestIds.generateRandomId())
            url {
                encodedPath = "v1/utility/content/keyvalues/${dynamicUrlData.owcsKeyValueId}"
                parameter("contentOrigin", dynamicUrlData.contentOrigin)
            }
            headers {
                append("X-SYF-Session-Id", dynamicUrlData.syfSessionId)
                append("X-SYF-Client-Id", dynamicUrlData.clientId)
                append("X-acf-sensor-data", dynamicUrlData.bmpSensorData)
            }
        }
        // The decoded type comes from the function's return type.
        return response.body()
    }
}

/*
 * Holds three header values, the key id and the content origin for DynamicUrlFetcher.
 */
package com.welronor.onering.owcs

data class GetDynamicUrlData(
    val syfSessionId: String,
    val clientId: String,
    val bmpSensorData: String,
    val owcsKeyValueId: String,
    val contentOrigin: String
)

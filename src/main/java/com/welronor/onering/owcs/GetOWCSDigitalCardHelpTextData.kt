/*
 * Supplies DigitalCardHelpTextFetcher's three headers, path key id and contentOrigin query value.
 */
package com.welronor.onering.owcs

data class GetOWCSDigitalCardHelpTextData(
    val syfSessionId: String,
    val clientId: String,
    val bmpSensorData: String,
    val owcsKeyValueId: String,
    val contentOrigin: String
)

/*
 * Has the same five request strings as the other key/value request types.
 */
package com.welronor.onering.owcs

data class GetOWCSStatementDisclosureData(
    val syfSessionId: String,
    val clientId: String,
    val bmpSensorData: String,
    val owcsKeyValueId: String,
    val contentOrigin: String
)

/*
 * Holds the values given to AlertRegistrationClient.registerAccountIdentifier; only clientTypeId,
 * platformId and clientKey must be set, and serviceId takes a default when omitted.
 */
package com.welronor.onering.alerts

data class AlertRegistrationRequest(
    val clientTypeId: Int,
    val deviceId: String?,
    val releaseId: String?,
    val platformId: Int,
    val pushToken: String?,
    val accountTrackingId: String?,
    val pushTokenType: String?,
    val guid: String?,
    val requestType: String?,
    val clientKey: String,
    val serviceId: String = "5600"
)

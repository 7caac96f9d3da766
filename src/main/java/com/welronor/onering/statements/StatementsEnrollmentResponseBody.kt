package com.welronor.onering.statements

import app.account.DeliveryType
import kotlinx.serialization.Serializable

/**
 * Represents the enrollment response body received when requesting statement enrollment details.
 */
@Serializable
data class StatementsEnrollmentResponseBody(
    val enrollmentType: String,
    val availableEnrollmentTypes: List<DeliveryType>
)

package com.welronor.onering.statements

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for the Statements Enrollment API.
 */
@Serializable
internal data class EnrollmentRequestBody(
    @SerialName("cipher.accountId")
    val accountId: String,
    val accountIdType: String,
    val enrollmentType: String,
)

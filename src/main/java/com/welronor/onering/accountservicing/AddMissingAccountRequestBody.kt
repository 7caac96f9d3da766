/*
 * Defines the JSON request body; SerialName gives each field a cipher.-prefixed key, so
 * accountNumber is sent as "cipher.accountNumber".
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AddMissingAccountRequestBody(
    @SerialName("cipher.accountNumber") val accountNumber: String,
    @SerialName("cipher.ssn") val ssn: String,
    @SerialName("cipher.dateOfBirth") val dateOfBirth: String,
)

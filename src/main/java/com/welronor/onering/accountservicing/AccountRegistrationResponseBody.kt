/*
 * Holds the four string fields of an account registration reply for kotlinx.serialization.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

/**
 * No field has a default or is nullable, so decoding fails if any is missing or null.
 */
@Serializable
data class AccountRegistrationResponseBody(
    val code: String,
    val message: String,
    val status: String,
    val enterpriseAccountId: String
)

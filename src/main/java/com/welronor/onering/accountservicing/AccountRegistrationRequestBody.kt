/*
 * JSON wire form of AccountRegistrationRequest with identical fields, kept internal so outside
 * callers build AccountRegistrationRequest instead.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
internal data class AccountRegistrationRequestBody(
    val targetAccountId: String,
    val eligibleForAutoRegistration: Boolean,
    val registered: Boolean,
    val registeredAccountId: String,
    val transferable: Boolean,
    val lineOfBusiness: CreditAccountType,
)

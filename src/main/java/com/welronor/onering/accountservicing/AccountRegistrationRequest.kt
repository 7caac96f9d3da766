/*
 * Caller-facing input for one account; AccountAssociationSync copies each field into the
 * serialized request body.
 */
package com.welronor.onering.accountservicing

data class AccountRegistrationRequest(
    val targetAccountId: String,
    val eligibleForAutoRegistration: Boolean,
    val registered: Boolean,
    val registeredAccountId: String,
    val transferable: Boolean,
    val lineOfBusiness: CreditAccountType,
)

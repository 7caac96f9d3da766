/*
 * Public result per synced account, built from response bodies by AccountMapper2.
 */
package com.welronor.onering.accountservicing

public data class AccountRegistrationResponse(
    val code: String,
    val message: String,
    val status: StatusCode,
    val enterpriseAccountId: String,
)

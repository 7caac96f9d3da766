/*
 * Holds a set of account summaries alongside an electronic consent flag.
 */
package com.welronor.onering.accountservicing

data class AccountSummariesResponse(
    val electronicConsent: Boolean,
    val syfId: String?,
    val listLOCAccountSummaries: List<Any>
)

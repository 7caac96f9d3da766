/*
 * Declares the kotlinx.serialization shape of a promotions payload: a required promotions list,
 * where each entry holds a nullable active flag and six nullable strings.
 */
package com.welronor.onering.accountservicing

import kotlinx.serialization.Serializable

@Serializable
data class PromosResponseBody(
    val promotions: List<Promotion>,
) {
    @Serializable
    data class Promotion(
        val active: Boolean?,
        val description: String?,
        val purchaseAmount: String?,
        val expirationDate: String?,
        val purchaseDate: String?,
        val remainingBalance: String?,
        val unbilledInterest: String?,
    )
}

/*
 * Models a statements response for kotlinx serialization: a list of statements, each pairing a
 * date string with its details.
 */
package com.welronor.onering.statements

import kotlinx.serialization.Serializable

@Serializable
data class StatementsResponseBody(
    val statements: List<Statement>
) {
    companion object

    @Serializable
    data class Statement(
        val statementDate: String,
        val statementDetails: StatementDetails
    ) {
        companion object
    }

    @Serializable
    data class StatementDetails(
        val statementInsert: String? = null,
        val statementAmount: String,
        val statementStartDate: String,
        val statementEndDate: String,
        val changeInTerms: Boolean,
        val ebillAvailable: Boolean
    ) {
        companion object
    }
}

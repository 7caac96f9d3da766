/*
 * Turns the decoded statements response into StatementDto values, one per statement in the same
 * order, parsing each date string with LocalDate.parse.
 */
package com.welronor.onering.statements

import app.account.StatementDto
import java.time.LocalDate

internal fun StatementsResponseBody.toStatements(): List<StatementDto> =
    statements.map { it.toStatement() }

internal fun StatementsResponseBody.Statement.toStatement() =
    StatementDto(
        statementDate = LocalDate.parse(statementDate),
        insert = statementDetails.statementInsert,
        amount = statementDetails.statementAmount,
        startDate = LocalDate.parse(statementDetails.statementStartDate),
        endDate = LocalDate.parse(statementDetails.statementEndDate),
        changeInTerms = statementDetails.changeInTerms,
        ebillAvailable = statementDetails.ebillAvailable,
    )

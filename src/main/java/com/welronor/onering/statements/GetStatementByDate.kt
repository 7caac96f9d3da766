package com.welronor.onering.statements

import app.account.Account2

/**
 * When statementInsert is null, no statementInsert parameter is sent.
 */
data class GetStatementByDate(
    val account: Account2,
    val statementDate: String,
    val statementInsert: String?,
)

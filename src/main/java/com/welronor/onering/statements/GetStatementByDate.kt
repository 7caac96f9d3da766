/*
 * Names one statement to fetch: account, date and optional insert.
 */
package com.welronor.onering.statements

import app.account.Account

data class GetStatementByDate(
    val account: Account,
    val statementDate: String,
    val statementInsert: String?,
)

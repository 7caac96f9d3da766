/*
 * Pairs an account with the statement delivery method to enroll it in.
 */
package com.welronor.onering.statements

import app.account.Account

data class UpdateStatementDeliveryMethod(
    val account: Account,
    val statementDeliveryMethod: StatementDelivery,
)

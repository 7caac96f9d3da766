/*
 * Pairs a list of LocTransaction records with an optional cursor string.
 */
package com.welronor.onering.accountservicing

import app.account.LocTransaction

data class TransactionsResponse(
    val cursor: String?,
    val listLOCTransaction: List<LocTransaction>,
)

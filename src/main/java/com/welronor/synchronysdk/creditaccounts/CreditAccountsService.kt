/*
 * Builds the credit accounts request through the given client and enqueues it with a
 * CreditAccountsResponseCallback, which reports to the caller's callback. Optional lists are
 * joined into comma-separated strings, and a null or empty list is sent as null. The same transId
 * goes into the request and into the callback, so errors made locally carry that id.
 */
package com.welronor.synchronysdk.creditaccounts

import com.welronor.synchronysdk.base.Service
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient
import com.welronor.synchronysdk.models.common.LineOfBusiness

class CreditAccountsService : Service() {
    // An empty list is sent as no value at all
    private fun formatLinesOfBusiness(linesOfBusiness: List<LineOfBusiness>?) =
        linesOfBusiness?.takeIf { it.isNotEmpty() }?.map { it.value }?.joinToString(",")

    /**
     * For example, listOf("A", "B") becomes "A,B", while emptyList() becomes null.
     */
    private fun formatPortfolios(portfolios: List<String>?) =
        portfolios?.takeIf { it.isNotEmpty() }?.joinToString(",")

    fun getCreditAccounts(
        callback: CreditAccountsCallback,
        accountId: String?,
        accountIdType: String?,
        language: String,
        linesOfBusiness: List<LineOfBusiness>?,
        portfolios: List<String>?,
        client: SynchronyApigeeClient,
        clientId: String
    ) = client.getCreditAccounts(
        transId,
        clientId,
        language,
        accountId,
        accountIdType,
        formatLinesOfBusiness(linesOfBusiness),
        formatPortfolios(portfolios)
    ).enqueue(CreditAccountsResponseCallback(callback, transId))
}

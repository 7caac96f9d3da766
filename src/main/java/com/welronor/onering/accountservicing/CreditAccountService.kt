/*
 * Fetches a user's credit account summaries with Ktor and, on request, registers qualifying
 * accounts and then reads the list again. fetchAccounts builds a GET request with a fresh request
 * id, an optional account id, the id type and a session header. It decodes the body and maps it
 * through toAccounts, which keeps only supported lines of business and, if asked, only registered
 * accounts. With autoRegister set, qualifying accounts go to AccountAssociationSync and a second
 * GET replaces the account list. Consent and syfId still come from the first response.
 */
package com.welronor.onering.accountservicing

import app.account.AccountId
import app.account.AccountIdType
import app.account.LOCAccountSummary
import app.account.PaymentAccountType
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setRequestId
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

object CreditAccountService {
    suspend fun fetchAccounts(
        client: AbstractCreditClient,
        request: GetCreditAccountSummaries
    ): AccountSummariesResponse {
        val httpClient = client.client
        // Each request gets its own builder and a new random id from RequestIds.
        val accountsBuilder = HttpRequestBuilder().apply {
            url("v2/credit/accounts")
            setRequestId(RequestIds.generateRandomId())
            // The account id parameter is left out when request.accountId is null; accountIdType
            // and the session header are always sent.
            request.accountId?.let {
                setAccountIdParameter(it)
            }
            url.parameters.append("accountIdType", request.accountIdType)
            headers.append("x-syf-sessionid", request.sessionId)
            method = HttpMethod.Get
        }

        // The declared variable type picks the type that body() decodes into; a body that cannot
        // be decoded surfaces as an exception from body().
        val accountsResponse: GetCreditAccountsResponseBody = HttpStatement(accountsBuilder, httpClient).execute().body()
        var accounts = accountsResponse.toAccounts(request.excludeUnregisteredAccounts)

        if (request.autoRegister) {
            // Only unregistered accounts that are eligible for auto-registration or transferable
            // qualify; an unregistered, transferable but ineligible account is sent, a registered
            // one never is. The list was already filtered by toAccounts, so when
            // excludeUnregisteredAccounts is true it holds only registered accounts and nothing
            // qualifies.
            val accountsToRegister = accounts
                .filter { !it.registered }
                .filter { it.eligibleForAutoRegistration || it.transferable }

            if (accountsToRegister.isNotEmpty()) {
                val associationIds = accountsToRegister.map {
                    AccountRegistrationRequest(
                        targetAccountId = it.accountId.value,
                        eligibleForAutoRegistration = it.eligibleForAutoRegistration,
                        registered = it.registered,
                        registeredAccountId = it.registeredByVirtueOf,
                        transferable = it.transferable,
                        lineOfBusiness = CreditAccountType.valueOf(it.lineOfBusiness)
                    )
                }
                // The sync is awaited before the re-fetch below is issued.
                AccountAssociationSync.syncAccountAssociations(client, associationIds)
            }

            // This re-fetch runs whenever autoRegister is set, even when nothing needed
            // registering, and unlike the first request it sends no x-syf-sessionid header.
            val allAccountsHttpClient = client.client
            val allAccountRequestBuilder = HttpRequestBuilder().apply {
                url("v2/credit/accounts")
                setRequestId(RequestIds.generateRandomId())
                request.accountId?.let {
                    setAccountIdParameter(it)
                }
                url.parameters.append("accountIdType", request.accountIdType)
                method = HttpMethod.Get
            }

            // The refreshed list replaces accounts and is filtered the same way; accountsResponse
            // keeps the first response.
            accounts = HttpStatement(allAccountRequestBuilder, allAccountsHttpClient).execute()
                .body<GetCreditAccountsResponseBody>()
                .toAccounts(request.excludeUnregisteredAccounts)
        }

        // electronicConsent and syfId come from the first response even when the accounts came
        // from the re-fetch.
        return AccountSummariesResponse(
            accountsResponse.electronicConsent,
            accountsResponse.syfId,
            accounts
        )
    }
}

/**
 * Keeps an account only if its lineOfBusiness is one of three allowed strings and, when
 * excludeUnregisteredAccounts is true, it is registered; an unregistered RETAIL_CARD account
 * passes with false and is dropped with true. Order is kept.
 */
fun List<GetCreditAccountsResponseBody.Account>.filterSupportedAccounts(
    excludeUnregisteredAccounts: Boolean
): List<GetCreditAccountsResponseBody.Account> {
    // Matching is exact, case-sensitive set membership.
    val allowedProducts = setOf("RETAIL_CARD", "SETPAY", "PAYMENT_SOLUTIONS_ZALVOLIN")

    return filter { account ->
        account.product.lineOfBusiness in allowedProducts &&
                (!excludeUnregisteredAccounts || account.registration.registered)
    }
}

/**
 * Maps each account that passes the filter to an LOCAccountSummary, always typed CREDITCARD;
 * allowable becomes false when servicing is null.
 */
private fun GetCreditAccountsResponseBody.toAccounts(excludeUnregisteredAccounts: Boolean): List<LOCAccountSummary> {
    return accounts.filterSupportedAccounts(excludeUnregisteredAccounts).map { account ->
        LOCAccountSummary(
            accountId = AccountId(account.info.accountId),
            accountIdType = AccountIdType(account.info.accountIdType),
            accountNumberDisplay = account.info.accountLast4,
            accountType = PaymentAccountType.CREDITCARD,
            lineOfBusiness = account.product.lineOfBusiness,
            productName = account.product.displayName,
            registered = account.registration.registered,
            eligibleForAutoRegistration = account.registration.eligibleForAutoRegistration,
            transferable = account.registration.transferable,
            registeredByVirtueOf = account.registration.registeredByVirtueOf,
            allowable = account.servicing?.let { it.allowable } ?: false,
            nickname = account.info.nickName,
        )
    }
}

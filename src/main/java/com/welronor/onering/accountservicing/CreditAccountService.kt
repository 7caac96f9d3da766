package com.welronor.onering.accountservicing

import app.account.AccountId
import app.account.AccountIdType
import app.account.LOCAccountSummary
import app.account.PaymentAccountType
import com.welronor.onering.core.networking.credit.AbstractCreditClient
import com.welronor.onering.core.networking.credit.RequestIds
import com.welronor.onering.core.networking.credit.setAccountIdParameter
import com.welronor.onering.core.networking.credit.setRequestIds
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

object CreditAccountService {
    /**
     * With autoRegister set, accounts that are unregistered but eligible or transferable are
     * registered first. The list is then fetched again so the result shows the new registration
     * state.
     */
    suspend fun fetchAccounts(
        client: AbstractCreditClient,
        request: CreditAccountRequest
    ): AccountSummariesResponse {
        val httpClient = client.httpClient
        val accountsBuilder = HttpRequestBuilder().apply {
            url("v2/credit/accounts")
            setRequestIds(RequestIds.create())
            request.accountId?.let {
                setAccountIdParameter(it)
            }
            // accountIdType is always sent. The session header is set only on this first request,
            // not on the refetch.
            url.parameters.append("accountIdType", request.accountIdType)
            headers.append("x-syf-sessionid", request.sessionId)
            method = HttpMethod.Get
        }

        val accountsResponse: GetCreditAccountsResponseBody = HttpStatement(accountsBuilder, httpClient).execute().body()
        // This is a var because the autoRegister branch replaces it with the refetched list.
        var accounts = accountsResponse.toAccounts(request.excludeUnregisteredAccounts)

        if (request.autoRegister) {
            val accountsToRegister = accounts
                .filter { !it.isRegistered }
                .filter { it.isEligibleForAutoRegistration || it.isTransferable }

            if (accountsToRegister.isNotEmpty()) {
                val associationIds = accountsToRegister.map {
                    AccountRegistrationRequest(
                        accountId = it.accountId,
                        isEligibleForAutoRegistration = it.isEligibleForAutoRegistration,
                        isAlreadyRegisteredToTheUser = it.isRegistered,
                        isRegisteredByVirtueOf = it.registeredByVirtueOf,
                        isFromAnotherIdentity = it.isTransferable,
                        accountCategory = AccountCategory.valueOf(it.lineOfBusiness)
                    )
                }
                // This runs only when at least one account qualifies.
                AccountAssociationSync.syncAccountAssociations(client, associationIds)
            }

            // The refetch runs whenever autoRegister is set, even if nothing needed registering.
            val allAccountsHttpClient = client.httpClient
            val allAccountRequestBuilder = HttpRequestBuilder().apply {
                url("v2/credit/accounts")
                setRequestIds(RequestIds.create())
                request.accountId?.let {
                    setAccountIdParameter(it)
                }
                url.parameters.append("accountIdType", request.accountIdType)
                method = HttpMethod.Get
            }

            accounts = HttpStatement(allAccountRequestBuilder, allAccountsHttpClient).execute()
                .body<GetCreditAccountsResponseBody>()
                .toAccounts(request.excludeUnregisteredAccounts)
        }

        // electronicConsent and userId always come from the first response. The accounts may come
        // from the refetch.
        return AccountSummariesResponse(
            accountsResponse.electronicConsent,
            accountsResponse.userId,
            accounts
        )
    }
}

/**
 * Keeps only the three allowed product types. Unregistered accounts are dropped only when
 * excludeUnregisteredAccounts is true. Example: a registered RETAIL_CARD is kept either way, while
 * an unregistered SETPAY is kept only when the flag is false.
 */
fun List<GetCreditAccountsResponseBody.CreditAccount>.filterSupportedAccounts(
    excludeUnregisteredAccounts: Boolean
): List<GetCreditAccountsResponseBody.CreditAccount> {
    val allowedProducts = setOf("RETAIL_CARD", "SETPAY", "PAYMENT_SOLUTIONS_ZALVOLIN")

    return filter { account ->
        account.product.type in allowedProducts &&
                (!excludeUnregisteredAccounts || account.registration.isRegistered)
    }
}

/**
 * Every summary is marked CREDITCARD. isAutoPayEnrolled is false when servicing is null.
 */
private fun GetCreditAccountsResponseBody.toAccounts(excludeUnregisteredAccounts: Boolean): List<LOCAccountSummary> {
    return accounts.filterSupportedAccounts(excludeUnregisteredAccounts).map { account ->
        LOCAccountSummary(
            accountId = AccountId(account.info.accountId),
            accountType = AccountIdType(account.info.accountIdType),
            displayAccountId = account.info.displayAccountId,
            classification = PaymentAccountType.CREDITCARD,
            lineOfBusiness = account.product.type,
            displayName = account.product.displayName,
            isRegistered = account.registration.isRegistered,
            isEligibleForAutoRegistration = account.registration.isEligibleForAutoRegistration,
            isTransferable = account.registration.isTransferable,
            registeredByVirtueOf = account.registration.registeredByVirtueOf,
            isAutoPayEnrolled = account.servicing?.let { it.allowable } ?: false,
            nickname = account.info.nickname,
        )
    }
}

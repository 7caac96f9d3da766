/*
 * Runs the account servicing gateway's fetch and add calls against the server, using a client that
 * carries jsmith's token. Each test builds a request, unwraps the Result with getOrThrow or
 * exceptionOrNull, and casts it to the expected response type. It then checks values drawn from
 * the server's account data. Some tests first change an account record through StandIn.account, so
 * the response depends on that change.
 */
package com.welronor.onering.accountservicing

import app.account.Account
import app.account.AccountId
import app.account.AccountIdType
import app.account.Amount
import app.account.LOCAccount
import app.account.LOCAccountSummary
import app.account.LocTransaction
import app.account.PaymentInformation
import com.welronor.onering.StandIn
import errors.ApiErrors
import kotlinx.coroutines.runBlocking
import logging.AccountLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

/**
 * JUnit creates a new instance for each test, so every test gets its own server and token.
 */
@RunWith(RobolectricTestRunner::class)
class AccountServicingGatewayTest {
    private val standIn = StandIn()
    /**
     * With no argument, the client is built for jsmith.
     */
    private val client = standIn.client()

    @After
    fun stop() = standIn.stop()

    @Test
    fun listsAccountsAndRegistersTheUnregisteredOne() = runBlocking {
        // Marking A1002 as unregistered gives autoRegister an account to register.
        standIn.account("A1002").addProperty("register_flag", "N")

        val result = AccountServicingGateway.fetchCreditAccounts(
            client,
            GetCreditAccountSummaries(excludeUnregisteredAccounts = false, accountIdType = "ccAlias", autoRegister = true, sessionId = "s-1"),
        ).getOrThrow() as AccountSummariesResponse

        val accounts = result.listLOCAccountSummaries.map { it as LOCAccountSummary }
        // Both accounts are listed, in this order, even though one started unregistered.
        assertEquals(listOf("A1001", "A1002"), accounts.map { it.accountId.value })
        assertTrue(accounts.all { it.registered })
        // The server record itself changed back to "Y", so the registration was actually sent
        // rather than only reported.
        assertEquals("Y", standIn.account("A1002").get("register_flag").asString)
        assertEquals("syf-jsmith", result.syfId)
    }

    @Test
    fun summaryMapsBalancesAndPaymentDue() = runBlocking {
        // A due date ten days ahead makes the delinquency type UPCOMING; setting it relative to
        // today keeps the test from going stale.
        standIn.account("A1001").addProperty("next_payment_date", LocalDate.now().plusDays(10).toString())
        val account = AccountServicingGateway.fetchCreditAccount(
            client, GetCreditAccount(AccountId("A1001"), AccountIdType("ccAlias")),
        ).getOrThrow() as LOCAccount

        assertEquals(Amount("1250.40"), account.currentBalance)
        // The balance and the available credit sum to 5000.00.
        assertEquals(Amount("3749.60"), account.availableCredit)
        assertTrue(account.creditLineIncreaseEligible)
        assertEquals(Amount("35.00"), account.paymentInformation.minimumPaymentAmount)
        assertEquals(PaymentInformation.DelinquencyType.UPCOMING, account.paymentInformation.type)
    }

    @Test
    fun activityListsTransactionsWithThePendingOneUnsigned() = runBlocking {
        // Requests all periods with an empty string and a null cursor.
        val response = AccountServicingGateway.fetchAccountLog(
            client, AccountLogger(),
            GetCreditAccountTransactions(AccountId("A1001"), AccountIdType("ccAlias"), "", null, TransactionPeriod.ALL),
        ).getOrThrow() as TransactionsResponse

        val list = response.listLOCTransaction
        assertEquals(4, list.size)
        // The pending transaction must come first in the list.
        assertEquals(LocTransaction.TransactionStatus.PENDING, list.first().status)
        assertEquals(LocTransaction.TransactionType.PAYMENT, list.single { it.description == "PAYMENT - THANK YOU" }.transactionType)
        // A null cursor means there is no further page.
        assertEquals(null, response.cursor)
    }

    @Test
    fun addMissingAccountMapsTheUnprocessableCode() = runBlocking {
        standIn.account("A1002").addProperty("register_flag", "N")
        // The only difference from the later request is "0000" against "6789", so the mismatch
        // alone produces INVALID_DATA.
        val wrong = AccountServicingGateway.addMissingCreditAccount(
            client, AddMissingAccountRequest(accountNumber(), "0000", "1980-01-15", "ccAlias"),
        ).exceptionOrNull() as ApiErrors.ApiErrorException
        assertEquals(AddAccountErrorMapper.AddAccountError.INVALID_DATA.name, wrong.code)

        val added = AccountServicingGateway.addMissingCreditAccount(
            client, AddMissingAccountRequest(accountNumber(), "6789", "1980-01-15", "ccAlias"),
        )
        assertTrue(added.isSuccess)
        // A successful add registers A1002 again on the server.
        assertEquals("Y", standIn.account("A1002").get("register_flag").asString)
    }

    @Test
    fun rewardsBalanceIsReadAsPoints() = runBlocking {
        val details = AccountServicingGateway.fetchRewardsBalance(
            client, GetRewardsBalanceRequest(AccountId("A1001"), AccountIdType("ccAlias"), "client-1"),
        ).getOrThrow() as RewardsBalanceDetails

        // single() fails unless exactly one entry has this id.
        val total = details.rewardsDetails.single { it.id == "totalptsavailable" }
        assertEquals("2450", total.value)
        assertEquals(ValueType.POINTS, total.currencyFormat)
    }

    @Test
    fun promotionsAreListedWithTheirBalances() = runBlocking {
        // The cast cannot be checked at runtime because of type erasure, so the warning is
        // suppressed.
        @Suppress("UNCHECKED_CAST")
        val promos = AccountServicingGateway.fetchPromos(client, Account("A1001", "ccAlias"))
            .getOrThrow() as List<PromotionDetail>

        assertEquals(3, promos.size)
        // The third promotion is inactive; the first two are active.
        assertEquals(listOf(true, true, false), promos.map { it.active })
        assertEquals(Amount("800.00"), promos.first().remainingBalance)
    }

    /**
     * The account number is read from the server record, so the request matches the server's data.
     */
    private fun accountNumber() = standIn.account("A1002").get("account_number").asString
}

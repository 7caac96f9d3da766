/*
 * Runs a payment lifecycle through ReportService: add a bank account, list the accounts, submit a
 * payment, submit the same payment again, then cancel. The order matters. The payment needs the
 * new bank id, the duplicate check needs the first submission stored, and the cancel is confirmed
 * by the record vanishing from the server's payments list.
 */
package com.welronor.onering.payments

import app.account.AccountId
import app.account.AccountIdType
import app.account.Amount
import app.account.PaymentAccountType
import com.welronor.onering.StandIn
import errors.ApiErrors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.ZonedDateTime

@RunWith(RobolectricTestRunner::class)
class ReportServiceTest {
    private val standIn = StandIn()
    private val client = standIn.client()
    private val account = AccountId("A1001")
    private val type = AccountIdType("ccAlias")

    @After
    fun stop() = standIn.stop()

    @Test
    fun addBankPayFromItRefuseADuplicateAndCancel() = runBlocking {
        val bankId = ReportService.addPaymentMethod(
            client, AddPaymentAccount(account, type, "000123456789", PaymentAccountType.SAVINGS, "Savings", "011000015", null),
        ).getOrThrow()
        val banks = ReportService.getPaymentMethods(client, GetPaymentAccounts(account, type)).getOrThrow()
        // The seeded account B501 comes before the newly added id, so the assertion fixes both the
        // content and the order of the list.
        assertEquals(listOf("B501", bankId), banks.map { it.accountId })
        assertEquals(PaymentAccountType.SAVINGS, banks.last().accountType)

        // The payment is dated one day ahead, and this same AddPayment object is submitted twice,
        // so every field of the second submission matches the first.
        val payment = AddPayment(account, type, Amount("50.00"), ZonedDateTime.now().plusDays(1), bankId)
        val paymentId = ReportService.submitPayment(client, payment).getOrThrow()!!
        // The cast throws if the second submission succeeds or fails with a different error type,
        // so reaching the next line already proves a typed API error. Its code must equal the
        // DUPLICATE_PAYMENT enum name.
        val duplicate = ReportService.submitPayment(client, payment).exceptionOrNull() as ApiErrors.ApiErrorException
        assertEquals(PaymentError.DUPLICATE_PAYMENT.name, duplicate.code)

        ReportService.cancelPayment(client, CancelPayment(account, type, paymentId)).getOrThrow()
        // After the cancel, the payment id no longer matches any stored payment.
        assertEquals(null, standIn.server.data.find("payments", "id", paymentId))
    }
}

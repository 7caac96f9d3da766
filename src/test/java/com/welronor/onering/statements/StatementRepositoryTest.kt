package com.welronor.onering.statements

import app.account.Account
import app.account.DeliveryType
import com.welronor.onering.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class StatementRepositoryTest {
    private val standIn = StandIn()
    private val client = standIn.client()
    private val account = Account("A1001", "ccAlias")

    @After
    fun stop() = standIn.stop()

    @Test
    fun statementsAreListedNewestFirst() = runBlocking {
        val statements = StatementRepository.fetchAccountStatements(client, account).getOrThrow()
        assertEquals(listOf("2026-11-20", "2026-10-20", "2025-12-20"), statements.map { it.statementDate.toString() })
        assertEquals("980.10", statements.first().amount)
        assertEquals(LocalDate.parse("2026-10-21"), statements.first().startDate)
    }

    @Test
    fun pdfIsFetchedWithTheTokenInAHeader() = runBlocking {
        val pdf = StatementRepository.fetchStatements(client, GetStatementByDate(account, "2026-11-20", null)).getOrThrow()
        assertTrue(String(pdf, Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun paperlessEnrollmentChangesTheDelivery() = runBlocking {
        assertEquals(DeliveryType.PAPER, StatementRepository.fetchEnrollment(client, account).getOrThrow().deliveryType)

        StatementRepository.fetchReport(client, UpdateStatementDeliveryMethod(account, StatementDelivery.ELECTRONIC)).getOrThrow()

        assertEquals(DeliveryType.ELECTRONIC, StatementRepository.fetchEnrollment(client, account).getOrThrow().deliveryType)
    }
}

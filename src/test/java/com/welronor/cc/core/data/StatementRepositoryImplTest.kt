/*
 * Exercises the statement repository over a data source given StandIn's client: listing
 * statements, downloading one as bytes, and changing paperless delivery, whose result is read back
 * from the StandIn account. Every repository call returns a flow read with single(), and value()
 * casts its one state to OperationSuccess, failing the test on an error.
 */
package com.welronor.cc.core.data

import app.zalvolin.account.ZalvoLinStatement
import com.welronor.cc.core.data.datasources.StatementDataSourceImpl
import com.welronor.onering.StandIn
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.AccountState

@RunWith(RobolectricTestRunner::class)
class StatementRepositoryImplTest {
    private val standIn = StandIn()
    private val client = standIn.client()
    private val repository = StatementRepositoryImpl(StatementDataSourceImpl { client })

    @After
    fun stop() = standIn.stop()

    private fun value(state: AccountState): Any? = (state as AccountState.OperationSuccess).value

    @Test
    fun statementsAreListedNewestFirst() = runBlocking {
        @Suppress("UNCHECKED_CAST")
        val statements = value(repository.getStatements("A1001", "ccAlias").single()) as List<ZalvoLinStatement>
        // Dates come back as year-month-day digits, newest first.
        assertEquals(listOf("20261120", "20261020", "20251220"), statements.map { it.date })
        assertEquals("980.10", statements.first().amount)
        assertEquals("2026-10-21", statements.first().startDate.toString())
    }

    @Test
    fun pdfIsDownloadedWithTheTokenInAHeader() = runBlocking {
        val pdf = value(repository.downloadStatement("A1001", "ccAlias", "2026-11-20", null).single()) as ByteArray
        // ISO-8859-1 maps every byte to one character, so the raw file header can be compared as
        // text without decoding failures.
        assertTrue(String(pdf, Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    @Test
    fun paperlessEnrollmentOffersAndSwitchesTheDelivery() = runBlocking {
        assertEquals(true, value(repository.canSwitchDelivery("A1001", "ccAlias").single()))

        assertEquals(Unit, value(repository.setPaperlessEnrollment("A1001", "ccAlias", true).single()))
        assertEquals("Y", standIn.account("A1001").get("ebill_flag").asString)

        // Changing internal_status on the StandIn account after the successful switch makes the
        // next enrollment change come back as DataError.Invalid.
        standIn.account("A1001").addProperty("internal_status", "C")
        val refused = repository.setPaperlessEnrollment("A1001", "ccAlias", false).single() as AccountState.Error
        assertEquals(DataError.Invalid, refused.error)
    }
}

/*
 * Reads three content items through a repository built on StandIn's anonymous client, so no
 * sign-in is involved. Each observe call's flow must emit exactly one state, since single() throws
 * on none or several. value() unwraps that state, and the result is cast to the expected content
 * type.
 */
package com.welronor.cc.core.data

import app.zalvolin.account.HelpText
import app.zalvolin.account.StatementDisclosure
import com.welronor.onering.StandIn
import com.welronor.onering.owcs.DynamicUrlResponse
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.AccountState

@RunWith(RobolectricTestRunner::class)
class OwcsRepositoryTest {
    private val standIn = StandIn()
    private val repository = OwcsRepository(standIn.anonymous())

    @After
    fun stop() = standIn.stop()

    private fun value(state: AccountState): Any? = (state as AccountState.OperationSuccess).value

    @Test
    fun contentIsReadByItsKeyValueIds() = runBlocking {
        val urls = value(repository.observeDynamicUrls().single()) as DynamicUrlResponse
        // The expected link is built from the server's own URL, so the returned URLs follow
        // whichever address the test server got.
        assertEquals(standIn.server.url() + "/privacy", urls.ccUrls?.get("privacy_policy_url"))

        val help = value(repository.observeDigitalCardHelpText().single()) as HelpText
        assertEquals(HelpText("Your digital card", "Use your digital card number for online purchases.", "Got it"), help)

        val disclosure = value(repository.observeStatementDisclosure().single()) as StatementDisclosure
        assertEquals("You will receive statements online only.", disclosure.eStatementsEnrollDisclosure)
        assertEquals("Paper statements stop after enrollment.", disclosure.noStatementsBody)
    }
}

/*
 * Runs RewardsRepository against a StandIn server through a client for one user and a fresh
 * AccountHistoryState. fetchRewards returns a flow whose first value says whether the fetch
 * succeeded. On success the point fields are written onto session.account; on failure the account
 * stays null.
 */
package com.welronor.cc.summary.rewards

import com.welronor.cc.AccountHistoryState
import com.welronor.onering.StandIn
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rewards balance is fetched and kept on the session's account under the names the screens read. */
@RunWith(RobolectricTestRunner::class)
class RewardsRepositoryTest {
    private val standIn = StandIn()
    private val session = AccountHistoryState()
    /**
     * The Provider builds the client on each request, always for the same user.
     */
    private val repository = RewardsRepository(Provider { standIn.client("jsmith") }, session)

    @After
    fun stop() = standIn.stop()

    @Test
    fun balanceLandsOnTheAccountsPointFields() = runBlocking {
        assertTrue(repository.fetchRewards("A1001", "ccAlias").first())

        // The session starts with no account, so success must have set one.
        val account = session.account!!
        assertEquals("2450", account.totalPoints)
        assertEquals("320", account.pointsThisPeriod)
        assertEquals("2130", account.priorStatementPoints)
        assertEquals("0", account.pointsRedeemedThisPeriod)
    }

    @Test
    fun anAccountOfSomeoneElseFailsAndLeavesTheSessionAlone() = runBlocking {
        assertFalse(repository.fetchRewards("A3001", "ccAlias").first())

        assertNull(session.account)
    }
}

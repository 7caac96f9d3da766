/*
 * Calls PromoRepositoryImpl over an AccountPromoRepository whose client comes from StandIn for one
 * user, with no UI, and reads the first value each fetch flow emits. One test checks that an owned
 * account's promotions split into active and inactive lists with their amounts. The other checks
 * that an account of another user yields AccountState.Error.
 */
package com.welronor.cc.promos

import com.welronor.onering.StandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.AccountState

/** Promotions: the account's promotional purchases as the summary and the promotions list read them. */
@RunWith(RobolectricTestRunner::class)
class PromoRepositoryTest {
    /**
     * Each test instance makes its own StandIn, and it is stopped after each test.
     */
    private val standIn = StandIn()
    private val repository = PromoRepositoryImpl(AccountPromoRepository(standIn.client("jsmith")))

    @After
    fun stop() = standIn.stop()

    @Test
    fun promotionsSplitIntoActiveAndInactiveWithTheirAmounts() = runBlocking {
        // runBlocking waits for the first emission; the cast fails if the fetch did not succeed.
        val result = repository.fetchPromos("A1001", "ccAlias").first() as AccountState.OperationSuccess
        val promotions = result.value as AccountPromotionsResponse

        assertEquals(2, promotions.activePromotions.size)
        assertEquals(1, promotions.inactivePromotions.size)
        val first = promotions.activePromotions.first()
        assertEquals("800.00", first.remainingBalance?.value)
        assertEquals("1200.00", first.purchaseAmount?.value)
        assertEquals("Inactive", promotions.inactivePromotions.first().promoStatus)
    }

    @Test
    fun anAccountOfSomeoneElseIsAnError() = runBlocking {
        // A3001 does not belong to the client's user.
        assertTrue(repository.fetchPromos("A3001", "ccAlias").first() is AccountState.Error)
    }
}

/*
 * Checks that the credit-line repository, reading through a data source whose client comes from a
 * StandIn made for each test, refuses a too-low requested limit with the error mapper's reason
 * code. It also checks that a higher amount is granted as a full increase, which updates the
 * account's stored limit. The StandIn is stopped after every test.
 */
package com.welronor.cc.core.data

import app.zalvolin.account.CreditLimitIncreaseResponse
import app.zalvolin.account.CreditLineType
import com.welronor.cc.core.data.datasources.CreditLineDataSource
import com.welronor.onering.StandIn
import com.welronor.onering.creditline.CreditLineErrorMapper
import errors.ApiErrors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.AccountState

@RunWith(RobolectricTestRunner::class)
class CreditLineRepositoryImplTest {
    private val standIn = StandIn()
    private val client = standIn.client()
    private val repository = CreditLineRepositoryImpl(CreditLineDataSource { client })

    @After
    fun stop() = standIn.stop()

    @Test
    fun increaseIsGrantedOrMappedToItsReason() = runBlocking {
        // The casts fail the test if the returned state is of another kind; here the request of
        // "5010" comes back as an error.
        val low = repository.fetchResult("A1001", "ccAlias", 85000, "5010") as AccountState.Error
        assertEquals(CreditLineErrorMapper.ErrorReason.REQUESTED_LIMIT_TOO_LOW.name, (low.error as ApiErrors.ApiErrorException).code)

        val granted = repository.fetchResult("A1001", "ccAlias", 85000, "6000") as AccountState.OperationSuccess
        assertEquals(CreditLimitIncreaseResponse(CreditLineType.FULL, "$6,000.00", "$6,000.00"), granted.value)
        assertEquals("6000.00", standIn.account("A1001").get("credit_limit").asString)
    }
}

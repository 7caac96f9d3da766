package com.welronor.onering.creditline

import app.account.AccountId
import app.account.AccountIdType
import app.account.CreditLineIncreaseResponse
import com.welronor.onering.StandIn
import errors.ApiErrors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreditLimitServiceTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun increaseIsGrantedOrMappedToItsReason() = runBlocking {
        val client = standIn.client()
        val low = CreditLimitService.submitCreditLimitIncrease(client, IncreaseCreditLine(AccountId("A1001"), AccountIdType("ccAlias"), "5010", 85000))
            .exceptionOrNull() as ApiErrors.ApiErrorException
        assertEquals(CreditLineErrorMapper.ErrorReason.REQUESTED_LIMIT_TOO_LOW.name, low.code)

        val granted = CreditLimitService.submitCreditLimitIncrease(client, IncreaseCreditLine(AccountId("A1001"), AccountIdType("ccAlias"), "6000", 85000))
            .getOrThrow()
        assertEquals(CreditLineIncreaseResponse.IncreaseType.FULL, granted.increaseType)
        assertEquals("$6,000.00", granted.newCreditLimit)
        assertEquals("6000.00", standIn.account("A1001").get("credit_limit").asString)
    }
}

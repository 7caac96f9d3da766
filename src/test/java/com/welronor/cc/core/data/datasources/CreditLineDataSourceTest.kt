package com.welronor.cc.core.data.datasources

import app.account.CreditLineIncreaseResponse
import com.welronor.onering.StandIn
import com.welronor.onering.creditline.CreditLineErrorMapper
import errors.ApiErrors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreditLineDataSourceTest {
    private val standIn = StandIn()
    private val client = standIn.client()
    private val dataSource = CreditLineDataSource { client }

    @After
    fun stop() = standIn.stop()

    @Test
    fun increaseIsGrantedOrMappedToItsReason() = runBlocking {
        val low = dataSource.fetchResult("A1001", "ccAlias", 85000, "5010").exceptionOrNull() as ApiErrors.ApiErrorException
        assertEquals(CreditLineErrorMapper.ErrorReason.REQUESTED_LIMIT_TOO_LOW.name, low.code)

        val granted = dataSource.fetchResult("A1001", "ccAlias", 85000, "6000").getOrThrow()
        assertEquals(CreditLineIncreaseResponse.IncreaseType.FULL, granted.increaseType)
        assertEquals("$6,000.00", granted.newCreditLimit)
        assertEquals("6000.00", standIn.account("A1001").get("credit_limit").asString)
    }
}

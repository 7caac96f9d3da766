package com.welronor.onering.owcs

import com.welronor.onering.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OwcsRequestServiceTest {
    private val standIn = StandIn()

    @After
    fun stop() = standIn.stop()

    @Test
    fun contentKeyValuesAreReadByTheirId() = runBlocking {
        val disclosure = OwcsRequestService.fetchStatementDisclosure(
            standIn.anonymous(), GetOWCSStatementDisclosureData("session-1", "cc-app", "sensor", "cc_statement_disclosure", "zalvolin"),
        ).getOrThrow()
        assertEquals("You will receive statements online only.", disclosure.enrollmentDisclosures?.eStatementsEnrollmentDisclosure)

        val urls = OwcsRequestService.fetchDynamicUrl(
            standIn.anonymous(), GetDynamicUrlData("session-1", "cc-app", "sensor", "cc_dynamic_urls", "zalvolin"),
        ).getOrThrow() as DynamicUrlResponse
        assertEquals("/privacy", urls.ccUrls?.get("privacy_policy_url"))
    }
}

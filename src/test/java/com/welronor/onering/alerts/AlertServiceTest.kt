/*
 * Exercises AlertService against the server held by StandIn: reading alert enrollment, changing
 * one preference, and registering a device for push. JUnit builds a new instance for each test, so
 * each test gets its own StandIn and client, and the server is stopped after each one. The
 * preference test reads, writes, then reads again, so the second read shows that the write reached
 * the server's data.
 */
package com.welronor.onering.alerts

import app.account.AccountId
import app.account.AccountIdType
import com.welronor.onering.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlertServiceTest {
    private val standIn = StandIn()
    private val client = standIn.client()

    @After
    fun stop() = standIn.stop()

    @Test
    fun preferencesAreReadAndChanged() = runBlocking {
        val account = AccountId("A1001")
        val type = AccountIdType("ccAlias")
        // getOrThrow turns a failed Result into a thrown exception, so a request failure ends the
        // test here rather than at the assertion.
        val before = AlertService.requestAlertStatus(client, GetAlerts(account, type)).getOrThrow()
        // single fails unless exactly one alert has this id, and it starts out not enrolled, so
        // the later true can only come from the modify call.
        assertEquals(false, before.single { it.id == "PAYMENT_POSTED" }.enrolled)

        AlertService.requestAlertSettings(client, ModifyAlerts(account, type, listOf(ModifyAlerts.Preference("PAYMENT_POSTED", true))))
            .getOrThrow()

        val after = AlertService.requestAlertStatus(client, GetAlerts(account, type)).getOrThrow()
        assertEquals(true, after.single { it.id == "PAYMENT_POSTED" }.enrolled)
    }

    @Test
    fun pushRegistrationIsSignedWithTheClientKey() = runBlocking {
        val signed = AlertService.registerAlert(standIn.anonymous(), registration("alerts-client-key")).getOrThrow()
        assertEquals("Registered", signed.message?.message)
        // The registration is checked in the server's stored push_registrations list; single also
        // fails if more than one row is stored at this point.
        assertEquals("push-1", standIn.server.data.list("push_registrations").single().asJsonObject.get("push_token").asString)

        // This is the same request with another clientKey; the test requires only that it fails,
        // not any particular error type.
        val forged = AlertService.registerAlert(standIn.anonymous(), registration("another-key"))
        assertTrue(forged.isFailure)
    }

    private fun registration(clientKey: String) = AlertRegistrationRequest(
        clientTypeId = 4, deviceId = "device-1", releaseId = "1.0", platformId = 2, pushToken = "push-1",
        accountTrackingId = "A1001", pushTokenType = "FCM", guid = "guid-1", requestType = "REGISTER", clientKey = clientKey,
    )
}

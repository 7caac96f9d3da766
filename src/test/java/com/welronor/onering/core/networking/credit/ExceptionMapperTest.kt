/*
 * Checks how a failed credit-account fetch surfaces as a typed error. A bearer token the server
 * does not know becomes ApiErrors.AuthorizationError, and a stopped server becomes NetworkError.
 * Both tests send the same request and take the error with exceptionOrNull, which is null on
 * success, so a success fails the is-check.
 */
package com.welronor.onering.core.networking.credit

import app.account.AccountId
import app.account.AccountIdType
import auth.BearerToken
import com.welronor.onering.StandIn
import com.welronor.onering.accountservicing.AccountServicingGateway
import com.welronor.onering.accountservicing.GetCreditAccount
import errors.ApiErrors
import errors.NetworkError
import kotlinx.coroutines.runBlocking
import logging.AccountLogger
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExceptionMapperTest {
    private val standIn = StandIn()
    private val request = GetCreditAccount(AccountId("A1001"), AccountIdType("ccAlias"))

    @After
    fun stop() = standIn.stop()

    @Test
    fun unknownTokenIsAnAuthorizationError() = runBlocking {
        val client = TokenCreditClient(AccountLogger(), standIn.settings(), BearerToken("expired"))
        val error = AccountServicingGateway.fetchCreditAccount(client, request).exceptionOrNull()
        // error.toString() is the failure message, so a wrong error type, or null after an
        // unexpected success, appears in the report.
        assertTrue(error.toString(), error is ApiErrors.AuthorizationError)
    }

    @Test
    fun unreachableServerIsANetworkError() = runBlocking {
        val client = standIn.client()
        // The client is built while the server is still running, so it is the request itself that
        // meets no server.
        standIn.server.stop()
        val error = AccountServicingGateway.fetchCreditAccount(client, request).exceptionOrNull()
        assertTrue(error.toString(), error is NetworkError)
    }
}

/*
 * Owns one server per instance and sets the app.server.url property in init, so clients built
 * afterwards reach that server. stop must be called to stop the server and clear the property.
 * Tokens are added to the server's data so each client's bearer token is known to the server.
 */
package com.welronor.onering

import auth.BearerToken
import com.google.gson.JsonObject
import com.welronor.onering.core.networking.credit.CreditClientSettings
import com.welronor.onering.core.networking.credit.LoggingCreditClient
import com.welronor.onering.core.networking.credit.TokenCreditClient
import logging.AccountLogger
import standin.StandInServer

/** Starts the stand-in server for the onering tests and builds clients pointed at it. */
class StandIn {
    val server: StandInServer = StandInServer.start()

    init {
        System.setProperty("app.server.url", server.url())
    }

    /** An access token the server knows for [username]. */
    fun token(username: String): String = "token-$username".also { token ->
        server.data.list("tokens").add(JsonObject().apply {
            // Each call appends a new record, so repeated calls for one user add records with the
            // same token.
            addProperty("access_token", token)
            addProperty("username", username)
        })
    }

    fun settings() = CreditClientSettings(appId = "cc-app", correlationId = "corr-1", hostname = "test-host")

    /**
     * Each call registers a token record again before building the client.
     */
    fun client(username: String = "jsmith") = TokenCreditClient(AccountLogger(), settings(), BearerToken(token(username)))

    fun anonymous() = LoggingCreditClient(AccountLogger(), settings())

    /**
     * Tests change the record this returns and read it back to see the server's state.
     */
    fun account(alias: String): JsonObject =
        server.data.find("accounts", "account_alias", alias)

    fun stop() {
        server.stop()
        System.clearProperty("app.server.url")
    }
}

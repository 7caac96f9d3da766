/*
 * Performs an OAuth authorization-code sign-in with a code verifier over plain HTTP. It fetches
 * the sign-in page, copies its form fields, and posts them with fixed credentials to the authorize
 * endpoint. It then reads the code from the redirect's Location header and exchanges that code,
 * with the same verifier, for a token.
 */
package com.welronor.newlogin

import app.oauth.AuthUrlBuilder
import app.oauth.config.AuthEnvironment
import app.oauth.config.OAuthState
import com.google.gson.JsonParser
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/** Signs a user in on the stand-in's universal sign-in page, as the web view's user does. */
object UsiSignIn {

    /**
     * Redirects are not followed, so the authorize response stays a redirect whose Location header
     * can be read.
     */
    private val http = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build()

    /**
     * Only the values are URL-encoded; the keys are sent as they are.
     */
    private fun post(url: String, form: Map<String, String>) = http.send(
        HttpRequest.newBuilder(URI(url))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form.entries.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, "UTF-8") }))
            .build(),
        HttpResponse.BodyHandlers.ofString()
    )

    /** Returns (access token, session id) for jsmith at the server [base]. */
    fun signIn(base: String): Pair<String, String> {
        val verifier = OAuthState.generateCodeVerifier()
        val url = AuthUrlBuilder.buildUrl("app-1", AuthEnvironment.QA, "app://redirect", verifier, "login")
        val page = http.send(HttpRequest.newBuilder(URI(url)).build(), HttpResponse.BodyHandlers.ofString()).body()
        // Captures each name and value pair in the page; a later duplicate name overwrites an
        // earlier one.
        val form = Regex("name=\"([a-z_]+)\" value=\"([^\"]*)\"").findAll(page).associate { it.groupValues[1] to it.groupValues[2] }
        // The + lets username and password replace any form fields with the same names; get()
        // throws if the response has no Location header.
        val location = post("$base/v3/oauth2/authorize", form + mapOf("username" to "jsmith", "password" to "Passw0rd!")).headers().firstValue("Location").get()
        val code = URI(location).query.substringAfter("code=").substringBefore("&")
        // The exchange sends the verifier generated at the start, which is what ties it to the
        // earlier authorization request.
        val token = JsonParser.parseString(
            post("$base/v3/oauth2/token", mapOf("grant_type" to "authorization_code", "code" to code, "client_id" to "app-1",
                "redirect_uri" to "app://redirect", "code_verifier" to verifier)).body()
        ).asJsonObject
        return token.get("access_token").asString to token.get("session_id").asString
    }
}

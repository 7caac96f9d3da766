/*
 * Drives a WebView sign-in. An Init event picks one of three ways to fill the starting URL, its
 * backup and the redirect and re-auth fields, and stores the client, app id, redirect URL and code
 * verifier in one ViewState held in a StateFlow. A later AuthRedirect event reads those stored
 * values back to exchange the returned code for a token through AuthRepository, so Init must come
 * first. Each outcome is reported twice: as a one-shot LoginResult on a conflated channel, and as
 * changes to authorizeState, displayWebView and flushCookies in state. Cookie, error and reset
 * events only patch the state or emit an error.
 */
package com.welronor.onering.webview.ui

import app.oauth.config.AuthEnvironment
import app.oauth.config.Endpoints
import logging.Logger
import app.oauth.AuthUrlBuilder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welronor.onering.auth.AuthRepository
import com.welronor.onering.auth.AuthorizeRequest
import com.welronor.onering.auth.GetPreAuthenticatedLinkRequest
import com.welronor.onering.auth.SyfToken
import com.welronor.onering.core.networking.credit.BaseCreditClient
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Coroutines here run on viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
class WebViewModel : ViewModel() {

    /**
     * Settings for one WebView load. The error and re-auth fields default to null;
     * reAuthFlowUrlFilter is only filled by the registration and reauth paths, and reAuthFlowUrl
     * only by updateDisplayUrl.
     */
    data class WebData(
        override val url: String,
        override val backUpUrl: String?,
        override val tokenIdentifier: String,
        override val authRedirectUrlFilter: String,
        override val headers: Map<String, String>?,
        override val errorIdentifier: String? = null,
        override val errorFilter: String? = null,
        override val reAuthFlowUrlFilter: String? = null,
        override val reAuthFlowUrl: String? = null,
        override val reAuthFilter: String? = null
    ) : WebViewConfig

    /**
     * Whole screen state, always replaced through copy. appId, redirectUrl and codeVerifier are
     * saved by the Init paths so the token exchange can reuse them later; authorizeCookie stays
     * null until an OnAuthorizeCookieFound event arrives.
     */
    data class ViewState(
        val authorizeState: UiResult = UiResult.UiResultIdle,
        val webData: WebData,
        val errorMessage: String = "",
        val creditAnonClient: BaseCreditClient? = null,
        val appId: String = "",
        val redirectUrl: String = "",
        val prompt: String = "",
        val codeVerifier: String = "",
        val displayWebView: Boolean = true,
        val triggerReason: String? = null,
        val flushCookies: Boolean = false,
        val env: AuthEnvironment? = null,
        val biometricJWT: String? = null,
        val reAuthFlowUrl: String? = null,
        val preAuthenticatedLinkUrlOverride: String? = null,
        val authorizeCookie: String? = null
    )

    /**
     * Starts with an empty URL and no headers; tokenIdentifier "code" is never changed by this
     * class.
     */
    private val mutableState = MutableStateFlow(
        ViewState(
            webData = WebData(
                url = "",
                backUpUrl = null,
                tokenIdentifier = "code",
                authRedirectUrlFilter = "",
                headers = null
            )
        )
    )

    val state: StateFlow<ViewState> = mutableState

    /**
     * CONFLATED keeps only the newest unread result, so send never suspends and an uncollected
     * older result is replaced by a newer one.
     */
    private val mutableEvents = Channel<LoginResult>(Channel.CONFLATED)

    /**
     * receiveAsFlow hands each result to a single collector; results are consumed, not replayed.
     */
    val effects: Flow<LoginResult> = mutableEvents.receiveAsFlow()

    /**
     * Marks loading, then exchanges the code for a token using the appId, redirectUrl and
     * codeVerifier that the Init handling saved in state.
     */
    private fun exchangeAuthCode(authCode: String) {
        mutableState.update { it.copy(authorizeState = UiResult.UiResultLoading) }

        // The request is only launched when a client was stored. state.value is read again inside
        // the coroutine, so it uses the values current at that moment.
        state.value.creditAnonClient?.let { creditAnonClient ->
            viewModelScope.launch {

                Logger.log("USI - calling One Ring Auth")

                val response: Result<SyfToken> = AuthRepository.fetchToken(
                    client = creditAnonClient,
                    request = AuthorizeRequest(
                        code = authCode,
                        clientId = state.value.appId,
                        redirectUri = state.value.redirectUrl,
                        codeVerifier = state.value.codeVerifier
                    )
                )

                // The success event is sent before the state change. It pairs the token with the
                // most recent cookie from OnAuthorizeCookieFound, which is null if none arrived.
                response.onSuccess { tokenResponse ->
                    mutableEvents.send(
                        LoginResult.LoginSuccess(
                            Pair(
                                tokenResponse,
                                state.value.authorizeCookie
                            )
                        )
                    )
                    // Once the exchange is done, this hides the WebView and asks for cookies to be
                    // flushed.
                    mutableState.update {
                        it.copy(
                            authorizeState = UiResult.Success(Unit),
                            displayWebView = false,
                            flushCookies = true
                        )
                    }
                }.onFailure { ex ->
                    val webViewError = if (ex.message != null) {
                        // The exception message fills the first field of the error data and the
                        // rest are blank or empty. With a null message, the else branch sends
                        // LoginResult.Error(null).
                        WebViewErrorData(ex.message!!, null, "", "", "", null, null, emptyMap<String, String>(), null, null, null, null)
                    } else {
                        null
                    }
                    mutableEvents.send(
                        LoginResult.Error(
                            webViewError
                        )
                    )
                    // Failure ends the same way as success, with the WebView hidden and cookies
                    // flushed, but the exception is kept in authorizeState.
                    mutableState.update {
                        it.copy(
                            authorizeState = UiResult.Error(ex),
                            displayWebView = false,
                            flushCookies = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks the server for a pre-authenticated REGISTRATION link using the legacy token and trigger
     * reason. Until it answers, webData keeps its previous URL.
     */
    private fun launchRegistrationFlow(
        client: BaseCreditClient,
        env: AuthEnvironment,
        appId: String,
        redirectUrl: String,
        codeVerifier: String,
        triggerReason: String,
        legacyToken: String,
        biometricJWT: String?
    ) {
        // The login-prompt URL is built before the request but only stored if the session call
        // succeeds.
        val standardUrl = AuthUrlBuilder.buildUrl(
            appId = appId,
            env = env,
            redirectUrl = redirectUrl,
            codeVerifier = codeVerifier,
            prompt = "login",
            idTokenHint = biometricJWT
        )

        viewModelScope.launch {
            val request = GetPreAuthenticatedLinkRequest(
                flowId = GetPreAuthenticatedLinkRequest.FlowId.REGISTRATION,
                triggerReason = triggerReason,
                legacyToken = legacyToken
            )

            AuthRepository.fetchSession(client, request)
                .onSuccess { response ->
                    mutableState.update {
                        // The reAuthFlowUrlFilter is the environment base URL plus a fixed
                        // accounts path with prompt=reauth. displayWebView is copied from current
                        // state, which at this point holds whatever Init last set.
                        it.copy(
                            webData = it.webData.copy(
                                url = response.link,                        // The pre-authenticated link (Primary)
                                backUpUrl = standardUrl,                    // The Standard Link (Backup)
                                authRedirectUrlFilter = redirectUrl,
                                reAuthFlowUrlFilter = Endpoints.EndpointBuilder(env).build() + "/accounts/?client=universal&prompt=reauth&ui_locales=en"
                            ),
                            creditAnonClient = client,
                            appId = appId,
                            redirectUrl = redirectUrl,
                            codeVerifier = codeVerifier,
                            displayWebView = it.displayWebView,
                            env = env
                        )
                    }
                    // Runs after the update, so it reads the env just stored; reAuthFlowUrl is
                    // therefore built and the WebView shown.
                    updateDisplayUrl()
                }
                .onFailure { ex ->
                    val webViewError = if (ex.message != null) {
                        WebViewErrorData(ex.message!!, null, "", "", "", null, null, emptyMap<String, String>(), null, null, null, null)
                    } else {
                        null
                    }
                    mutableEvents.send(
                        LoginResult.Error(
                            webViewError
                        )
                    )
                    // Same failure handling as the token exchange, so the screen is hidden and the
                    // error reported.
                    mutableState.update {
                        it.copy(
                            authorizeState = UiResult.Error(ex),
                            displayWebView = false,
                            flushCookies = true
                        )
                    }
                }
        }
    }

    /**
     * Builds a URL from the stored appId, environment, redirect URL and verifier with an empty
     * prompt, saves it as reAuthFlowUrl and forces displayWebView to true. Does nothing while env
     * is null, as in the initial state.
     */
    private fun updateDisplayUrl() {
        val currentState = state.value
        currentState.env?.let { environment ->
            val reAuthUrl = AuthUrlBuilder.buildUrl(
                currentState.appId,
                environment,
                currentState.redirectUrl,
                currentState.codeVerifier,
                ""
            )

            mutableState.update { it.copy(webData = it.webData.copy(reAuthFlowUrl = reAuthUrl),
                displayWebView = true) }
        }
    }

    /**
     * Default path: builds an authorize URL directly, without any network call.
     */
    private fun startInitialLoad(
        appId: String,
        env: AuthEnvironment,
        redirectUrl: String,
        codeVerifier: String,
        isUniversalUser: Boolean,
        biometricJWT: String?,
        prompt: String?,
        creditAnonClient: BaseCreditClient?
    ) {
        // An explicit prompt wins even when empty; otherwise universal users get "login" and
        // others "register". Example: prompt null and isUniversalUser false give "register".
        val initialPrompt = prompt ?: if (isUniversalUser) "login" else "register"
        val initialUrl = AuthUrlBuilder.buildUrl(
            appId = appId,
            env = env,
            redirectUrl = redirectUrl,
            codeVerifier = codeVerifier,
            prompt = initialPrompt,
            idTokenHint = biometricJWT
        )

        Logger.log("USI - initial url sent to webview")

        // The URL is rebuilt with the same arguments as initialUrl, so the two values match.
        mutableState.update {
            // Unlike the other two paths, no backUpUrl or reAuthFlowUrlFilter is written, so those
            // keep earlier values, and reAuthFlowUrl is not rebuilt. biometricJWT is stored in
            // state only on this path.
            it.copy(
                webData = it.webData.copy(
                    url = AuthUrlBuilder.buildUrl(
                        appId = appId,
                        env = env,
                        redirectUrl = redirectUrl,
                        codeVerifier = codeVerifier,
                        prompt = initialPrompt,
                        idTokenHint = biometricJWT
                    ),
                    authRedirectUrlFilter = redirectUrl
                ),
                creditAnonClient = creditAnonClient,
                appId = appId,
                redirectUrl = redirectUrl,
                codeVerifier = codeVerifier,
                displayWebView = it.displayWebView,
                env = env,
                biometricJWT = biometricJWT
            )
        }
    }

    /**
     * Loads the caller-supplied override URL directly, with a standard login URL as backup, and
     * builds reAuthFlowUrl synchronously.
     */
    private fun startReauth(
        creditAnonClient: BaseCreditClient,
        url: String,
        env: AuthEnvironment,
        appId: String,
        redirectUrl: String,
        codeVerifier: String,
        biometricJWT: String?
    ) {
        val standardUrl = AuthUrlBuilder.buildUrl(
            appId = appId,
            env = env,
            redirectUrl = redirectUrl,
            codeVerifier = codeVerifier,
            prompt = "login",
            idTokenHint = biometricJWT
        )
        mutableState.update {
            it.copy(
                webData = it.webData.copy(
                    url = url,
                    backUpUrl = standardUrl,
                    authRedirectUrlFilter = redirectUrl,
                    reAuthFlowUrlFilter = Endpoints.EndpointBuilder(env).build() + "/accounts/?client=universal&prompt=reauth&ui_locales=en"
                ),
                creditAnonClient = creditAnonClient,
                appId = appId,
                redirectUrl = redirectUrl,
                codeVerifier = codeVerifier,
                displayWebView = it.displayWebView,
                env = env
            )
        }
        // env was set in the update just above, so this always builds reAuthFlowUrl and shows the
        // WebView.
        updateDisplayUrl()
    }

    /**
     * Single entry point for UI events; each AuthEvent type maps to one branch.
     */
    fun handleEvent(stateEvent: AuthEvent) {
        when (stateEvent) {
            is AuthEvent.Init -> {
                // Order matters: a non-empty override link for a non-universal user is checked
                // first, so it wins even when a legacy token is also present. Registration needs a
                // non-empty legacy token and trigger reason, isLegacyUser, and a non-universal
                // user. Every other case, including every universal user, falls through to
                // startInitialLoad.
                if (!stateEvent.preAuthenticatedLinkOverrideURL.isNullOrEmpty() && !stateEvent.isUniversalUser) {
                    startReauth(
                        creditAnonClient = stateEvent.creditAnonClient,
                        url = stateEvent.preAuthenticatedLinkOverrideURL,
                        env = stateEvent.environment,
                        appId = stateEvent.appId,
                        redirectUrl = stateEvent.redirectUrl,
                        codeVerifier = stateEvent.codeVerifier,
                        biometricJWT = stateEvent.biometricJWT
                    )

                } else if (!stateEvent.legacyToken.isNullOrEmpty() && !stateEvent.isUniversalUser && stateEvent.isLegacyUser && !stateEvent.triggerReason.isNullOrEmpty()) {
                    launchRegistrationFlow(
                        client = stateEvent.creditAnonClient,
                        env = stateEvent.environment,
                        appId = stateEvent.appId,
                        redirectUrl = stateEvent.redirectUrl,
                        codeVerifier = stateEvent.codeVerifier,
                        triggerReason = stateEvent.triggerReason,
                        legacyToken = stateEvent.legacyToken,
                        biometricJWT = stateEvent.biometricJWT
                    )
                } else {
                    startInitialLoad(
                        appId = stateEvent.appId,
                        env = stateEvent.environment,
                        redirectUrl = stateEvent.redirectUrl,
                        codeVerifier = stateEvent.codeVerifier,
                        isUniversalUser = stateEvent.isUniversalUser,
                        biometricJWT = stateEvent.biometricJWT,
                        prompt = stateEvent.prompt,
                        creditAnonClient = stateEvent.creditAnonClient
                    )
                }

                // Applied after whichever branch ran, so the event's flags overwrite these fields.
                // In the startReauth case, this replaces the true that updateDisplayUrl just set.
                mutableState.update {
                    it.copy(
                        displayWebView = stateEvent.displayWebView,
                        flushCookies = stateEvent.flushCookies
                    )
                }
            }

            is AuthEvent.WebIdpError -> {
                // send is a suspend function, hence the coroutine. The page's error data is
                // forwarded unchanged, then the WebView is hidden and cookies flushed.
                viewModelScope.launch {
                    mutableEvents.send(LoginResult.Error(stateEvent.errorData))
                    mutableState.update {
                        it.copy(displayWebView = false, flushCookies = true)
                    }
                }
            }

            is AuthEvent.AuthRedirect -> {
                // Depends on the client and values stored by an earlier Init.
                exchangeAuthCode(stateEvent.code)
            }

            AuthEvent.Reset -> {
                // Only clears the URL; the backup URL, filters and stored credentials stay in
                // place.
                mutableState.update { it.copy(webData = it.webData.copy(url = "")) }
            }

            is AuthEvent.OnAuthorizeCookieFound -> {
                // Each cookie found replaces the previous one; the last one is paired with the
                // token on success.
                mutableState.update {
                    it.copy(
                        authorizeCookie = stateEvent.cookie
                    )
                }
            }
        }
    }
}

package com.welronor.onering.webview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import android.net.Uri
import app.oauth.config.OAuthState
import com.welronor.onering.auth.SyfToken

@Composable
fun UniversalSignInView(
    parameters: UniversalSignInViewParameters,
    onAuthSuccess: (SyfToken, String?) -> Unit,
    onWebViewError: (WebViewErrorData?) -> Unit
) {
    val viewModel = viewModel<WebViewModel>()

    // Collection pauses while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle().value

    fun dispatchAuthResult(errorData: WebViewErrorData): Unit {
        viewModel.handleEvent(AuthEvent.WebIdpError(errorData))
    }

    // Callbacks the web view requires but this screen takes no action on.
    fun ignore() { }

    fun ignoreString(url: String) { }

    fun ignoreError(webViewError: WebViewError) { }

    // The redirect carries the authorization code in its tokenIdentifier query parameter.
    fun onUrlChanged(url: String) {
        Uri.parse(url).getQueryParameter(state.webData.tokenIdentifier)?.let { viewModel.handleEvent(AuthEvent.AuthRedirect(it)) }
    }

    fun onInteractionCookieFound(cookie: String) { viewModel.handleEvent(AuthEvent.OnAuthorizeCookieFound(cookie)) }

    // Start the sign-in flow with a fresh PKCE code verifier
    LaunchedEffect(key1 = Unit) {
        // The verifier is kept in state for the token exchange; the authorize URL carries its
        // challenge.
        val codeVerifier = OAuthState.generateCodeVerifier()

        // Cookies are kept and the web view shown for this screen.
        viewModel.handleEvent(
            AuthEvent.Init(
                creditAnonClient = parameters.creditAnonClient,
                appId = parameters.appId,
                redirectUrl = parameters.redirectUrl,
                codeVerifier = codeVerifier,
                environment = parameters.env,
                isUniversalUser = parameters.isUniversalUser,
                isLegacyUser = parameters.isLegacyUser,
                biometricJWT = parameters.biometricJWT,
                legacyToken = parameters.legacyToken,
                triggerReason = parameters.triggerReason,
                flushCookies = false,
                displayWebView = true,
                preAuthenticatedLinkOverrideURL = parameters.preAuthenticatedLinkOverrideURL,
                prompt = parameters.prompt
            )
        )
    }

    // Keyed on Unit, so it collects for as long as this view stays composed. Each result goes to
    // exactly one caller callback.
    LaunchedEffect(key1 = Unit) {
        viewModel.effects.collect {
            when (it) {
                is LoginResult.Error -> onWebViewError(it.errorData)
                is LoginResult.LoginSuccess -> onAuthSuccess(it.data.first, it.data.second)
            }
        }
    }


    // viewModel() can outlive this composable, so Reset is sent on leaving composition.
    DisposableEffect(key1 = Unit) {
        onDispose { viewModel.handleEvent(AuthEvent.Reset) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The web view is composed only once the url is non-blank and a backup URL, when set, is
        // too. Until Init fills them, the column stays empty.
        if (state.webData.backUpUrl?.isNotBlank() != false && state.webData.url.isNotBlank()) {
            OneRingWebView(
                webData = state.webData,
                isFlushCookies = state.flushCookies,
                isDisplayWebView = state.displayWebView,
                onInteractionCookieFound = { cookie -> onInteractionCookieFound(cookie) },
                dispatchAuthResult = { errorData -> dispatchAuthResult(errorData) },
                ignoreString = { url -> ignoreString(url) },
                ignore = { ignore() },
                ignoreError = { error -> ignoreError(error) },
                onUrlChanged = { url -> onUrlChanged(url) }
            )
        }
    }
}

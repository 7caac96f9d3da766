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
import auth.OAuthState

@Composable
fun UniversalSignInView(
    parameters: UniversalSignInViewParameters,
    onAuthSuccess: (String, String) -> Unit,
    onWebViewError: (ErrorData) -> Unit
) {
    val viewModel = viewModel<WebViewModel>()

    // Collection pauses while the lifecycle is below STARTED.
    val state = viewModel.state.collectAsStateWithLifecycle().value

    fun dispatchAuthResult(errorData: ErrorData): Unit {
        viewModel.handleEvent(event = AuthEvent.WebIdpError(errorData))
    }

    // Callbacks the web view requires but this screen takes no action on.
    fun ignore() { }

    fun ignoreString(url: String) { }

    fun ignoreError(webViewError: WebViewError) { }

    fun onUrlChanged(url: String) { viewModel.handleEvent(AuthEvent.AuthRedirect(url)) }

    fun submitCodeVerifier(codeVerifier: String) { viewModel.handleEvent(AuthEvent.CookieFound(codeVerifier)) }

    // Start the sign-in flow with a fresh PKCE code challenge
    LaunchedEffect(key1 = Unit) {
        // Only the challenge derived from a new verifier is sent here. The verifier later arrives
        // from the web view through CookieFound.
        val codeChallenge = OAuthState.generateCodeVerifier().let { input ->
            OAuthState.createCodeChallenge(input)
        }

        // isLogin is always false and needsAuth always true for this screen.
        viewModel.handleEvent(
            AuthEvent.AuthInit(
                creditAnonClient = parameters.creditAnonClient,
                appId = parameters.appId,
                redirectUrl = parameters.redirectUrl,
                codeChallenge = codeChallenge,
                env = parameters.env,
                isUniversal = parameters.isUniversalUser,
                isLegacy = parameters.isLegacyUser,
                biometricJWT = parameters.biometricJWT,
                legacyToken = parameters.legacyToken,
                triggerReason = parameters.triggerReason,
                isLogin = false,
                needsAuth = true,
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
                is LoginResult.LoginError -> onWebViewError(it.errorData)
                is LoginResult.LoginSuccess -> onAuthSuccess(it.data.first, it.data.second)
            }
        }
    }


    // viewModel() can outlive this composable, so AuthReset is sent on leaving composition.
    DisposableEffect(key1 = Unit) {
        onDispose { viewModel.handleEvent(AuthEvent.AuthReset) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state = rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The web view is composed only after both URLs are non-blank. Until AuthInit fills them,
        // the column stays empty.
        if (state.webData.backUpUrl.isNotBlank() && state.webData.url.isNotBlank()) {
            OneRingWebView(
                webData = state.webData,
                isFlushCookies = state.isFlushCookies,
                isDisplayWebView = state.isDisplayWebView,
                submitCodeVerifier = { codeVerifier -> submitCodeVerifier(codeVerifier) },
                dispatchAuthResult = { errorData -> dispatchAuthResult(errorData) },
                ignoreString = { url -> ignoreString(url) },
                ignore = { ignore() },
                ignoreError = { error -> ignoreError(error) },
                onUrlChanged = { url -> onUrlChanged(url) }
            )
        }
    }
}

package com.welronor.newlogin

import androidx.compose.runtime.Composable

/**
 * Composable that renders the login overlays:
 * 1. [UniversalSignInSheet] - Shown when [LoginState.shouldShowUSIWebView] is set
 * 2. [VerifyAccountSheetWrapper] - Shown when [LoginState.shouldShowVerifyAccountSheet] is set
 * 3. [VerifyAccountErrorSheet] - Shown while the verify account state carries a verification status
 * 4. [AccountServicingErrorSheet] - Shown when [LoginState.shouldShowAccountServicingError] is set
 *
 * State-driven rendering: sheets are shown/hidden based on [LoginState] fields.
 */
@Composable
fun LoginOverlayHost(config: LoginOverlayHostConfig) {
    val usi = config.usi
    val verifyAccount = config.verifyAccount
    val accountServicingError = config.accountServicingError
    // onAuthSuccess passes two values but usi.onAuthSuccess takes three, so the session id is
    // taken from the token itself. These callbacks are rebuilt on every recomposition.
    val combinedCallbacks = SignInSheetCallbacks(
        onDismissRequest = usi.onDismissRequest,
        onCancelClicked = usi.onCancelClicked,
        onContinueSelected = usi.onContinueSelected,
        onAuthSuccess = { syfToken, lastActivePasses ->
            usi.onAuthSuccess(syfToken, lastActivePasses, syfToken.sessionId)
        },
        onWebViewError = usi.onWebViewError
    )

    // USI WebView, only shown when the login state asks for it
    when {
        // Each sheet has its own independent check rather than one shared branch, so several
        // overlays can render at the same time with no priority between them.
        config.loginState.shouldShowUSIWebView -> {
            UniversalSignInSheet(
                parameters = usi.parameters,
                showDismissIconInitially = usi.showDismissIconInitially,
                callbacks = combinedCallbacks
            )
        }
    }

    when {
        config.loginState.shouldShowVerifyAccountSheet -> VerifyAccountSheetWrapper(
            state = config.verifyState,
            onEvent = verifyAccount.onEvent
        )
    }
    // Taken from the verify state rather than LoginState, so the error sheet can show even while
    // shouldShowVerifyAccountSheet is false.
    val verifyAccountErrorStatus = config.verifyState.value.verificationStatus
    when {
        verifyAccountErrorStatus != null -> VerifyAccountErrorSheet(
            errorType = verifyAccountErrorStatus,
            onPrimaryButton = verifyAccount.onErrorDismiss
        )
    }
    when {
        config.loginState.shouldShowAccountServicingError -> AccountServicingErrorSheet(
            onPrimary = accountServicingError.onPrimary,
            onSecondary = accountServicingError.onSecondary
        )
    }
}

package com.welronor.newlogin

import com.welronor.onering.auth.SyfToken

/** What the universal sign-in sheet reports: dismissed, cancelled, continued, signed in, failed. */
data class SignInSheetCallbacks(
    val onDismissRequest: () -> Unit,
    val onCancelClicked: () -> Unit,
    val onContinueSelected: () -> Unit,
    val onAuthSuccess: (SyfToken, String?) -> Unit,
    val onWebViewError: (String) -> Unit,
)

package com.welronor.newlogin

import androidx.compose.runtime.Composable
import com.welronor.onering.auth.SyfToken

/** Draws the inside of the universal sign-in sheet, reporting back through the four callbacks. */
interface ComposableContent {
    @Composable
    fun Content(
        continueCallback: () -> Unit,
        cancelCallback: () -> Unit,
        authSuccessCallback: (SyfToken, String?) -> Unit,
        webViewErrorCallback: (String) -> Unit,
    )
}

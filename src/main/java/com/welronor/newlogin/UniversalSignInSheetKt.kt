/*
 * Shows universal sign-in in a modal bottom sheet whose body is drawn by a pluggable
 * ComposableContent renderer. The sheet keeps one piece of local state, whether a close-icon row
 * is shown, and forwards each renderer event to SignInSheetCallbacks. The shorter overload
 * supplies a default renderer built on TelleTraScreen, which turns web-view error data into a
 * message string and then logs a breadcrumb.
 */
package com.welronor.newlogin

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welronor.cc.R
import com.welronor.onering.auth.SyfToken
import com.welronor.onering.webview.ui.UniversalSignInViewParameters
import com.welronor.onering.webview.ui.WebViewErrorData
import com.welronor.synchronysdk.analytics.AnalyticLogger
import app.telletra.ui.TelleTraScreen
import app.telletra.ui.TelleTraViewTheme

@Composable
private fun DismissIconRow(onCancelClicked: () -> Unit) {
	// The row fills the width, so the close button sits at its start, with 8dp of space before the
	// renderer's content.
	Row(
		modifier = Modifier
			.padding(bottom = 8.dp)
			.fillMaxWidth()
	) {
		IconButton(onClick = onCancelClicked) {
			Icon(imageVector = Icons.Filled.Close, contentDescription = stringResource(R.string.universal_sign_in_close))
		}
	}
}

/**
 * Passes defaultTelleTraRenderer(parameters) as the renderer; that renderer object is built again
 * on every recomposition.
 */
@Composable
fun UniversalSignInSheet(parameters: UniversalSignInViewParameters, showDismissIconInitially: Boolean, callbacks: SignInSheetCallbacks) {
	UniversalSignInSheet(
		parameters,
		showDismissIconInitially,
		callbacks,
		defaultTelleTraRenderer(parameters),
	)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UniversalSignInSheet(parameters: UniversalSignInViewParameters, showDismissIconInitially: Boolean, callbacks: SignInSheetCallbacks, renderer: ComposableContent) {
	// remember has no keys, so showDismissIconInitially is read only on first composition; a later
	// change to the argument does not reset the flag.
	var showDismissIcon by remember { mutableStateOf(showDismissIconInitially) }

	// With hiding refused, no drag handle and no half-expanded state, the sheet can't be swiped
	// away; it leaves through onDismissRequest or the cancel callbacks.
	ModalBottomSheet(
		onDismissRequest = callbacks.onDismissRequest,
		sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true, confirmValueChange = { it != SheetValue.Hidden }),
		shape = RoundedCornerShape(10.dp),
		dragHandle = null,
	) {
		// Because this reads Compose state, setting the flag in the continue callback recomposes
		// the sheet and adds the row above the renderer.
		if (showDismissIcon) {
			DismissIconRow(callbacks.onCancelClicked)
		}
		// The lambdas are positional and must stay in Content's order: continue, cancel, auth
		// success, web-view error.
		renderer.Content(
			{
				// Once the user continues, the sheet offers a way to dismiss it.
				showDismissIcon = true
				callbacks.onContinueSelected()
			},
			{
				callbacks.onCancelClicked()
			},
			{ syfToken, data ->
				callbacks.onAuthSuccess(syfToken, data)
			},
			callbacks.onWebViewError,
		)
	}
}

fun defaultTelleTraRenderer(parameters: UniversalSignInViewParameters): ComposableContent {
	return object : ComposableContent {
		@Composable
		override fun Content(
			continueCallback: () -> Unit,
			cancelCallback: () -> Unit,
			authSuccessCallback: (SyfToken, String?) -> Unit,
			webViewErrorCallback: (String) -> Unit,
		) {
			TelleTraScreen(
				parameters,
				TelleTraViewTheme.default,
				onContinueSelected = continueCallback,
				onAuthSuccess = authSuccessCallback,
				onCancelClicked = cancelCallback,
				onWebViewError = { webViewErrorData: WebViewErrorData? ->
					val errorMessage = webViewErrorData?.errorMessage ?: "Unknown error"
					webViewErrorCallback(errorMessage)
					@Suppress("UNCHECKED_CAST")
					AnalyticLogger.leaveBreadcrumb(
						"USI_WEBVIEW_ERROR",
						mapOf(("USI_WEBVIEW_ERROR" to webViewErrorData) as Pair<String, Any>)
					)
				},
			)
		}
	}
}

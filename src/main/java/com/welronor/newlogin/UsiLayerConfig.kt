/*
 * Bundles the view parameters, the initial close-icon flag and the event handlers that set up a
 * universal sign-in layer.
 */
package com.welronor.newlogin

import com.welronor.onering.auth.SyfToken
import com.welronor.onering.webview.ui.UniversalSignInViewParameters

data class UsiLayerConfig(
	val parameters: UniversalSignInViewParameters,
	val showDismissIconInitially: Boolean,
	val onDismissRequest: () -> Unit,
	val onCancelClicked: () -> Unit,
	val onContinueSelected: () -> Unit,
	val onAuthSuccess: (SyfToken, String?, Any?) -> Unit,
	val onWebViewError: (String) -> Unit
)

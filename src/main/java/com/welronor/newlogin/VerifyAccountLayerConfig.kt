/*
 * Bundles the verify-account layer callbacks: a generic event handler and an error-dismiss
 * handler.
 */
package com.welronor.newlogin

data class VerifyAccountLayerConfig(
    val onEvent: (Any) -> Unit,
    val onErrorDismiss: () -> Unit,
)

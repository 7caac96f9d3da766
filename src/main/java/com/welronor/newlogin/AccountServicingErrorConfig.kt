package com.welronor.newlogin


/**
 * Configuration model to encapsulate account servicing error events.
 *
 * @property onPrimary Event for the primary action
 * @property onSecondary Event for the secondary action
 */
data class AccountServicingErrorConfig(
    val onPrimary: () -> Unit,
    val onSecondary: () -> Unit
)
